// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.request.param;

/**
 * HTTP methods; the wire name is the upper-cased constant name.
 */
public enum HttpMethods {
    Get,
    Post,
    Head,
    Delete,
    Put
}
