// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk): the error of a LINE call.
package com.linecorp.linesdk;

/** An error message from a LINE call. */
public class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
