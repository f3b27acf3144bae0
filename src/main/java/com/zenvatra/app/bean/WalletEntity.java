/*
 * Holds a wallet response as Gson parses it: an outer envelope with status, errcode and msg, and a
 * data object carrying the balance and a paged log of entries. Entries are reached through
 * getData().getLog().getList(), and any level is null when its JSON key is missing, so each step
 * needs a null check. All values in the chain, the balance and amounts included, are kept as
 * Strings.
 */
package com.zenvatra.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletEntity {

	/**
	 * status and errcode are text, so checks on them compare strings with equals.
	 */
	@SerializedName("status")
	private String status;

	@SerializedName("errcode")
	private String errcode;

	@SerializedName("msg")
	private String msg;

	@SerializedName("data")
	private DataEntity data;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getMsg() {
		return msg;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {

		@SerializedName("log")
		private LogEntity log;

		/**
		 * The balance as text; turning it into a number is up to callers, and a null or
		 * non-numeric value would fail at that point.
		 */
		@SerializedName("wallet")
		private String wallet;

		public void setLog(LogEntity log) {
			this.log = log;
		}

		public void setWallet(String wallet) {
			this.wallet = wallet;
		}

		public LogEntity getLog() {
			return log;
		}

		public String getWallet() {
			return wallet;
		}

		public static class LogEntity {

			@SerializedName("pageinfo")
			private PageinfoEntity pageinfo;

			@SerializedName("list")
			private List<ListEntity> list;

			public void setPageinfo(PageinfoEntity pageinfo) {
				this.pageinfo = pageinfo;
			}

			public void setList(List<ListEntity> list) {
				this.list = list;
			}

			public PageinfoEntity getPageinfo() {
				return pageinfo;
			}

			public List<ListEntity> getList() {
				return list;
			}

			/**
			 * One log line; money is text and operation is a raw code whose values are not defined
			 * here, so display code must interpret both.
			 */
			public static class ListEntity {

				@SerializedName("id")
				private String id;

				@SerializedName("money")
				private String money;

				@SerializedName("operation")
				private String operation;

				@SerializedName("order_id")
				private String orderId;

				@SerializedName("memo")
				private String memo;

				@SerializedName("date")
				private String date;

				public void setId(String id) {
					this.id = id;
				}

				public void setMoney(String money) {
					this.money = money;
				}

				public void setOperation(String operation) {
					this.operation = operation;
				}

				public void setOrderId(String orderId) {
					this.orderId = orderId;
				}

				public void setMemo(String memo) {
					this.memo = memo;
				}

				public void setDate(String date) {
					this.date = date;
				}

				public String getId() {
					return id;
				}

				public String getMoney() {
					return money;
				}

				public String getOperation() {
					return operation;
				}

				public String getOrderId() {
					return orderId;
				}

				public String getMemo() {
					return memo;
				}

				public String getDate() {
					return date;
				}

			}

		}

	}

}
