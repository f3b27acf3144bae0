// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.annotation;

import com.litesuits.http.request.param.HttpMethods;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * HTTP method a param model is sent with; a model without it is sent as GET.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpMethod {
    HttpMethods value();
}
