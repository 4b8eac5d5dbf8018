/*
 * Singleton that implements the DaldaRa game SDK calls on top of WeltaNiaApi. Each call stores its
 * listener in a field and then triggers the matching API method. Because initSDK registers this
 * object as the event listener, each completion event finds the stored listener and calls it with
 * a numeric code and the state's message, so initSDK must come before other calls. The constructor
 * reaches into the SDK core by reflection to capture parameter maps, and getChannel reads from one
 * of them.
 */
package com.daldara.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BREventListener;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Adapts the DaldaRa SDK interface to WeltaNiaApi. This object is the BR event listener and relays
 * each result to the listener stored by the matching call.
 */
public class SdkManager implements BREventListener {
    public static String DaldaRaSdkTag = "DaldaRaSdk";

    /**
     * Each field is overwritten by the latest call of the matching method. If a second call is
     * made before the first completes, only the newer listener hears the event.
     */
    private SDKCallBackListener onInit = null;
    private SDKCallBackListener onLogin = null;
    private SDKCallBackListener onUpRole = null;
    private SDKCallBackListener onPayment = null;
    private SDKCallBackListener onLogout = null;
    /**
     * Set through setOnLogoutListener and never cleared. In onLogoutFinished it takes precedence
     * over onLogout.
     */
    private SDKCallBackListener onLogoutListener = null;
    private SDKCallBackListener onExit = null;
    private static SdkManager sdkManager = null;
    /**
     * These maps start empty so they are never null when the constructor's reflection fails or
     * finds no matching map.
     */
    private BRHashMap sdkMap = new BRHashMap();
    private BRHashMap envMap = new BRHashMap();


    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static SdkManager defaultSDK() {
        if (null == sdkManager) {
            synchronized (SdkManager.class) {
                if (null == sdkManager) {
                    sdkManager = new SdkManager();
                }
            }
        }
        return sdkManager;
    }

    // Reads the SDK and environment parameter maps out of the SDK core by reflection
    private SdkManager() {
        // Two private accessors are walked: getSdkCore on the API singleton, then getSdkData on
        // the returned core. After that, every declared field of the result is scanned.
        try {
            Method method = WeltaNiaApi.class.getDeclaredMethod("getSdkCore");
            method.setAccessible(true);
            Object obj = method.invoke(WeltaNiaApi.getInstance());
            method = obj.getClass().getDeclaredMethod("getSdkData");
            method.setAccessible(true);
            obj = method.invoke(obj);
            for (Field field : obj.getClass().getDeclaredFields()) {

                field.setAccessible(true);
                Object value = field.get(obj);
                // A BRHashMap containing "Sign" becomes sdkMap and one containing "channelCode"
                // becomes envMap. If several fields match, the later one scanned wins. Other maps
                // are only logged.
                if (value instanceof BRHashMap) {
                    if (((BRHashMap) value).containsKey("Sign")) {
                        sdkMap = (BRHashMap) value;
                    } else if (((BRHashMap) value).containsKey("channelCode")) {
                        envMap = (BRHashMap) value;
                    }
                    BRLogger.d("%s", value);
                }

            }
        } catch (Throwable throwable) {
            // Any failure, such as a missing method or a null result, is caught here. The maps
            // stay empty and a toast is shown, but construction still completes.
            BRLogger.w(throwable, "获取SDK参数错误");
            BRUtils.longToast("游戏环境异常，进入失败");
        }
    }

    public void initSDK(Activity act, DaldaRaSdkSetting setting, SDKCallBackListener listener) throws SDKCallbackListenerNullException {

        // The listener is stored before onInit so the init event finds it. Registering this object
        // here also routes all later events, so calls made before initSDK get no callbacks.
        this.onInit = listener;
        WeltaNiaApi.getInstance().setEventListener(this);
        WeltaNiaApi.getInstance().onInit(setting.getAppid(), setting.getAppkey());
    }

    public void loginSimple(Activity act, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
        // This behaves exactly like login.
        login(act, listener);
    }

    public void login(Activity act, SDKCallBackListener listener) throws SDKCallbackListenerNullException {

        this.onLogin = listener;
        WeltaNiaApi.getInstance().onLogin();
    }

    public void checkAge(Activity act, SDKCallBackListener listener) throws SDKCallbackListenerNullException {

        // No WeltaNia call is made. The listener is answered synchronously with code 261 and a
        // fixed JSON object whose ageType is "4", and if a put fails the object may be partial.
        JSONObject object = new JSONObject();
        try {
            object.put("ageType", "4");
            object.put("msg", "检测成功(内容已无效，可忽略该接口返回内容)");
        } catch (Throwable e) {
            BRLogger.w(e);
        }
        listener.callBack(261, object.toString());
    }

