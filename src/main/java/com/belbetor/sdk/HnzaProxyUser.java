/*
 * User adapter whose constructor starts HnzaProxySDK initialisation. Its login, role-data, logout
 * and exit calls each forward to that singleton, and isSupportMethod answers from a fixed list of
 * those four names.
 */
package com.belbetor.sdk;

import android.app.Activity;

import com.belbetor.sdk.utils.Arrays;

public class HnzaProxyUser extends BelbeTorUserAdapter {
    /**
     * Any name missing from this list, for example pay, is reported as unsupported.
     */
    private String[] supportedMethods = {
            "login",
            "submitExtraData",
            "logout",
            "exit",
    };

    public HnzaProxyUser(Activity context) {
        HnzaProxySDK.getInstance().initSDK();
    }

    @Override
    public void login() {
        HnzaProxySDK.getInstance().login();
    }

    @Override
    public void submitExtraData(BelbeTorUserExtraData data) {
        HnzaProxySDK.getInstance().submitExtraData(data);
    }

    @Override
    public void exit() {
        HnzaProxySDK.getInstance().exit();
    }

    @Override
    public void logout(boolean isCallback) {
        HnzaProxySDK.getInstance().logout(isCallback);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }
}
