// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.response;

/**
 * What came back for one request: method, final URL, HTTP status code (0 when no response
 * arrived), the raw body text and the parsed result (null when there is none).
 */
public class Response<T> {

    private final String method;
    private final String url;
    private final int statusCode;
    private final String rawString;
    private final T result;

    public Response(String method, String url, int statusCode, String rawString, T result) {
        this.method = method;
        this.url = url;
        this.statusCode = statusCode;
        this.rawString = rawString;
        this.result = result;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRawString() {
        return rawString;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "Response{method=" + method + ", url=" + url + ", statusCode=" + statusCode
                + ", result=" + result + "}";
    }
}
