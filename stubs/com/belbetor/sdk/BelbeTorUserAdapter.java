package com.belbetor.sdk;

/**
 * Stand-in for the BelbeTor framework's user plug-in type.
 */
public abstract class BelbeTorUserAdapter {
    public abstract void login();

    public abstract void submitExtraData(BelbeTorUserExtraData data);

    public abstract void exit();

    public abstract void logout(boolean isCallback);

    public abstract boolean isSupportMethod(String methodName);
}
