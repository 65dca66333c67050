/*
 * Static pass-throughs that expose OkHttp and Okio accessors as plain Java calls, each returning
 * the library's value unchanged.
 */
package com.sendbird.live.internal.command.live;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Sink;

public class OkHttpJavaWrapper {
    public static int code(Response response) {
        return response.code();
    }

    /**
     * size is overloaded: the ByteString form returns the byte count and the Headers form returns
     * the number of header name-value pairs.
     */
    public static int size(ByteString byteString) {
        return byteString.size();
    }

    public static String method(Request request) {
        return request.method();
    }

    /**
     * Okio.buffer returns a buffered sink over the given sink; bytes reach the underlying sink
     * only when the buffer is flushed or closed.
     */
    public static BufferedSink buffer(Sink okioSink) {
        return Okio.buffer(okioSink);
    }

    public static Request request(Response response) {
        return response.request();
    }

    public static int size(Headers headers) {
        return headers.size();
    }

    public static String message(Response response) {
        return response.message();
    }

    public static HttpUrl url(Request request) {
        return request.url();
    }
}
