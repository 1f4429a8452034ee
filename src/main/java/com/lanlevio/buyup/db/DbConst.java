/*
 * Holds the database file name and version, and the table and column names for the user and
 * warehouse tables. Implementing BaseColumns adds _ID, which DbOpenHelper uses as the user table's
 * autoincrement key. Raising DB_VERSION makes SQLiteOpenHelper run onUpgrade on existing installs.
 */
package com.lanlevio.buyup.db;

import android.provider.BaseColumns;

public class DbConst implements BaseColumns {
	//数据库版本号
	public static final int DB_VERSION = 3;

	// 数据库中的用户信息表名buyupuser;
	// 用户名字段name;
	// 用户会员号membernum;
	// 用户旺旺号wangwang
	// 用户密码pwd
	public static final String USER_TABLE = "buyupuser";
	/**
	 * These four columns belong to USER_TABLE. _NAME has the same value as the warehouse NAME
	 * column but refers to a different table.
	 */
	public static final String _NAME = "name";
	public static final String _MEMBERNUM = "membernum";
	public static final String _WANGWANG = "wangwang";
	public static final String _PWD = "pwd";
	
	// 数据库名称buyupuser.db;
	// 仓库表名warehouse;
	public static final String DB_NAME = "buyupuser.db";
	/**
	 * DbOpenHelper writes the warehouse table's SQL as a literal instead of using these constants.
	 * A rename here therefore leaves the schema unchanged, and queries built from the new name
	 * would not find the column.
	 */
	public static final String WAREHOUSE_TABLE = "warehouse";
	
	/**
	 * 仓库表的简码字段
	 */
	public static final String SHORT_CODE = "shortcode";
	/**
	 * 仓库表的名称字段
	 */
	public static final String NAME = "name";
	/**
	 * 仓库表的排序字段
	 */
	public static final String SHOW_INDEX = "showindex";
	/**
	 * 仓库表的货币字段
	 */
	public static final String CURRENCY = "currency";
	/**
	 * 仓库表的香去服务字段
	 */
	public static final String QU_XIANG_SERVICE = "quxiang_service";
	/**
	 * 仓库表的快递模板字段
	 */
	public static final String ITS_EXPRESS_COM_FILE = "its_expresscomfile";
	/**
	 * 仓库表的窗口类型字段
	 */
	public static final String WINDOW_STYLE = "windowstyle";
	/**
	 * Warehouse contact name columns. The CREATE statement lists firstname before lastname, but
	 * column order does not matter for lookups by name.
	 */
	public static final String LAST_NAME = "lastname";
	public static final String FIRST_NAME = "firstname";
	/**
	 * 仓库表的国家字段
	 */
	public static final String COUNTRY = "country";

	/**
	 * 仓库表的省
	 */
	public static final String STATE = "state";
	/**
	 * 仓库表的市
	 */
	public static final String CITY = "city";
	/**
	 * 仓库表的区
	 */
	public static final String TOWN = "town";
	/**
	 * 仓库表的邮编
	 */
	public static final String ZIP_CODE = "zipcode";
	/**
	 * 仓库表的电话
	 */
	public static final String WHTEL = "whtel";
	/**
	 * 仓库表的本地地址行1
	 */
	public static final String LOCAL_ADDRESS_LINE1 = "localaddressline1";
	/**
	 * 仓库表的本地地址行2
	 */
	public static final String LOCAL_ADDRESS_LINE2 = "localaddressline2";
	/**
	 * 仓库表的英文地址行1
	 */
	public static final String EN_ADDRESS_LINE1 = "enaddressline1";
	/**
	 * 仓库表的英文地址行2
	 */
	public static final String EN_ADDRESS_LINE2 = "enaddressline2";
	/**
	 * 仓库表的香港地址行1
	 */
	public static final String CH_ADDRESS_LINE1 = "chaddressline1";
	/**
	 * 仓库表的香港地址行2
	 */
	public static final String CH_ADDRESS_LINE2 = "chaddressline2";
	/**
	 * 仓库表的存储期限
	 */
	public static final String STORAGE_PERIOD = "storage_period";
	/**
	 * 仓库表的可用
	 */
	public static final String ENABLE = "enable";
	/**
	 * 仓库表的备注(金额)
	 */
	public static final String REMARK = "remark";
	/**
	 * 仓库表的备注1(时间)
	 */
	public static final String REMARK1 = "remark1";

	/**
	 * read_news has a title column. No table created by DbOpenHelper has a description column.
	 */
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
}
