// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.request;

import com.google.gson.Gson;
import com.litesuits.http.request.param.HttpParamModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request whose JSON response is parsed with Gson into T, the type argument the subclass gives
 * (e.g. {@code class MainRequest extends JsonAbsRequest<MainEntity>}).
 */
public abstract class JsonAbsRequest<T> extends AbstractRequest<T> {

    public JsonAbsRequest(String url) {
        super(url);
    }

    protected JsonAbsRequest(String url, HttpParamModel model) {
        super(url, model);
    }

    /**
     * The type argument given to JsonAbsRequest by the nearest subclass that names it.
     */
    public Type getResultType() {
        Class<?> c = getClass();
        while (c != null && c != JsonAbsRequest.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == JsonAbsRequest.class) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " does not give JsonAbsRequest a type argument");
    }

    @Override
    public T parseResult(String text) throws Exception {
        return new Gson().fromJson(text, getResultType());
    }
}