    public void reportGameRole(Activity act, GameRoleInfo roleInfo, SDKCallBackListener listener) throws SDKCallbackListenerNullException {

        this.onUpRole = listener;
        WeltaNiaRole data = new WeltaNiaRole();
        // Upload types 1 to 6 map to unknown, online, create, levelUp, toParty and offline, and
        // anything else maps to other. Note that 2 means online here, while the BelbeTor adapter
        // uses 2 for create.
        switch (roleInfo.getUploadType()) {
            case 1:
                data.setRoleEvent(WeltaNiaRole.Event.unknown);
                break;
            case 2:
                data.setRoleEvent(WeltaNiaRole.Event.online);
                break;
            case 3:
                data.setRoleEvent(WeltaNiaRole.Event.create);
                break;
            case 4:
                data.setRoleEvent(WeltaNiaRole.Event.levelUp);
                break;
            case 5:
                data.setRoleEvent(WeltaNiaRole.Event.toParty);
                break;
            case 6:
                data.setRoleEvent(WeltaNiaRole.Event.offline);
                break;
            default:
                data.setRoleEvent(WeltaNiaRole.Event.other);
        }
        // Gender is always unknown, and party id and profession are fixed placeholder strings.
        // Balance and create time become strings by concatenation.
        data.setGender(WeltaNiaRole.Gender.unknown);
        data.setBalance(roleInfo.getBalance() + "");
        data.setCreateTime(roleInfo.getRoleCTime() +"");
        data.setPartyId("无");
        data.setPartyName(roleInfo.getPartyName());
        data.setProfession("无");
        data.setReincarnation(roleInfo.getReincarnation());
        data.setRoleId(roleInfo.getRoleId());
        data.setRoleLevel(roleInfo.getRoleLevel());
        data.setRoleName(roleInfo.getRoleName());
        data.setRolePower(roleInfo.getFightingCapacity());
        data.setServerId(roleInfo.getServerId());
        data.setServerName(roleInfo.getServerName());
        data.setVipLevel(roleInfo.getRoleVip());
        // The outcome returns through onUpRoleFinished as 231 or 232.
        WeltaNiaApi.getInstance().onUpRole(data);
    }

    public void pay(Activity act, PayData payData, SDKCallBackListener listener) throws SDKCallbackListenerNullException {

        this.onPayment = listener;
        WeltaNiaPay data = new WeltaNiaPay();
        // Numeric fields become strings by concatenation. Money is parsed as a float, passed
        // through BRUtils.fmtFloat, multiplied by 100 and rounded, so a formatted 6.5 is sent as
        // "650".
        data.setExchangeRate(payData.getExchangeRate()+"");
        data.setBalance(payData.getBalance()+"");
        data.setCurrencyName(payData.getCurrencyName());
        data.setExtInfo(payData.getExtInfo());
        data.setPartyName(payData.getPartyName());
        data.setProductCount(payData.getProductCount()+"");
        data.setProductDesc(payData.getProductDec());
        data.setProductId(payData.getProductId());
        data.setProductName(payData.getProductName());
        // price is passed in cents
        data.setProductPrice(Math.round(BRUtils.fmtFloat(Float.valueOf(payData.getMoney())) * 100f) +"");
        data.setRoleId(payData.getRoleId());
        data.setRoleLevel(payData.getRoleLevel());
        data.setRoleName(payData.getRoleName());
        data.setServerId(payData.getServerId());
        data.setServerName(payData.getServerName());
        data.setVipLevel(payData.getRoleVip());
        // The outcome returns through onPayFinished: 223 on success and 222 for anything else,
        // including cancel.
        WeltaNiaApi.getInstance().onPay(data);
    }

    public void logoutSDK(Activity act, SDKCallBackListener listener) throws SDKCallbackListenerNullException {

        this.onLogout = listener;
        // The result reaches this listener only while no persistent logout listener is set.
        WeltaNiaApi.getInstance().onLogout();
    }

    /**
     * The floating-button methods and most lifecycle hooks below are empty. Only onActivityResult
     * and onRequestPermissionsResult forward to WeltaNiaApi.
     */
    public void showFloatingButton(Activity act) {
    }

    public void hideFloatingButton() {
    }

    public void onCreate(Activity act) {

    }

    public void onStart(Activity act) {
    }

    public void onRestart(Activity act) {
    }

    public void onPause(Activity act) {
    }

    public void onResume(Activity act) {
    }

    public void onStop(Activity act) {
    }

    public void onDestroy(Activity act) {
    }

