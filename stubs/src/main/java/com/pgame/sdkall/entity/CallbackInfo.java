// Stand-in for the channel SDK's login result.
package com.pgame.sdkall.entity;

public class CallbackInfo {
    public String platformId;
    public String userId;
    public String platformUserId;
    public int statusCode;
    public String desc;
    public String timestamp;
    public String sign;

    @Override
    public String toString() {
        return "userId=" + userId + " platformUserId=" + platformUserId + " platformId=" + platformId
                + " statusCode=" + statusCode + " desc=" + desc + " timestamp=" + timestamp + " sign=" + sign;
    }
}
