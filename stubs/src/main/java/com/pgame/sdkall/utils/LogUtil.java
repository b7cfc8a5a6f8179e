// Stand-in for the channel SDK's logger.
package com.pgame.sdkall.utils;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.i("QYSdk", msg);
    }
}
