/*
 * Holds a parsed index response with a banner list and a list of question entries.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskIndexEntity {
	private ArrayList<BannerEntity> banner;
	/**
	 * The JSON key recommend fills questionBeans, while banner has no annotation, so Gson reads
	 * the key banner.
	 */
	@SerializedName("recommend")
	private ArrayList<QuestionEntity> questionBeans;

	public ArrayList<BannerEntity> getBanner() {
		return banner;
	}

	public void setBanner(ArrayList<BannerEntity> banner) {
		this.banner = banner;
	}

	public ArrayList<QuestionEntity> getQuestionBeans() {
		return questionBeans;
	}

	public void setQuestionBeans(ArrayList<QuestionEntity> questionBeans) {
		this.questionBeans = questionBeans;
	}

}
