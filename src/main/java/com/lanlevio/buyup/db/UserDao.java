/*
 * Reads the logged-in user's name, member number and wangwang id from the common_shared_preference
 * store into a UserInfo. Missing keys come back as empty strings, never null.
 */
package com.lanlevio.buyup.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlevio.buyup.data.OrderClassify;

public class UserDao {
	/** 接口的 md5code（应用的密钥） */
	public static String userMd5 = OrderClassify.odrerMD5;
	private final Context context;

	public UserDao(Context context) {
		this.context = context;
	}

	/**
	 * UserInfo is a non-static inner class, so creating one needs an enclosing UserDao instance.
	 */
	public class UserInfo {
		public String name;
		public String membernum;
		public String wangwang;

		public UserInfo(String name, String membernum) {
			this.name = name;
			this.membernum = membernum;
		}
	}
	
	public UserInfo getFenUserInfo() {
		// SharedPreferences初始化
		String ACCOUNT_SHARED_PREF = "common_shared_preference";
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences pref = context.getSharedPreferences(ACCOUNT_SHARED_PREF, 0);
		String sharedName = "after_login_email";
		String sharedMembernum = "membernum";
		// The name field is filled from the after_login_email key, not from a key called name.
		String name = pref.getString(sharedName, "");
		String membernum = pref.getString(sharedMembernum, "");
		UserInfo info = new UserInfo(name, membernum);
		info.wangwang = pref.getString("wangwang", "");
		return info;
	}
}
