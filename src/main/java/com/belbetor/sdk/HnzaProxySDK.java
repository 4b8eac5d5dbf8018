/*
 * Singleton that connects BelbeTor calls to WeltaNiaApi and turns WeltaNia events back into
 * BelbeTor results. initSDK has to run first, because it installs the one event listener that
 * turns init, login, pay, logout and exit events into BelbeTorSDK result codes. Login first checks
 * the network. Role uploads and payments first require a non-empty BelbeTor SDK user id. Each
 * builds a WeltaNia bean and hands it to the API, and the outcome arrives later, asynchronously,
 * in the listener.
 */
package com.belbetor.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BREventListener;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.platform.BelbeTorExitListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges BelbeTor calls to WeltaNiaApi and turns BR SDK events back into BelbeTor results.
 */
public class HnzaProxySDK {
    private final static String TAG = HnzaProxySDK.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call and then shared by the pay and user adapters.
     */
    private static HnzaProxySDK instance;
    private BelbeTorSDKParams params;

    public static HnzaProxySDK getInstance() {
        if (instance == null) {
            instance = new HnzaProxySDK();
        }
        return instance;
    }

    public void initSDK() {
        Log.d(TAG, "start initSDK -------> ");
        // The activity callback is registered before anything else. The event listener is set next
        // and onInit is called last, so no init event can arrive before the listener exists.
        BelbeTorSDK.getInstance().setActivityCallback(new HnzaProxyActivity());

        WeltaNiaApi.getInstance().setEventListener(new BREventListener() {
            @Override
            public void onProtocolEnd(WeltaNiaState weltaNiaState) {
                Log.d(TAG, "start initSDK ------->onProtocolEnd ");
            }

            @Override
            public void onInitFinished(WeltaNiaState weltaNiaState) {
                // Success reports code 1. Any other state, including cancel, reports code 2.
                if (weltaNiaState.getCode() == WeltaNiaState.Code.success) {
                    BelbeTorSDK.getInstance().onResult(1, "init success.");
                    Log.d(TAG, "init success.");
                } else {
                    BelbeTorSDK.getInstance().onResult(2, "init faild.");
                    Log.d(TAG, "init faild.");
                }
            }

            @Override
            public void onLoginFinished(WeltaNiaState weltaNiaState, WeltaNiaUser weltaNiaUser) {
                // Only success is reported. A failed or cancelled login produces no BelbeTor
                // callback at all.
                if (weltaNiaState.getCode() == WeltaNiaState.Code.success) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The user id goes under "uid" and the token under "ticket". If a put
                        // throws, the error is only printed and the possibly partial JSON is still
                        // sent.
                        jsonObject.put("uid", weltaNiaUser.getUid());
                        jsonObject.put("ticket", weltaNiaUser.getToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Code 4 is sent before the login JSON, so result listeners see success before
                    // the login payload arrives.
                    BelbeTorSDK.getInstance().onResult(4, "login success.");
                    BelbeTorSDK.getInstance().onLoginResult(jsonObject.toString());
                }
            }

            @Override
            public void onPayFinished(WeltaNiaState weltaNiaState, WeltaNiaPay weltaNiaPay) {
                // Success maps to 10, cancel to 33 and every other state to 11.
                if (weltaNiaState.getCode() == WeltaNiaState.Code.success) {
                    BelbeTorSDK.getInstance().onResult(10, "pay success.");
                } else if (weltaNiaState.getCode() == WeltaNiaState.Code.cancel) {
                    BelbeTorSDK.getInstance().onResult(33, "pay cancel.");
                } else {
                    BelbeTorSDK.getInstance().onResult(11, "pay failed.");
                }
            }

            @Override
            public void onUpRoleFinished(WeltaNiaState weltaNiaState, WeltaNiaRole weltaNiaRole) {
                // The role upload outcome is only logged. BelbeTor receives no result for it.
                Log.d(TAG, "onUpRole success." + weltaNiaState.getCode());
            }

            @Override
            public void onLogoutFinished(WeltaNiaState weltaNiaState) {
                // BelbeTorSDK.onLogout is called whatever the state code is.
                BelbeTorSDK.getInstance().onLogout();
            }

            @Override
            public void onExitFinished(WeltaNiaState weltaNiaState) {
                // Only a successful exit reaches the game's exit listener, and that listener may
                // be unset, hence the null check. A cancelled or failed exit does nothing.
                if (weltaNiaState.getCode() == WeltaNiaState.Code.success) {
                    BelbeTorExitListener exitListener = BelbeTorSDK.getInstance().getExitListener();
                    if (exitListener != null) {
                        exitListener.onGameExit();
                    }
                } else if (weltaNiaState.getCode() == WeltaNiaState.Code.cancel) {
                    // exit cancelled: the game keeps running
                }

            }
        });

        WeltaNiaApi.getInstance().onInit();
    }

