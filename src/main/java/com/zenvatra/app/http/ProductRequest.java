/*
 * Request built from a URL plus a parameter model, with its JSON reply parsed into a
 * HomeProductEntity.
 */
package com.zenvatra.app.http;

import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.zenvatra.app.bean.HomeProductEntity;

public class ProductRequest extends JsonAbsRequest<HomeProductEntity> {

    public ProductRequest(String url, HttpRichParamModel model) {
        super(url, model);
    }

}
