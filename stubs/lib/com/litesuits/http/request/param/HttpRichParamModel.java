// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.request.param;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;

import java.util.LinkedHashMap;

/**
 * A param model that also carries its URL ({@code @HttpUri}), method ({@code @HttpMethod}),
 * headers, body and listener. T is the type the JSON response is parsed into.
 * Subclasses keep their request parameters in instance fields; this base class has no instance
 * fields of its own except the (transient) listener, which is never sent.
 */
public abstract class HttpRichParamModel<T> implements HttpParamModel {

    private transient HttpListener<T> httpListener;

    /**
     * Extra request headers; null means none.
     */
    protected LinkedHashMap<String, String> createHeaders() {
        return null;
    }

    /**
     * Request body; null means none. Never sent with GET.
     */
    protected HttpBody createHttpBody() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public final <M extends HttpRichParamModel<T>> M setHttpListener(HttpListener<T> listener) {
        this.httpListener = listener;
        return (M) this;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }
}
