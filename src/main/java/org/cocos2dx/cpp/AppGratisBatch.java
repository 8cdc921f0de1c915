/*
 * Sets up the Batch SDK with an app ID, passes the activity's lifecycle events to it and acts as
 * its unlock listener for redeemed offers. When an offer arrives, the work moves to the UI thread.
 * Each resource of the offer is sent to native code first, and then the offer with its reward
 * message. onStart must run before offers reach this object, because that is where it registers
 * itself as the listener.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.batch.android.Batch;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
import com.batch.android.Offer;
import com.batch.android.Resource;

import java.util.Collection;
import java.util.Map;

public class AppGratisBatch implements BatchUnlockListener  {
	private AppActivity app; 
	
	@SuppressLint("HandlerLeak")
	public AppGratisBatch(AppActivity app, String appID) {
		this.app = app;
		
		Batch.setConfig(new Config(appID));
	}
	
	/**
	 * Implemented in native code and called once per offer, after all of that offer's resources
	 * have been reported.
	 */
	native void nativeOnRedeemOffer(String inviteId, String message);
	native void nativeOnRedeemResource(String referenceId, String description, int quantity);
	
	@Override
	public void onRedeemAutomaticOffer(final Offer offer) {
		try {
			app.runOnUiThread(new Runnable() {		
				@Override
				public void run() {
					// Access additional parameters, and extract some data
					Map<String, String> additionalParams = offer.getOfferAdditionalParameters();
					
					String id = offer.getOfferReference();
					// The reward_message parameter is optional, so a missing one becomes an empty
					// string and native code never receives null.
					String message = additionalParams.get("reward_message");
					if (message == null)
						message = "";
					
					Collection<Resource> resources = offer.getResources();
					// An offer with two resources gives two nativeOnRedeemResource calls followed
					// by one nativeOnRedeemOffer, and all three carry the same offer reference.
					for (Resource res : resources) {
						String description = res.getReference();
						int quantity = res.getQuantity();
						nativeOnRedeemResource(id, description, quantity);
					}
					
					nativeOnRedeemOffer(id, message);
				}
			});
		} catch (Exception e) {}
	}
	
	/**
     * Called when the Activity is started
     */
    protected void onStart() {
        // The listener is set before Batch.onStart, so an offer delivered while starting already
        // reaches this object.
        Batch.Unlock.setUnlockListener(this);
        Batch.onStart(app);
    }

    /**
     * Called when the Activity is stopped
     */
    protected void onStop() {
        Batch.onStop(app);
    }

    /**
     * Called when the Activity is being destroyed
     */
    protected void onDestroy() {
        Batch.onDestroy(app);
    }

   
    /**
     * Called when the Activity received a new intent
     */
    protected void onNewIntent(Intent intent) {
        Batch.onNewIntent(app, intent);
    }
}
