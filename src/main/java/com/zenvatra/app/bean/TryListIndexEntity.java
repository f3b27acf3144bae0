/*
 * Holds one page of trial list entries with its paging data, as Gson fills it from the pageinfo
 * and list keys; either field is null when its key is absent.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TryListIndexEntity {

	@SerializedName("pageinfo")
	private PageinfoEntity pageinfo;

	@SerializedName("list")
	private List<TryListEntity> list;

	public void setPageinfo(PageinfoEntity pageinfo) {
		this.pageinfo = pageinfo;
	}

	public void setList(List<TryListEntity> list) {
		this.list = list;
	}

	public PageinfoEntity getPageinfo() {
		return pageinfo;
	}

	public List<TryListEntity> getList() {
		return list;
	}

}
