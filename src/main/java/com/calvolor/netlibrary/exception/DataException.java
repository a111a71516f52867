package com.calvolor.netlibrary.exception;

/**
 * Unchecked error whose message ExceptionEngine copies into the user-facing text.
 */
public class DataException extends RuntimeException {
    public String message;

    public DataException(String message) {
        this.message = message;
    }
}
