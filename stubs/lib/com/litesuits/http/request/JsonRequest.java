// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.request;

import com.litesuits.http.request.param.HttpParamModel;

import java.lang.reflect.Type;

/**
 * A JSON request whose result type is given explicitly (what LiteHttp builds for a param model).
 */
public class JsonRequest<T> extends JsonAbsRequest<T> {

    private final Type resultType;

    public JsonRequest(String url, HttpParamModel model, Type resultType) {
        super(url, model);
        this.resultType = resultType;
    }

    @Override
    public Type getResultType() {
        return resultType;
    }
}
