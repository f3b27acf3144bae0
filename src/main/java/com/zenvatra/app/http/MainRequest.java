/*
 * Request for a URL whose JSON reply is parsed into a MainEntity.
 */
package com.zenvatra.app.http;

import com.litesuits.http.request.JsonAbsRequest;
import com.zenvatra.app.bean.MainEntity;

public class MainRequest extends JsonAbsRequest<MainEntity> {
    public MainRequest(String url){
        super(url);
    }
}
