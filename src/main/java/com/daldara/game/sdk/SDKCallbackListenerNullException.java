/*
 * Checked exception with no fields or message of its own.
 */
package com.daldara.game.sdk;

public class SDKCallbackListenerNullException extends Exception {
}
