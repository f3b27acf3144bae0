/*
 * Request for a URL whose JSON reply is parsed into a TaskIndexEntity.
 */
package com.zenvatra.app.http;

import com.litesuits.http.request.JsonAbsRequest;
import com.zenvatra.app.bean.TaskIndexEntity;

public class TaskRequest extends JsonAbsRequest<TaskIndexEntity>{

    public TaskRequest(String url) {
        super(url);
    }


}
