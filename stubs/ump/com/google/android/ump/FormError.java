// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform): a consent error.
package com.google.android.ump;

/** The code and message of a consent error. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