    public void onNewIntent(Activity act, Intent intent) {
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {

        WeltaNiaApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        WeltaNiaApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setOnLogoutListener(SDKCallBackListener listener) {

        this.onLogoutListener = listener;
    }

    public boolean exitGame(Activity act, int keyCode, KeyEvent keyEvent, SDKCallBackListener listener) {

        // A null event defaults to back-key down, and key code 0 defaults to back. Only back-key
        // down stores the listener and starts exit, so exitGame(act, 0, null, l) exits, while a
        // volume key does nothing. In both cases the method returns true.
        KeyEvent event = keyEvent == null ? new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK) : keyEvent;
        int code = keyCode == 0 ? KeyEvent.KEYCODE_BACK : keyCode;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (code == KeyEvent.KEYCODE_BACK) {
                this.onExit = listener;
                WeltaNiaApi.getInstance().onExit();
            }
        }
        return true;
    }

    @Override
    public void onProtocolEnd(WeltaNiaState weltaNiaState) {
    }

    @Override
    public void onInitFinished(WeltaNiaState weltaNiaState) {
        // Each handler first checks its stored listener. If the matching call was never made, the
        // event is dropped.
        if (BRUtils.isNotEmpty(onInit)) {
            // Success sends 101 and any other state sends 103, both with the state's message.
            if (weltaNiaState.isSuccess()) {
                onInit.callBack(101, weltaNiaState.getMsg());
            } else {
                onInit.callBack(103, weltaNiaState.getMsg());
            }
        }
    }

    @Override
    public void onLoginFinished(WeltaNiaState weltaNiaState, WeltaNiaUser weltaNiaUser) {
        if (BRUtils.isNotEmpty(onLogin)) {
            if (weltaNiaState.isSuccess()) {
                // On success the listener receives 210 with msg, userId and token. Because the
                // catch also covers the 210 callback, an exception thrown by the listener leads to
                // a second callback with 211.
                try {
                    JSONObject object = new JSONObject();
                    object.put("msg", weltaNiaState.getMsg());
                    object.put("userId", weltaNiaUser.getUid());
                    object.put("token", weltaNiaUser.getToken());
                    onLogin.callBack(210, object.toString());
                } catch (Throwable e) {
                    BRLogger.w(e);
                    onLogin.callBack(211, weltaNiaState.getMsg());
                }
            } else {
                onLogin.callBack(211, weltaNiaState.getMsg());
            }
        }
    }

    @Override
    public void onPayFinished(WeltaNiaState weltaNiaState, WeltaNiaPay weltaNiaPay) {
        if (BRUtils.isNotEmpty(onPayment)) {
            // Success sends 223. Failure and cancel both send 222.
            if (weltaNiaState.isSuccess()) {
                onPayment.callBack(223, weltaNiaState.getMsg());
            } else {
                onPayment.callBack(222, weltaNiaState.getMsg());
            }
        }
    }

    @Override
    public void onUpRoleFinished(WeltaNiaState weltaNiaState, WeltaNiaRole weltaNiaRole) {
        if (BRUtils.isNotEmpty(onUpRole)) {
            // Success sends 231 and anything else sends 232.
            if (weltaNiaState.isSuccess()) {
                onUpRole.callBack(231, weltaNiaState.getMsg());
            } else {
                onUpRole.callBack(232, weltaNiaState.getMsg());
            }
        }
    }

    @Override
    public void onLogoutFinished(WeltaNiaState weltaNiaState) {
        // The persistent listener hears only successful logouts, with 215, and failures are silent
        // for it. Otherwise the one-shot listener gets 271 or 272 and is then cleared, so a later
        // logout started elsewhere does not reach it.
        if (BRUtils.isNotEmpty(onLogoutListener)) {
            if (weltaNiaState.isSuccess()) {
                onLogoutListener.callBack(215, weltaNiaState.getMsg());
            }
        } else if (BRUtils.isNotEmpty(onLogout)) {
            if (weltaNiaState.isSuccess()) {
                onLogout.callBack(271, weltaNiaState.getMsg());
            } else {
                onLogout.callBack(272, weltaNiaState.getMsg());
            }
            onLogout = null;
        }
    }

    @Override
    public void onExitFinished(WeltaNiaState weltaNiaState) {
        if (BRUtils.isNotEmpty(onExit)) {
            // Success sends 241 and anything else sends 242. The listener is kept for later exit
            // events.
            if (weltaNiaState.isSuccess()) {
                onExit.callBack(241, weltaNiaState.getMsg());
            } else {
                onExit.callBack(242, weltaNiaState.getMsg());
            }
        }
    }

    public static String getChannel() {
        // The result is the string form of the environment map's "channelCode" value. Calling this
        // before defaultSDK creates the singleton, which runs the reflection scan first.
        return defaultSDK().envMap.get("channelCode") + "";
    }
}
