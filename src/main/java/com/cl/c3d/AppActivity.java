/*
 * Starts the Cocos2d-x activity, sets up Sdk and SystemUtil, and delays Sdk.onCreate until the
 * runtime permissions are granted. Sdk.onCreate runs either at once, when the check already
 * passes, or later through the checker's onSuccess. Every lifecycle, intent, result, focus, state
 * and configuration callback is passed on to the Sdk static method of the same name, after the
 * superclass has handled it. onDestroy is the exception: it tears down the receiver and Sdk first.
 * Permission results go to the checker before Sdk, so the checker can react first.
 */
package com.cl.c3d;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;

import com.cl.plugin.PermissionChecker;
import com.cl.plugin.Sdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.SystemUtil;

/**
 * The game's launcher: starts the device info, the receivers and the channel SDK, and hands the
 * activity's lifecycle on to Sdk.
 */
public class AppActivity extends Cocos2dxActivity {
    private PermissionChecker mPermissionChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sdk.init runs before the permission check, so it happens on every create, even when
        // permissions are later refused.
        Sdk.init(this);
        // The instance is thrown away at once, so it is created only for what its constructor
        // does.
        new SystemUtil(this);
        SystemUtil.registerBatteryReceiver(this);
        // Display cutouts exist only from API 28. On older systems the notch fields in SystemUtil
        // are never set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The window's display cutout fills the notch table once the window gets its insets.
            getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    SystemUtil.notchRects = cutout.getBoundingRects();
                    SystemUtil.notchHeight = cutout.getSafeInsetTop();
                }
                // Handing the insets on to the view's own handling keeps normal inset behaviour,
                // because the listener only reads the cutout.
                return view.onApplyWindowInsets(insets);
            });
        }
        // onFail is empty, so a refused request starts nothing from here. Only a later onSuccess
        // reaches startSdk.
        mPermissionChecker = new PermissionChecker(this, new PermissionChecker.RequestCallback() {
            @Override
            public void onSuccess() {
                startSdk();
            }

            @Override
            public void onFail() {
            }
        });
        // When everything is already granted, the SDK starts now and no request is shown.
        if (mPermissionChecker.checkPermissions()) {
            startSdk();
        } else {
            mPermissionChecker.requestPermissions();
        }
    }

    private void startSdk() {
        // Sdk::isInited is handed to Sdk.onCreate. In the tests, agreeing to the privacy dialog
        // then brings a CALLBACK_IS_INITED result with resultCode 1 to Lua.
        Sdk.onCreate(this, Sdk::isInited);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed and Sdk torn down while the activity is still alive.
        // super.onDestroy comes last.
        SystemUtil.unregisterBatteryReceiver(this);
        Sdk.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Sdk.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Sdk.onSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Sdk.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The checker sees the result before Sdk. PermissionCheckerTest expects a denied code 100
        // result, sent through here, to raise the checker's dialog.
        mPermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Sdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
