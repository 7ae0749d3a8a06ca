package com.bellelia.cili.zhdj.api;

/**
 * The backend's reply envelope: a code (200 on success), a message and the payload.
 */
public class Body<T> {

    public static final int SUCCESS = 200;

    private int code;

    private String msg;

    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
