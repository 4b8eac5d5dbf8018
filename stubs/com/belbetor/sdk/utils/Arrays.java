package com.belbetor.sdk.utils;

/**
 * Stand-in for the BelbeTor framework's array tools.
 */
public class Arrays {

    public static boolean contain(String[] array, String value) {
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
