/*
 * Holds one page of applicants with its paging data.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TryProposerEntity {

	@SerializedName("pageinfo")
	private PageinfoEntity pageinfo;

	/**
	 * Filled from the key proposer; each entry is a TryProposerItemEntity, and the list is null
	 * when the key is absent.
	 */
	@SerializedName("proposer")
	private List<TryProposerItemEntity> proposerList;

	public void setPageinfo(PageinfoEntity pageinfo) {
		this.pageinfo = pageinfo;
	}

	public void setProposerList(List<TryProposerItemEntity> proposer) {
		this.proposerList = proposer;
	}

	public PageinfoEntity getPageinfo() {
		return pageinfo;
	}

	public List<TryProposerItemEntity> getProposerList() {
		return proposerList;
	}

}
