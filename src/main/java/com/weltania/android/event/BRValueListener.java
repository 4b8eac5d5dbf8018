/*
 * Takes one untyped value; BRUIChat expects BRMessage objects.
 */
package com.weltania.android.event;

public interface BRValueListener {
    void onValue(Object value);
}
