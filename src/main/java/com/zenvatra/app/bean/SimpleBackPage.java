/*
 * Maps each page to a numeric code, a title and the fragment class that renders it. Callers pass
 * the code around, turn it back into a constant with getPageByValue, then read getTitle and
 * getClz. SUBMIT_REPORT_ORDER and MODIFY_REPORT_ORDER share OrderSubmitFragment, so only their
 * code and title tell them apart.
 */
package com.zenvatra.app.bean;

import com.zenvatra.app.fragment.MessageFragment;
import com.zenvatra.app.fragment.personal.ChangePasswordFragment;
import com.zenvatra.app.fragment.personal.FeedBackFragment;
import com.zenvatra.app.fragment.personal.HelpFragment;
import com.zenvatra.app.fragment.personal.MyBalanceFragment;
import com.zenvatra.app.fragment.personal.MyTrialFragment;
import com.zenvatra.app.fragment.personal.OrderSubmitFragment;
import com.zenvatra.app.fragment.personal.PersonalInformationFragment;
import com.zenvatra.app.fragment.personal.SettingsFragment;
import com.zenvatra.app.fragment.personal.TrialReportDetailFragment;
import com.zenvatra.app.fragment.personal.TrialReportListFragment;
import com.zenvatra.app.fragment.personal.TrialReportSubmitFragment;
import com.zenvatra.app.fragment.personal.WithdrawApplyFragment;

public enum SimpleBackPage {
		// 个人信息
		PERSONAL_INFORMATION(1, "个人信息", PersonalInformationFragment.class),
		// 修改密码
		CHANGE_PASSWORD(2, "密码修改", ChangePasswordFragment.class),
		// 站内信
		STATION_MESSAGE(3, "站内消息", MessageFragment.class),
		// 我的试用
		MY_TRYOUT(4, "我的试用", MyTrialFragment.class),
		// 试用报告
		TRIAL_REPORT(5, "试用报告", TrialReportListFragment.class),
		// 个人余额
		MY_BANLANCE(6, "我的余额", MyBalanceFragment.class),
		// 提现申请
		WITHDRAW_APPLY(7, "提现申请", WithdrawApplyFragment.class),
		// 设置
		SETTING(8, "设置", SettingsFragment.class),
		// 试用报告详情
		TRIAL_REPORT_DETAIL(9, "试用报告详情", TrialReportDetailFragment.class),
		// 提交试用报告
		TRIAL_REPORT_SUBMIT(10, "提交试用报告", TrialReportSubmitFragment.class),
		// 意见反馈
		FEEDBACK(11, "意见反馈", FeedBackFragment.class),
		// 提交订单号
		SUBMIT_REPORT_ORDER(12, "提交订单号", OrderSubmitFragment.class),
		// 使用帮助
		USER_HELP(13, "使用帮助", HelpFragment.class),
		//修改订单号
		MODIFY_REPORT_ORDER(14,"修改订单号",OrderSubmitFragment.class);
		

		/**
		 * The code that getPageByValue matches; the declared constants use 1 to 14, each once.
		 */
		private int value;
		private String title;
		private Class<?> clz;

		SimpleBackPage(int value, String title, Class<?> clz) {
			this.value = value;
			this.title = title;
			this.clz = clz;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Each enum constant exists once per process, so this setter changes the code for every
		 * holder of the constant and changes what getPageByValue finds.
		 */
		public void setValue(int value) {
			this.value = value;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public Class<?> getClz() {
			return clz;
		}

		public void setClz(Class<?> clz) {
			this.clz = clz;
		}

		/**
		 * Scans values() in declaration order and returns the first constant whose code equals
		 * val, or null when none does, so callers must check for null. For example, 14 yields
		 * MODIFY_REPORT_ORDER and 15 yields null.
		 */
		public static SimpleBackPage getPageByValue(int val) {
			for (SimpleBackPage page : values()) {
				if (page.getValue() == val)
					return page;
			}
			return null;
		}
	}
