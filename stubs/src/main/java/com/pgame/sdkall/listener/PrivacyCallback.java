// Stand-in for the channel SDK's privacy dialog callback.
package com.pgame.sdkall.listener;

public interface PrivacyCallback {
    void Agree(int resultCode, String resultMsg, String token);

    void disAgree();
}
