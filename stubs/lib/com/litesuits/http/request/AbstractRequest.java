// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.param.HttpParamModel;

/**
 * One request: a URL, an optional param model (its fields go to the query string; a rich model
 * also gives method, headers and body) and the listener. T is the type of the parsed result.
 */
public abstract class AbstractRequest<T> {

    private final String uri;
    private final HttpParamModel paramModel;
    private HttpListener<T> httpListener;

    protected AbstractRequest(String uri) {
        this(uri, null);
    }

    protected AbstractRequest(String uri, HttpParamModel paramModel) {
        this.uri = uri;
        this.paramModel = paramModel;
    }

    public String getUri() {
        return uri;
    }

    public HttpParamModel getParamModel() {
        return paramModel;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setHttpListener(HttpListener<T> listener) {
        this.httpListener = listener;
        return (S) this;
    }

    /**
     * Turns the response body text into the result.
     */
    public abstract T parseResult(String text) throws Exception;
}
