package com.belbetor.sdk;

import android.content.Intent;

/**
 * Stand-in for the BelbeTor framework's hook by which a plug-in hears the game's activity results.
 */
public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
