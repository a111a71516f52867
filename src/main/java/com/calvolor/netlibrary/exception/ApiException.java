/*
 * Wraps any failure with a user-facing message that ExceptionEngine fills in.
 */
package com.calvolor.netlibrary.exception;

public class ApiException extends Exception {

    public Throwable throwable;
    public String message;

    public ApiException(Throwable throwable) {
        super(throwable);
        this.throwable = throwable;
    }

}
