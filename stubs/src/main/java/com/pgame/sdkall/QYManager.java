// Stand-in for the channel SDK (sign-in and billing service), which is not rebuilt here. It
// answers through the listener given to init: init succeeds, login signs in one local guest
// account, logout, switch user and exit succeed, and pay always answers unpaid (code 1).
// Orders, role reports and lifecycle calls are only logged under the tag "QYSdk".
package com.pgame.sdkall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.PrivacyCallback;
import com.pgame.sdkall.listener.SDKListener;
import com.pgame.sdkall.utils.LogUtil;

public class QYManager {
    private static final QYManager INSTANCE = new QYManager();
    private SDKListener mListener;
    private String mGuestId;

    public static QYManager getInstace() {
        return INSTANCE;
    }

    public void showPrivace(Activity activity, final PrivacyCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后进入游戏")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callback.Agree(0, "agree", ""))
                .setNegativeButton("拒绝", (dialog, which) -> callback.disAgree())
                .show();
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        mListener = listener;
        listener.onInit(0);
    }

    public void login() {
        if (mGuestId == null) {
            mGuestId = "guest" + System.currentTimeMillis();
        }
        CallbackInfo info = new CallbackInfo();
        info.userId = mGuestId;
        info.platformUserId = mGuestId;
        info.platformId = "2";
        info.statusCode = 0;
        info.desc = "guest login";
        info.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        info.sign = Integer.toHexString((info.userId + info.timestamp).hashCode());
        mListener.onLogin(info, 0);
    }

    public void logout() {
        mListener.onLogout(0);
    }

    public void sdkSwitchUser() {
        mGuestId = null;
        mListener.onLogout(0);
        login();
    }

    public void sdkExit() {
        mListener.onExit(0);
    }

    public void pay(QYPayInfo info) {
        LogUtil.log("pay " + info);
        mListener.onPay(1);
    }

    public void sdkRoleInfo(RoleInfos info) {
        LogUtil.log("sdkRoleInfo " + info);
    }

    public void sdkDestroy() {
        LogUtil.log("sdkDestroy");
    }

    public void onStart(Activity activity) {
        LogUtil.log("onStart");
    }

    public void onResume(Activity activity) {
        LogUtil.log("onResume");
    }

    public void onPause(Activity activity) {
        LogUtil.log("onPause");
    }

    public void onStop(Activity activity) {
        LogUtil.log("onStop");
    }

    public void onReStart(Activity activity) {
        LogUtil.log("onReStart");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        LogUtil.log("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.log("onActivityResult " + requestCode + " " + resultCode);
    }
}
