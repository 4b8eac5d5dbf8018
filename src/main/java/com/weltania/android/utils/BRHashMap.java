/*
 * HashMap from String keys to any value; it holds SdkCore settings.
 */
package com.weltania.android.utils;

import java.util.HashMap;

public class BRHashMap extends HashMap<String, Object> {
}
