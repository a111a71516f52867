package com.calvolor.netlibrary.exception;

/**
 * Marks a successful reply without data; its empty message suppresses the toast.
 */
public class NoMessageException extends RuntimeException {
    public NoMessageException() {
        // 不展示服务器返回的错误提示
    }
}
