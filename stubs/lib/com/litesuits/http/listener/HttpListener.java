// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

/**
 * Receives the outcome of one request. By default the callbacks run on the main thread (posted to
 * the main looper); constructed with {@code false} they run on the worker thread that made the
 * request.
 */
public abstract class HttpListener<Data> {

    private final boolean runOnUiThread;

    public HttpListener() {
        this(true);
    }

    public HttpListener(boolean runOnUiThread) {
        this.runOnUiThread = runOnUiThread;
    }

    public boolean isRunOnUiThread() {
        return runOnUiThread;
    }

    /**
     * Called for a 2xx response whose body was parsed into data.
     */
    public void onSuccess(Data data, Response<Data> response) {
    }

    /**
     * Called for a non-2xx response, an I/O error or a body that could not be parsed.
     */
    public void onFailure(HttpException e, Response<Data> response) {
    }
}
