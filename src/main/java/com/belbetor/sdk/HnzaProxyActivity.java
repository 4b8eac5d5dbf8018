package com.belbetor.sdk;

import android.content.Intent;

import com.weltania.android.core.WeltaNiaApi;

/**
 * Hands the game's activity results on to WeltaNiaApi.
 */
public class HnzaProxyActivity implements IActivityCallback {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WeltaNiaApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
