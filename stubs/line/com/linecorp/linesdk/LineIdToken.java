// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk): the ID token of a sign-in.
package com.linecorp.linesdk;

/** The ID token of a sign-in. The stand-in signs nobody in, so none is made here. */
public class LineIdToken {
    private final String rawString;
    /** A claim of the token, under the name the app reads it by (its real name is not known). */
    public final String V;

    public LineIdToken(String rawString, String V) {
        this.rawString = rawString;
        this.V = V;
    }

    public String getRawString() {
        return rawString;
    }
}
