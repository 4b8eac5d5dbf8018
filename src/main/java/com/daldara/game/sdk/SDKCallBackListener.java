/*
 * Callback with a code and message, passed to SdkManager calls.
 */
package com.daldara.game.sdk;

public interface SDKCallBackListener {
    void callBack(int code, String msg);
}
