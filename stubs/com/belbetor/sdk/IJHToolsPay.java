package com.belbetor.sdk;

/**
 * Stand-in for the BelbeTor framework's payment plug-in type.
 */
public interface IJHToolsPay {
    boolean isSupportMethod(String methodName);

    void pay(BelbeTorPayParams data);
}
