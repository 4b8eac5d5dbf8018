/*
 * Two maps that SdkCore fills from the sdk and env objects.
 */
package com.weltania.android.data;

import com.weltania.android.utils.BRHashMap;

/**
 * The settings of assets/weltania.json.
 */
public class BRSdkData {
    public final BRHashMap sdk = new BRHashMap();
    public final BRHashMap env = new BRHashMap();
}
