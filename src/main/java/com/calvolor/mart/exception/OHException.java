/*
 * Unchecked exception; each constructor passes its arguments straight to the matching
 * RuntimeException constructor.
 */
package com.calvolor.mart.exception;

public class OHException extends RuntimeException {

    public OHException() {
        super();
    }

    public OHException(String message) {
        super(message);
    }

    public OHException(String message, Throwable cause) {
        super(message, cause);
    }

    public OHException(Throwable cause) {
        super(cause);
    }

    /**
     * Standard Java semantics apply: with suppression disabled, addSuppressed is ignored, and a
     * non-writable stack trace is left unfilled.
     */
    public OHException(String message, Throwable cause,
                          boolean enableSuppression,
                          boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
