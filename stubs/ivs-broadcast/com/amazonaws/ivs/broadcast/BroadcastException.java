// Stand-in for Amazon IVS broadcast (com.amazonaws:ivs-broadcast): a session error.
package com.amazonaws.ivs.broadcast;

/** An error of a session, with its kind. */
public class BroadcastException extends Exception {
    /** The kinds of error. */
    public enum ErrorType {
        NETWORK
    }

    private final ErrorType error;

    public BroadcastException(ErrorType error, String message) {
        super(message);
        this.error = error;
    }

    public ErrorType getError() {
        return error;
    }
}