    public void login() {
        Activity activity = BelbeTorSDK.getInstance().getContext();
        // Without a network, code 0 is reported and WeltaNia is never asked to log in.
        if (!BelbeTorSDKTools.isNetworkAvailable(activity)) {
            BelbeTorSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        WeltaNiaApi.getInstance().onLogin();
    }

    public void logout(boolean isCallback) {
        WeltaNiaApi.getInstance().onLogout();
    }

    public void exit() {
        WeltaNiaApi.getInstance().onExit();
    }

    public void submitExtraData(BelbeTorUserExtraData data) {

        // An empty SDK user id means no login has completed yet. In that case code 7 is reported
        // and nothing is uploaded.
        if (TextUtils.isEmpty(BelbeTorSDK.getInstance().getSDKUserID())) {
            BelbeTorSDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
            return;
        }

        // Server id and create time become strings by concatenation, so server id 3 becomes "3".
        // Balance is fixed at "0", reincarnation and profession are empty, and gender is unknown.
        WeltaNiaRole roleData = new WeltaNiaRole()
                .setRoleId(data.getRoleID())
                .setRoleName(data.getRoleName())
                .setRoleLevel(data.getRoleLevel())
                .setServerId(data.getServerID() + "")
                .setServerName(data.getServerName())
                .setBalance("0")
                .setCreateTime(data.getRoleCreateTime() + "")
                .setPartyId(data.getPartyID())
                .setPartyName(data.getPartyName())
                .setVipLevel(data.getVip())
                .setRolePower(data.getPower())
                .setReincarnation("")
                .setProfession("")
                .setGender(WeltaNiaRole.Gender.unknown);

        // Data types 2, 3, 4 and 5 map to create, online, levelUp and offline. Any other value,
        // such as 1 or 6, maps to other.
        switch (data.getDataType()) {
            case 2:
                roleData.setRoleEvent(WeltaNiaRole.Event.create);
                break;
            case 3:
                roleData.setRoleEvent(WeltaNiaRole.Event.online);
                break;
            case 4:
                roleData.setRoleEvent(WeltaNiaRole.Event.levelUp);
                break;
            case 5:
                roleData.setRoleEvent(WeltaNiaRole.Event.offline);
                break;
            default:
                roleData.setRoleEvent(WeltaNiaRole.Event.other);
        }

        WeltaNiaApi.getInstance().onUpRole(roleData);
    }

    private int extractNumberFromString(String str) {
        int result = 1;
        if (!TextUtils.isEmpty(str)) {
            final Pattern pattern = Pattern.compile("[^0-9]");
            final Matcher matcher = pattern.matcher(str);
            final String temp = matcher.replaceAll("").trim();
            try {
                result = Integer.parseInt(temp);
            } catch (NumberFormatException e) {

            }
        }
        return result;
    }

    public void pay(BelbeTorPayParams data) {
        // This uses the same login guard as submitExtraData, so a payment before login is rejected
        // with code 7.
        if (TextUtils.isEmpty(BelbeTorSDK.getInstance().getSDKUserID())) {
            BelbeTorSDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
            return;
        }

        // The BelbeTor order id travels in the ext-info field. Product count is fixed at "1" and
        // price is the string form of getPrice(). Currency name and exchange rate "10" are
        // constants.
        WeltaNiaPay payData = new WeltaNiaPay()
                .setExtInfo(data.getOrderID())
                .setProductId(data.getProductId())
                .setProductName(data.getProductName())
                .setProductDesc(data.getProductDesc())
                .setProductCount("1")
                .setProductPrice(data.getPrice() + "")
                .setCurrencyName("元宝")
                .setExchangeRate("10")
                .setRoleId(data.getRoleId())
                .setRoleName(data.getRoleName())
                .setServerId(data.getServerId())
                .setServerName(data.getServerName());
        // The outcome returns through onPayFinished as code 10, 33 or 11.
        WeltaNiaApi.getInstance().onPay(payData);
    }
}
