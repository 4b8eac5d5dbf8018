package com.belbetor.sdk;

/**
 * Stand-in for the BelbeTor framework's plug-in parameters.
 */
public class BelbeTorSDKParams {
}
