/*
 * Holds one page of report entries from JSON, with the paging data in pageinfo.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TryDetatilReportEntity {

	@SerializedName("pageinfo")
	private PageinfoEntity pageinfo;

	/**
	 * Filled from the key reporter; setReportList and getReportList reach it, and Gson reads the
	 * field itself.
	 */
	@SerializedName("reporter")
	private List<TryReportItemEntity> reportItemEntityList;

	public void setPageinfo(PageinfoEntity pageinfo) {
		this.pageinfo = pageinfo;
	}

	public void setReportList(List<TryReportItemEntity> reportlist) {
		this.reportItemEntityList = reportlist;
	}

	public PageinfoEntity getPageinfo() {
		return pageinfo;
	}

	public List<TryReportItemEntity> getReportList() {
		return reportItemEntityList;
	}

	

}
