/*
 * Turns the device's identity fields into one hex string that stays the same across calls on the
 * same device.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * A stable id of this device: ANDROID_ID with the build's hardware fields, hashed with SHA-1 to
 * 40 hex digits. The same on every call, never null.
 */
public class DeviceIdUtil {
	public static String getDeviceId(Context context) {
		// ANDROID_ID can be null. Concatenation then writes the text "null" instead of failing, so
		// the id stays defined.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String source = androidId + "|" + Build.BOARD + "|" + Build.BRAND + "|" + Build.DEVICE + "|"
				+ Build.HARDWARE + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.PRODUCT;
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(source.getBytes("UTF-8"))) {
				// Each byte becomes two lowercase hex digits, so the 20 SHA-1 bytes give 40
				// characters. For example, byte -1 becomes "ff" and byte 10 becomes "0a".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// Used if SHA-1 or UTF-8 is unavailable. The result is then at most 8 hex digits, so
			// callers cannot count on 40.
			return Integer.toHexString(source.hashCode());
		}
	}
}
