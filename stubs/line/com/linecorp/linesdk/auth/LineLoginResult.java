// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk): the result of a LINE sign-in. LINE
// sign-in is not rebuilt here, so only failed results are made.
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineIdToken;

/** The result of a sign-in: its code, and on failure the error. */
public class LineLoginResult implements Parcelable {
    private final LineApiResponseCode responseCode;
    private final LineApiError errorData;

    private LineLoginResult(LineApiResponseCode responseCode, LineApiError errorData) {
        this.responseCode = responseCode;
        this.errorData = errorData;
    }

    /** A failed result with the given code and error. */
    public static LineLoginResult error(LineApiResponseCode code, LineApiError error) {
        return new LineLoginResult(code, error);
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /** Null: nobody is signed in. */
    public LineIdToken getLineIdToken() {
        return null;
    }

    /** Null: nobody is signed in. */
    public LineCredential getLineCredential() {
        return null;
    }

    public LineApiError getErrorData() {
        return errorData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode.name());
        dest.writeString(errorData.getMessage());
    }

    public static final Creator<LineLoginResult> CREATOR = new Creator<LineLoginResult>() {
        @Override
        public LineLoginResult createFromParcel(Parcel in) {
            return new LineLoginResult(LineApiResponseCode.valueOf(in.readString()), new LineApiError(in.readString()));
        }

        @Override
        public LineLoginResult[] newArray(int size) {
            return new LineLoginResult[size];
        }
    };
}
