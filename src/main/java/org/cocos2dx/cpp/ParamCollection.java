package org.cocos2dx.cpp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters sent by native code as "key=value" entries joined by "&", for example
 * "event=chest_opened&gold=120". Each entry splits at its first "=".
 */
public class ParamCollection {
	private Map<String, String> params = new LinkedHashMap<>();
	
	public void fromString(String str) {
		for (String entry : str.split("&")) {
			int separator = entry.indexOf('=');
			if (separator >= 0)
				params.put(entry.substring(0, separator), entry.substring(separator + 1));
		}
	}
	
	public String value(String key) {
		return params.get(key);
	}
	
	public Map<String, String> Map() {
		return params;
	}
}
