/*
 * Carries a single message set in the constructor and read through getMsg; nothing changes it
 * afterwards.
 */
package com.calvolor.netlibrary.event;

/**
 * 需要弹出 Toast 的消息
 */
public class ToastEvent {

    private String msg;

    public ToastEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
