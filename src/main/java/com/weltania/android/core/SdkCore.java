/*
 * Lazily created singleton. On construction it loads assets/weltania.json into BRSdkData, then
 * tracks the resumed Activity through application lifecycle callbacks. WeltaNiaApi reads the
 * settings and writes the user through package-private methods. getActivity returns null between a
 * pause and the next resume.
 */
package com.weltania.android.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.data.BRSdkData;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRLogger;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * The SDK core: settings, resumed Activity and logged-in user.
 */
public class SdkCore implements Application.ActivityLifecycleCallbacks {
    private static SdkCore instance;
    private final BRSdkData sdkData = new BRSdkData();
    private Activity resumed;
    private WeltaNiaUser user;

    public static synchronized SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    private SdkCore() {
        // Any failure here, such as a missing asset, bad JSON or a missing sdk or env object, is
        // only logged. The maps keep whatever was copied so far: a file without env still fills
        // sdk and leaves env empty.
        try (InputStream in = AppContext.get().getAssets().open("weltania.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            put(json.getJSONObject("sdk"), sdkData.sdk);
            put(json.getJSONObject("env"), sdkData.env);
        } catch (Exception e) {
            BRLogger.w(e, "weltania.json");
        }
        ((Application) AppContext.get()).registerActivityLifecycleCallbacks(this);
    }

    /**
     * Copies each top-level key with its org.json value as is. For example, {"appId":"a","n":1}
     * stores a String and an Integer, and a JSON null becomes JSONObject.NULL.
     */
    private static void put(JSONObject from, BRHashMap to) {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.opt(key));
        }
    }

    BRSdkData getSdkData() {
        return sdkData;
    }

    void setUser(WeltaNiaUser user) {
        this.user = user;
    }

    /**
     * A null user means logged out; logout sets it back to null.
     */
    public boolean isLoggedIn() {
        return user != null;
    }

    // The resumed Activity, or null.
    public Activity getActivity() {
        return resumed;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the pausing Activity is the tracked one, so a late pause of an older
        // Activity keeps a newer resumed one.
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
