// Stand-in for the engine's Lua bridge: instead of calling the Lua function, it logs the call
// under the tag "Lua" as "<handle> <string>", so a run or a test reads what Lua received.
package com.cry3d.player;

import android.util.Log;

public class ReflectionHelper {
    public static final String TAG = "Lua";

    public static void nativeCallLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, luaFunctionId + " " + value);
    }
}
