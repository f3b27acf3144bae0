// Stand-in for LiteHttp 2.x (com.litesuits.http): a small working replacement of the members this app calls.
package com.litesuits.http.request.param;

import java.io.Serializable;

/**
 * Marker for request parameter models: every declared instance field of the concrete class
 * travels as a URL query parameter.
 */
public interface HttpParamModel extends Serializable {
}
