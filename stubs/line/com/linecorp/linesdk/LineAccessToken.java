// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk): an access token.
package com.linecorp.linesdk;

/** An access token. */
public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
