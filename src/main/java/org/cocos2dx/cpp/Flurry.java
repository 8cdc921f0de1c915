/*
 * Starts Flurry analytics with its logging off, opens and ends a session as the activity starts
 * and stops, and logs events passed in as one encoded string. onCreate must run first because it
 * sets the static activity that the session calls use.
 */
package org.cocos2dx.cpp;

import com.flurry.android.FlurryAgent;

public class Flurry {
	private static AppActivity app;
	
	private static String appID = "YOUR_FLURRY_API_KEY";
	
	protected void onCreate(AppActivity application) {
        app = application;
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(app, appID);
    }
	
	protected void onStart() {
		FlurryAgent.onStartSession(app, appID); 
    }
    
    protected void onStop() {
    	FlurryAgent.onEndSession(app);
    }
    
    /**
     * ParamCollection parses the string, its event value names the event, and the parsed map
     * supplies the parameters.
     */
    public static void logEvent(String params) {
    	ParamCollection pc = new ParamCollection();
    	pc.fromString(params);
    	String event = pc.value("event");
    	FlurryAgent.logEvent(event, pc.Map());
    }	
}
