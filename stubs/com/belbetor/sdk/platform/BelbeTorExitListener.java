package com.belbetor.sdk.platform;

/**
 * Stand-in for the BelbeTor framework's exit listener, which the game sets.
 */
public interface BelbeTorExitListener {
    void onGameExit();
}
