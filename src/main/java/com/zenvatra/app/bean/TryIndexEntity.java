/*
 * Holds a banner list and the trial items for the trial index response.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TryIndexEntity {

	@SerializedName("banner")
	private List<BannerEntity> banner;

	/**
	 * try is a Java keyword, so the list takes another field name and the annotation supplies the
	 * key.
	 */
	@SerializedName("try")
	private List<TryEntity> tryArrays;

	public void setTryArrays(List<TryEntity> tryArrays) {
		this.tryArrays = tryArrays;
	}

	public void setBanner(List<BannerEntity> banner) {
		this.banner = banner;
	}

	public List<TryEntity> getTryArrays() {
		return tryArrays;
	}

	public List<BannerEntity> getBanner() {
		return banner;
	}

	

}
