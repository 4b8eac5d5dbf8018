/*
 * Payment adapter that reports every method as supported and forwards each pay request to the
 * shared HnzaProxySDK instance.
 */
package com.belbetor.sdk;

import android.app.Activity;

public class HnzaProxyPay implements IJHToolsPay {

    public HnzaProxyPay(Activity context) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void pay(BelbeTorPayParams data) {
        HnzaProxySDK.getInstance().pay(data);
    }
}
