/*
 * Schedules local notifications through AlarmManager and shows them when the alarm fires, but only
 * while the app is not in the foreground. The activity constructor stores the activity statically
 * and writes a foreground flag to shared preferences. The pause, resume and destroy hooks keep
 * that flag current. Scheduling and cancelling build the same PendingIntent keyed by tag, so a
 * cancel matches the earlier schedule. The static methods need the activity constructor to have
 * run first.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.misgamesapps.romanwars.R;

import java.util.Calendar;

public class PushNotification extends BroadcastReceiver
{
	/**notification tags*/	    
	public final static String NOTIFICATION_CHEST = "chest";
	
	/**preferences**/
	public static final String PREFS_NAME = "com.misgamesapps.romanwars";
	
	/**intent**/
    public static final int REQUEST_CODE = 0;
        
    /**app**/
    private static AppActivity app = null;
    private static String packageName;
    private static PushNotification me;
     
    /**
     * Lets the system create the receiver when an alarm fires; it leaves the static fields
     * untouched.
     */
    public PushNotification() {
    }
    
    public PushNotification(AppActivity app) {
    	PushNotification.app = app;
    	packageName = app.getBaseContext().getApplicationContext().getPackageName();
    	saveAppInForegroundState(true);
    }
    
    public void onPause() {
    	saveAppInForegroundState(false);
    }
    
    public void onResume() {
    	saveAppInForegroundState(true);
    }
    
    public void onDestroy() {
    	saveAppInForegroundState(false);
    }
    
    protected void saveAppInForegroundState(boolean value) {
		SharedPreferences sharedPref = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        
        SharedPreferences.Editor editor = sharedPref.edit();    
        // Clearing first means this preferences file holds only the foreground flag after each
        // write.
        editor.clear();
        editor.putBoolean(app.getString(R.string.app_in_foreground), value);        
        
        // commit writes to storage before it returns, so the flag is stored by the time the pause
        // or destroy hook finishes.
        editor.commit();
	}
    
    protected boolean isAppLaunched(Context context)
    {
		SharedPreferences sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean defaultValue = false;
        // If the flag was never written, the default of false lets the notification show.
        return sharedPref.getBoolean(context.getString(R.string.app_in_foreground), defaultValue);
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	// The check uses the context it was given rather than the static activity, because a
    	// receiver created by the system may have no activity set.
    	if(!isAppLaunched(context))
    		PushNotificationMessage.showMessage(context, intent, REQUEST_CODE);
    }
    
    private static PendingIntent getNotificationIntent(String message, int tag) {
    	Intent myIntent = new Intent(app, PushNotification.class);
		myIntent.putExtra("tag", tag);
		myIntent.putExtra("message", message);
    	// The tag serves as the request code. Extras play no part in PendingIntent matching, so a
    	// cancel that passes a null message still finds the alarm scheduled with the same tag.
    	return PendingIntent.getBroadcast(app, tag, myIntent, 0);
    }
    
    
    /**
     * Only the chest tag is known; it maps to the fixed tag 1 and a message from string resources,
     * and any other string does nothing.
     */
    public static void createNotificationPredefined(String strTag, int interval) {
      	if (strTag.equals(NOTIFICATION_CHEST)) {
      		String message = app.getString(R.string.notification_chest_message);
      		createNotification(message, interval, 1);
      	}
    }
    
    public static void createNotification(String message, int interval, int tag) {
    	Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The interval is in seconds from now, so 3600 fires one hour later.
		calendar.add(Calendar.SECOND, interval);
		
    	PendingIntent p = getNotificationIntent(message, tag);
    	
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time without waking the device, and it replaces any earlier alarm
        // set for the same tag.
        alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), p);
    }
    
    public static void cancelNotificationPredefined(String strTag) {
    	if (strTag.equals(NOTIFICATION_CHEST)) {
      		// Uses the fixed tag 1, the same one createNotificationPredefined uses for the chest.
      		cancelNotification(1);
      	}
    }
    
    public static void cancelNotification(int tag) {
    	PendingIntent p = getNotificationIntent(null, tag);
    	AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(p);
    }
}
