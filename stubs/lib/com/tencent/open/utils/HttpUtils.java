// Stand-in for the Tencent QQ open SDK (com.tencent.*): a plain stand-in whose login completes for a local test account.
package com.tencent.open.utils;

/**
 * Holder of the QQ SDK's HTTP failure types.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * No network connection is available.
     */
    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }

    /**
     * The server answered with an HTTP status other than 200.
     */
    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }
}
