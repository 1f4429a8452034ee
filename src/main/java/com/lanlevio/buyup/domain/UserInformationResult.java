/*
 * Wraps a user-information response made of a success string and a list of UserInformation
 * entries, each holding account and profile text fields behind plain accessors. The outer toString
 * embeds the list, and the list's own toString calls each entry's toString, so a single call
 * renders the whole nested structure.
 */
package com.lanlevio.buyup.domain;

import java.util.List;

public class UserInformationResult {

	private String success;

	/**
	 * The list reference is stored and returned as is, without copying. It is null when never set,
	 * and toString then prints it as null.
	 */
	private List<UserInformation> info;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public List<UserInformation> getInfo() {
		return info;
	}

	public void setInfo(List<UserInformation> info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "UserInformationResult{" +
				"success='" + success + '\'' +
				", info=" + info +
				'}';
	}

	/**
	 * A non-static inner class, so each instance keeps a reference to an enclosing
	 * UserInformationResult and has to be created through one.
	 */
	public class UserInformation {

		private String email;

		private String membernum;

		private String tbaccount;

		private String nickname;

		private String introducer;

		private String accept_push;

		private String registedate;

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getMembernum() {
			return membernum;
		}

		public void setMembernum(String membernum) {
			this.membernum = membernum;
		}

		public String getTbaccount() {
			return tbaccount;
		}

		public void setTbaccount(String tbaccount) {
			this.tbaccount = tbaccount;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getIntroducer() {
			return introducer;
		}

		public void setIntroducer(String introducer) {
			this.introducer = introducer;
		}

		public String getAccept_push() {
			return accept_push;
		}

		public void setAccept_push(String accept_push) {
			this.accept_push = accept_push;
		}

		public String getRegistedate() {
			return registedate;
		}

		public void setRegistedate(String registedate) {
			this.registedate = registedate;
		}

		/**
		 * Prints every field of the entry, with String values in single quotes and null fields as
		 * null.
		 */
		@Override
		public String toString() {
			return "UserInformation{" +
					"email='" + email + '\'' +
					", membernum='" + membernum + '\'' +
					", tbaccount='" + tbaccount + '\'' +
					", nickname='" + nickname + '\'' +
					", introducer='" + introducer + '\'' +
					", accept_push='" + accept_push + '\'' +
					", registedate='" + registedate + '\'' +
					'}';
		}
	}
}
