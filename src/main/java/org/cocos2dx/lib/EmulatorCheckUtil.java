/*
 * Checks a fixed set of Build fields and the ro.kernel.qemu property to decide whether the app
 * runs on an emulator. readSysProperty reports the same readings as JSON, so a verdict can be
 * inspected. Both methods read the property through the reflective getProperty, and neither keeps
 * any state.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/**
 * Tells an emulator from a phone by the build's fields and the ro.kernel.qemu property.
 */
public class EmulatorCheckUtil {
	/**
	 * Created eagerly when the class loads. The class holds no fields, so sharing the single
	 * instance is harmless.
	 */
	private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

	public static EmulatorCheckUtil getSingleInstance() {
		return INSTANCE;
	}

	/**
	 * The readings the check uses, as a JSON object string.
	 */
	public String readSysProperty(Context context) {
		JSONObject json = new JSONObject();
		try {
			json.put("hardware", Build.HARDWARE);
			json.put("model", Build.MODEL);
			json.put("manufacturer", Build.MANUFACTURER);
			json.put("product", Build.PRODUCT);
			json.put("fingerprint", Build.FINGERPRINT);
			// The property is read through reflection and comes back as "" whenever it cannot be
			// read.
			json.put("qemu", getProperty("ro.kernel.qemu"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public boolean isEmulator(Context context) {
		String hardware = Build.HARDWARE.toLowerCase();
		// Any one match is enough. Only HARDWARE is lower-cased first; FINGERPRINT and MODEL are
		// matched case-sensitively, so "GENERIC/..." would not count.
		return hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86")
				|| "1".equals(getProperty("ro.kernel.qemu"))
				|| Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("/sdk_gphone")
				|| Build.MODEL.contains("Android SDK built for");
	}

	private static String getProperty(String key) {
		try {
			// android.os.SystemProperties is a hidden class reached by reflection. Any failure,
			// such as the class being absent or the call being refused, gives "", which never
			// equals "1" in isEmulator.
			return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class)
					.invoke(null, key);
		} catch (Exception e) {
			return "";
		}
	}
}
