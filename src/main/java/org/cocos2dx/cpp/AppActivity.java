/*
 * Creates the Flurry, AppGratisBatch and PushNotification helpers in onCreate and forwards later
 * lifecycle callbacks to them: start and stop go to Flurry and batch, pause and resume to
 * notifications, destroy to batch and notifications, and new intents to batch. The helpers are
 * assigned only in onCreate, so each other callback needs it to have run first.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity: creates the analytics, offer and notification parts and feeds them.
 */
public class AppActivity extends Activity {
	private static String batchAppID = "YOUR_BATCH_API_KEY";
	
	private Flurry flurry;
	private AppGratisBatch batch;
	private PushNotification pushNotification;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flurry = new Flurry();
		flurry.onCreate(this);
		batch = new AppGratisBatch(this, batchAppID);
		pushNotification = new PushNotification(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		flurry.onStart();
		batch.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		flurry.onStop();
		batch.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// After this the app no longer counts as in the foreground, so fired alarms are posted as
		// notifications.
		pushNotification.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		pushNotification.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		batch.onDestroy();
		pushNotification.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		batch.onNewIntent(intent);
	}
}
