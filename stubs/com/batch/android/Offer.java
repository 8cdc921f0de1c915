/* Stand-in for the Batch SDK's unlock offer (see Batch). */
package com.batch.android;

import java.util.Collection;
import java.util.Map;

/**
 * Returns the reference, parameters and resources exactly as constructed.
 */
public final class Offer {
	private final String reference;
	private final Map<String, String> additionalParameters;
	private final Collection<Resource> resources;

	public Offer(String reference, Map<String, String> additionalParameters, Collection<Resource> resources) {
		this.reference = reference;
		this.additionalParameters = additionalParameters;
		this.resources = resources;
	}

	public String getOfferReference() {
		return reference;
	}

	public Map<String, String> getOfferAdditionalParameters() {
		return additionalParameters;
	}

	public Collection<Resource> getResources() {
		return resources;
	}
}
