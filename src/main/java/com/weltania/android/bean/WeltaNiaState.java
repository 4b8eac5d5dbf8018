/*
 * Immutable answer of a WeltaNiaApi call: a code and a message.
 */
package com.weltania.android.bean;

public class WeltaNiaState {
    public enum Code { success, fail, cancel }

    private final Code code;
    private final String msg;

    public WeltaNiaState(Code code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Code getCode() {
        return code;
    }

    /**
     * Both fail and cancel count as not successful.
     */
    public boolean isSuccess() {
        return code == Code.success;
    }

    public String getMsg() {
        return msg;
    }
}
