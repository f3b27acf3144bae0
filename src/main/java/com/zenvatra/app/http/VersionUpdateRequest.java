/*
 * Request for a URL whose JSON reply is parsed into a VersionEntity.
 */
package com.zenvatra.app.http;

import com.litesuits.http.request.JsonAbsRequest;
import com.zenvatra.app.bean.VersionEntity;

public class VersionUpdateRequest extends JsonAbsRequest<VersionEntity>{

    public VersionUpdateRequest(String url) {
        super(url);
    }

}
