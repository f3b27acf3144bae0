/*
 * Request for a URL whose JSON reply is parsed into a TryIndexEntity.
 */
package com.zenvatra.app.http;

import com.litesuits.http.request.JsonAbsRequest;
import com.zenvatra.app.bean.TryIndexEntity;

public class TryRequest extends JsonAbsRequest<TryIndexEntity>{

    public TryRequest(String url) {
        super(url);
    }


}
