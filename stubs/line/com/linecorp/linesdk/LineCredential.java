// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk): the credential of a sign-in.
package com.linecorp.linesdk;

/** The credential of a sign-in. */
public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
