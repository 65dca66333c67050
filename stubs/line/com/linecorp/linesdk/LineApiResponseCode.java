// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk): the outcome of a LINE API call.
package com.linecorp.linesdk;

/** How a LINE call ended. */
public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    INTERNAL_ERROR
}
