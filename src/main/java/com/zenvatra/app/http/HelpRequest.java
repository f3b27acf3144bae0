/*
 * Typed request for a URL whose JSON reply is parsed into a HelpEntity.
 */
package com.zenvatra.app.http;

import com.litesuits.http.request.JsonAbsRequest;
import com.zenvatra.app.bean.HelpEntity;

public class HelpRequest extends JsonAbsRequest<HelpEntity>{

    public HelpRequest(String url) {
        super(url);
    }

}
