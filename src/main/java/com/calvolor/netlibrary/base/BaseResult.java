/*
 * Envelope for server replies: status code, msg and action strings, plus the typed data payload
 * that ResponseShunt unwraps.
 */
package com.calvolor.netlibrary.base;

public class BaseResult<T> {
    public String code;
    public String msg;
    public String action;
    public T data;

    @Override
    public String toString() {
        return "HttpResult{" +
                ", data=" + data +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
