/*
 * Immutable pair of an int code and an untyped payload. Callers must cast getPayload to the type
 * they expect.
 */
package com.bean.littleearn.base;

public class ResultHolder {
    private int code;
    private Object payload;

    public ResultHolder(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public int getCode() {
        return code;
    }

    public Object getPayload() {
        return payload;
    }

}
