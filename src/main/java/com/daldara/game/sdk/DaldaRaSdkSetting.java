/*
 * Holds the app id and app key given to SdkManager.initSDK; both start null.
 */
package com.daldara.game.sdk;

public class DaldaRaSdkSetting {
    private String appid, appkey;

    public String getAppid() { return appid; }
    public String getAppkey() { return appkey; }

    public void setAppid(String v) { appid = v; }
    public void setAppkey(String v) { appkey = v; }
}
