package com.calvolor.netlibrary.exception;

/**
 * Carries the server's msg when a reply's code is not 0000.
 */
public class ServerException extends RuntimeException {
    public String message;

    public ServerException(String message) {
        this.message = message;
    }
}
