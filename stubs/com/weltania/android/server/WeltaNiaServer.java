package com.weltania.android.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.AppContext;
import com.weltania.android.data.BRMessage;
import com.weltania.android.event.BRValueListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the WeltaNia sign-in server (a guest per device) and customer-service server.
 */
public class WeltaNiaServer {
    private static final Map<String, BRValueListener> chats = new HashMap<>();

    public static WeltaNiaUser login() {
        SharedPreferences prefs = AppContext.get().getSharedPreferences("weltania_guest", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return new WeltaNiaUser(uid, UUID.randomUUID().toString());
    }

    public static void connect(String roleId, BRValueListener listener) {
        chats.put(roleId, listener);
    }

    public static void disconnect(BRValueListener listener) {
        chats.values().remove(listener);
    }

    // The service desk's side.
    public static void send(String roleId, String text) {
        BRValueListener listener = chats.get(roleId);
        if (listener != null) {
            listener.onValue(new BRMessage(text));
        }
    }
}
