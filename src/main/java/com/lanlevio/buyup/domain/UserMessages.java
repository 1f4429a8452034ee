/*
 * Holds one account's profile text and notice choices as a mutable bean: other code fills it
 * through the setters and reads it back through the getters. Every field is a String that starts
 * as null. No method checks, trims or converts what it is given, so the date text and the notice
 * values are whatever the caller stored. The class is not Serializable and defines no equals or
 * hashCode, so two instances with equal fields still compare unequal.
 */
package com.lanlevio.buyup.domain;

public class UserMessages {
		/**
		 * The profile fields are independent of each other, and setting one never changes another.
		 */
		private String email;
		private String tel;
		private String membernum;
		private String tbaccount;
		private String nickname;
		private String introducer;
		private String registedate;
		
		/**
		 * These are the per-channel notice settings, one String for each pairing of notice kind
		 * and channel. The class imposes no set of allowed values, so a reader must accept null,
		 * empty or any other text.
		 */
		private String preferential_notice_email;
		private String important_notice_email;
		private String destination_exps_arrival_notice_email;
		private String preferential_notice_apppush;
		private String important_notice_apppush;
		private String origination_exps_arrival_notice_apppush;
		private String destination_exps_arrival_notice_apppush;
		private String origination_exps_push_to_account;
		
		/**
		 * This value is kept apart from the per-channel fields above. No method here derives it
		 * from them or writes them from it, so a caller that uses both must keep them consistent
		 * itself.
		 */
		private String return_CheckBoxValue;
		
		/**
		 * The accessor names keep the field's underscore and capital C, so code that finds
		 * properties by JavaBeans naming sees the property return_CheckBoxValue. Renaming either
		 * accessor breaks that binding.
		 */
		public String getReturn_CheckBoxValue() {
			return return_CheckBoxValue;
		}
		public void setReturn_CheckBoxValue(String return_CheckBoxValue) {
			this.return_CheckBoxValue = return_CheckBoxValue;
		}
		public String getEmail() {
			return email;
		}
		public void setEmail(String email) {
			this.email = email;
		}
		public String getTel() {
			return tel;
		}
		public void setTel(String tel) {
			this.tel = tel;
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
		public String getRegistedate() {
			return registedate;
		}
		public void setRegistedate(String registedate) {
			this.registedate = registedate;
		}
		public String getPreferential_notice_email() {
			return preferential_notice_email;
		}
		public void setPreferential_notice_email(String preferential_notice_email) {
			this.preferential_notice_email = preferential_notice_email;
		}
		public String getImportant_notice_email() {
			return important_notice_email;
		}
		public void setImportant_notice_email(String important_notice_email) {
			this.important_notice_email = important_notice_email;
		}
		public String getDestination_exps_arrival_notice_email() {
			return destination_exps_arrival_notice_email;
		}
		public void setDestination_exps_arrival_notice_email(
				String destination_exps_arrival_notice_email) {
			this.destination_exps_arrival_notice_email = destination_exps_arrival_notice_email;
		}
		public String getPreferential_notice_apppush() {
			return preferential_notice_apppush;
		}
		public void setPreferential_notice_apppush(String preferential_notice_apppush) {
			this.preferential_notice_apppush = preferential_notice_apppush;
		}
		public String getImportant_notice_apppush() {
			return important_notice_apppush;
		}
		public void setImportant_notice_apppush(String important_notice_apppush) {
			this.important_notice_apppush = important_notice_apppush;
		}
		public String getOrigination_exps_arrival_notice_apppush() {
			return origination_exps_arrival_notice_apppush;
		}
		public void setOrigination_exps_arrival_notice_apppush(
				String origination_exps_arrival_notice_apppush) {
			this.origination_exps_arrival_notice_apppush = origination_exps_arrival_notice_apppush;
		}
		public String getDestination_exps_arrival_notice_apppush() {
			return destination_exps_arrival_notice_apppush;
		}
		public void setDestination_exps_arrival_notice_apppush(
				String destination_exps_arrival_notice_apppush) {
			this.destination_exps_arrival_notice_apppush = destination_exps_arrival_notice_apppush;
		}
		/**
		 * This is the last accessor pair. Like the rest, it returns and stores the reference
		 * unchanged, so a null argument passes straight through.
		 */
		public String getOrigination_exps_push_to_account() {
			return origination_exps_push_to_account;
		}
		public void setOrigination_exps_push_to_account(
				String origination_exps_push_to_account) {
			this.origination_exps_push_to_account = origination_exps_push_to_account;
		}
		
		
		
}
