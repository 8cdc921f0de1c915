/*
 * Drives AppActivity through its lifecycle with Robolectric and checks what reaches the outside:
 * Flurry records written to the log by the FlurryAgent stub, alarms held by the AlarmManager
 * shadow, posted notifications, and offer callbacks captured by NativeSide. Offers are queued on
 * the Batch stub before setup because the stub hands them out during onStart.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.batch.android.Batch;
import com.batch.android.Offer;
import com.batch.android.Resource;
import com.misgamesapps.romanwars.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppActivityTest.NativeSide.class)
public class AppActivityTest {
	/** Stands in for the game's C++ side: records each native call. */
	@Implements(AppGratisBatch.class)
	public static class NativeSide {
		/**
		 * Static, so it outlives each test; the offer test clears it before queuing offers.
		 */
		static final List<String> calls = new ArrayList<>();

		@Implementation
		protected void nativeOnRedeemOffer(String offer, String message) {
			calls.add(offer + ": " + message);
		}

		@Implementation
		protected void nativeOnRedeemResource(String offer, String resource, int quantity) {
			calls.add(offer + ": " + resource + " x" + quantity);
		}
	}

	private final ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class);

	private String flurryRecord(int index) {
		// One record comes before setup's session start, which is record 1, so events logged after
		// setup start at record 2.
		return ShadowLog.getLogsForTag("FlurryAgent").get(index).msg;
	}

	private boolean inForeground() {
		return new PushNotification().isAppLaunched(app.get());
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.get().getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void startJoinsForegroundFlagAndAnalyticsSession() {
		// setup runs create, start and resume, so the app counts as in the foreground.
		app.setup();
		assertTrue(inForeground());
		app.pause();
		assertFalse(inForeground());
		app.resume();
		assertTrue(inForeground());
		app.stop().destroy();
		assertFalse(inForeground());
		assertEquals("session start YOUR_FLURRY_API_KEY", flurryRecord(1));
		assertEquals("session end", flurryRecord(2));
	}

	@Test
	public void logEventNamesEventFromParams() {
		app.setup();
		// The event name comes from the "event" value, and the map prints its pairs in the order
		// they were given.
		Flurry.logEvent("event=chest_opened&gold=120&level=4");
		assertEquals("event chest_opened {event=chest_opened, gold=120, level=4}", flurryRecord(2));
		// Splitting at the first "=" gives the key "event" and the value "level=5".
		Flurry.logEvent("event=level=5");
		assertEquals("event level=5 {event=level=5}", flurryRecord(3));
	}

	@Test
	public void offerRedeemsEachResourceThenItself() {
		NativeSide.calls.clear();
		Batch.addPendingOffer(new Offer("spring", Collections.singletonMap("reward_message", "Enjoy!"),
				Arrays.asList(new Resource("gold", 500), new Resource("swords", 2))));
		Batch.addPendingOffer(new Offer("bare", Collections.<String, String>emptyMap(), Collections.<Resource>emptyList()));
		app.setup();
		// Each offer's resources come first in list order, then its reward_message; the bare
		// offer, which has none, gives an empty message.
		assertEquals(Arrays.asList("spring: gold x500", "spring: swords x2", "spring: Enjoy!", "bare: "), NativeSide.calls);
	}

	@Test
	public void schedulesRtcAlarmForKnownTagOnly() {
		app.setup();
		// "gold" is not a predefined tag, so nothing is scheduled.
		PushNotification.createNotificationPredefined("gold", 60);
		assertNull(alarms().getNextScheduledAlarm());
		PushNotification.createNotificationPredefined("chest", 3600);
		ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		// 3600 s is 3,600,000 ms from now; the 2000 ms of slack covers the time between scheduling
		// and this check.
		assertEquals(System.currentTimeMillis() + 3600 * 1000, alarm.getTriggerAtMs(), 2000);
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(app.get().getString(R.string.notification_chest_message), intent.getStringExtra("message"));
		// The "chest" tag is stored as 1 in the alarm's intent.
		assertEquals(1, intent.getIntExtra("tag", 0));
	}

	@Test
	public void cancelRemovesOnlyThatTag() {
		app.setup();
		PushNotification.createNotificationPredefined("chest", 3600);
		PushNotification.createNotification("Your army is ready", 60, 7);
		PushNotification.cancelNotificationPredefined("chest");
		// Only tag 7's alarm is left after cancelling "chest".
		assertEquals(7, shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent().getIntExtra("tag", 0));
		PushNotification.cancelNotification(7);
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void firedAlarmShowsOnlyOutsideForeground() throws Exception {
		app.setup();
		PushNotification.createNotification("Your army is ready", 60, 7);
		PendingIntent operation = alarms().getNextScheduledAlarm().operation;
		NotificationManager manager = (NotificationManager) app.get().getSystemService(Context.NOTIFICATION_SERVICE);
		operation.send();
		// Runs the delivery of the sent intent on the main looper before checking.
		ShadowLooper.idleMainLooper();
		// While the activity is resumed, the fired alarm posts nothing.
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
		app.pause();
		operation.send();
		ShadowLooper.idleMainLooper();
		// After pause it is posted with id 7, the tag.
		assertEquals("Your army is ready", shadowOf(shadowOf(manager).getNotification(7)).getContentText());
	}
}
