/*
 * The constructor builds a ListView backed by an ArrayAdapter and connects to WeltaNiaServer with
 * the role id, registering this object. Incoming values arrive through onValue, and disconnect
 * passes the same object back to the server.
 */
package com.weltania.android.ui;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.core.AppContext;
import com.weltania.android.core.SdkCore;
import com.weltania.android.data.BRMessage;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.server.WeltaNiaServer;

/**
 * A role's customer-service chat: it lists each message and hands it on to its listener.
 */
public class BRUIChat extends BRUIWindow implements BRValueListener {
    private final ArrayAdapter<String> messages;
    private final BRValueListener listener;

    public BRUIChat(WeltaNiaRole role, BRValueListener listener) {
        // Uses the resumed Activity when there is one, otherwise the application context.
        super(SdkCore.getInstance().getActivity() != null ? SdkCore.getInstance().getActivity() : AppContext.get());
        this.listener = listener;
        setTitle(role.getRoleName());
        messages = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView list = new ListView(getContext());
        list.setId(android.R.id.list);
        list.setAdapter(messages);
        setContentView(list);
        WeltaNiaServer.connect(role.getRoleId(), this);
    }

    @Override
    public void onValue(Object value) {
        // The value must be a BRMessage, or the cast throws; it is listed before it is forwarded.
        messages.add(((BRMessage) value).getContent());
        listener.onValue(value);
    }

    public void disconnect() {
        WeltaNiaServer.disconnect(this);
    }
}
