/* Stand-in for the Batch SDK's listener of unlock offers (see Batch). */
package com.batch.android;

public interface BatchUnlockListener {
	void onRedeemAutomaticOffer(Offer offer);
}
