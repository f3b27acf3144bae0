// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.request.content;

/**
 * A request body: its Content-Type and its bytes.
 */
public abstract class HttpBody {

    public abstract String getContentType();

    public abstract byte[] getBytes();
}
