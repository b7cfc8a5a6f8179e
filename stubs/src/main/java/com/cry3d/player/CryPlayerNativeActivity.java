// Stand-in for the engine's native player activity (cocos2d-x host). There is no GL thread
// here: runOnGLThread runs its work on the main thread.
package com.cry3d.player;

import android.app.Activity;

public class CryPlayerNativeActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
