package com.belbetor.sdk;

import android.app.Activity;
import android.content.Intent;

import com.belbetor.sdk.platform.BelbeTorExitListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the BelbeTor aggregator framework's core, between the game and the plug-in.
 */
public class BelbeTorSDK {
    public interface Listener {
        void onResult(int code, String msg);

        void onLoginResult(String json);

        void onLogout();
    }

    private static BelbeTorSDK instance;
    private Activity context;
    private Listener listener;
    private String sdkUserId;
    private BelbeTorExitListener exitListener;
    private IActivityCallback activityCallback;

    public static BelbeTorSDK getInstance() {
        if (instance == null) {
            instance = new BelbeTorSDK();
        }
        return instance;
    }

    public void init(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    public void setSDKListener(Listener listener) {
        this.listener = listener;
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(String json) {
        try {
            sdkUserId = new JSONObject(json).getString("uid");
        } catch (JSONException e) {
            sdkUserId = null;
        }
        listener.onLoginResult(json);
    }

    public void onLogout() {
        sdkUserId = null;
        listener.onLogout();
    }

    public String getSDKUserID() {
        return sdkUserId;
    }

    public void setExitListener(BelbeTorExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public BelbeTorExitListener getExitListener() {
        return exitListener;
    }

    public void setActivityCallback(IActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    // Called by the game from its Activity's onActivityResult.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
