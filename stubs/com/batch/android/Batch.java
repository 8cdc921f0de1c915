/*
 * Stand-in for the Batch SDK, which no registry serves, and its server: onStart hands each offer
 * queued by addPendingOffer, once, to the unlock listener.
 */
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedList;
import java.util.Queue;

public final class Batch {
	private static BatchUnlockListener unlockListener;
	private static final Queue<Offer> pendingOffers = new LinkedList<>();

	public static void setConfig(Config config) {
	}

	/** As Batch's server would. */
	public static void addPendingOffer(Offer offer) {
		pendingOffers.add(offer);
	}

	public static void onStart(Activity activity) {
		while (unlockListener != null && !pendingOffers.isEmpty())
			unlockListener.onRedeemAutomaticOffer(pendingOffers.poll());
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onNewIntent(Activity activity, Intent intent) {
	}

	public static final class Unlock {
		public static void setUnlockListener(BatchUnlockListener listener) {
			unlockListener = listener;
		}
	}
}
