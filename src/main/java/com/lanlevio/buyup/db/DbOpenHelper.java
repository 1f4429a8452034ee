/*
 * Creates and upgrades the app's SQLite schema. On the first open, onCreate builds the user,
 * person, warehouse, two site, coordinate and read_news tables. On a version rise, onUpgrade drops
 * and rebuilds every table except the user and person tables, whose rows survive. tableIsExist
 * guards each drop by checking sqlite_master.
 */
package com.lanlevio.buyup.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens buyupuser.db at DbConst.DB_VERSION. SQLiteOpenHelper calls onCreate when the file has no
 * schema yet and onUpgrade when the stored version is lower.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	public DbOpenHelper(Context context) {
		super(context, DbConst.DB_NAME, null, DbConst.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// For USER_TABLE this builds: create table buyupuser(_id integer primary key
		// autoincrement,name text, membernum text, wangwang text, pwd text);
		StringBuffer sb = new StringBuffer();
		sb.append("create table ")
				.append(DbConst.USER_TABLE)
				.append("(")
				.append(DbConst._ID)
				.append(" integer primary key autoincrement,")
				.append(DbConst._NAME)
				.append(" text, ")
				.append(DbConst._MEMBERNUM)
				.append(" text, ")
				.append(DbConst._WANGWANG)
				.append(" text, ")
				.append(DbConst._PWD)
				.append(" text")
				.append(");");
		db.execSQL(sb.toString());
		// person is created only here. onUpgrade neither drops nor recreates it, so its rows
		// outlive upgrades.
		db.execSQL("create table person(id integer primary key autoincrement,name varchar(64),address varchar(64))");
		// The column names are written literally and must stay in step with the DbConst warehouse
		// constants and with the copy of this statement in onUpgrade.
		db.execSQL("create table warehouse(id integer primary key autoincrement,shortcode varchar(64),name varchar(64),showindex int,currency varchar(64),quxiang_service int,its_expresscomfile text,windowstyle varchar(64),firstname varchar(64),lastname varchar(64),country varchar(64),state varchar(64),city varchar(64),town varchar(64),zipcode varchar(64),whtel varchar(64),localaddressline1 text,localaddressline2 text,enaddressline1 text,enaddressline2 text,chaddressline1 text,chaddressline2 text,storage_period int,enable,boolean,remark text, remark1 text)");
		
		/**
		 * 推荐站点表
		 */
		db.execSQL("create table "
				+ "inviting_site_cs"
				+ "(id integer primary key,name varchar(64),website varchar(64),firstweight varchar(64),addweight varchar(64),firstweight_collect varchar(64),addweight_collect varchar(64),subcharge varchar(64),address text,dutytime varchar(64),tel varchar(64),freeday varchar(64),chargeafterfree varchar(64),"
				+ "limitweight varchar(64),limitweight_lb varchar(64),limitweight_single varchar(64),limitweight_single_lb varchar(64),limitlenght varchar(64),allowcollect varchar(64),allowcollect_hktohk varchar(64),allowprepaid_hktohk varchar(64),smsnote varchar(64),shixiao varchar(64),othernote varchar(64),servicearea varchar(64),noservicearea varchar(64),ziqudianmap varchar(64),enabled boolean,enabled_hktohk boolean,arealine varchar(64),"
				+ "psorzq varchar(64),tui varchar(64),area varchar(64),showindex int,lat double,lng double, lat_gd double, lng_gd double, firstweight_ustohk varchar(64), firstweight_jptohk varchar(64), firstweight_twtohk varchar(64), addweight_ustohk varchar(64), addweight_jptohk varchar(64), addweight_twtohk varchar(64))");
		// inviting_site_cs1 has exactly the same columns as inviting_site_cs. A column change must
		// be made in both statements here and again in both statements in onUpgrade.
		db.execSQL("create table "
				+ "inviting_site_cs1"
				+ "(id integer primary key,name varchar(64),website varchar(64),firstweight varchar(64),addweight varchar(64),firstweight_collect varchar(64),addweight_collect varchar(64),subcharge varchar(64),address text,dutytime varchar(64),tel varchar(64),freeday varchar(64),chargeafterfree varchar(64),"
				+ "limitweight varchar(64),limitweight_lb varchar(64),limitweight_single varchar(64),limitweight_single_lb varchar(64),limitlenght varchar(64),allowcollect varchar(64),allowcollect_hktohk varchar(64),allowprepaid_hktohk varchar(64),smsnote varchar(64),shixiao varchar(64),othernote varchar(64),servicearea varchar(64),noservicearea varchar(64),ziqudianmap varchar(64),enabled boolean,enabled_hktohk boolean,arealine varchar(64),"
				+ "psorzq varchar(64),tui varchar(64),area varchar(64),showindex int,lat double,lng double, lat_gd double, lng_gd double, firstweight_ustohk varchar(64), firstweight_jptohk varchar(64), firstweight_twtohk varchar(64), addweight_ustohk varchar(64), addweight_jptohk varchar(64), addweight_twtohk varchar(64))");
		
		/**
		 * WGC84转GCJ02表
		 */
		db.execSQL("create table wgc84_gcj02(id integer primary key,lat double,lng double,name varchar(64))");

		/***
		 * 新闻是否读过
		 */
		db.execSQL("create table read_news(id integer primary key, title varchar(100), time varchar(60))");
	}

	/**
	 * Ignores oldVersion and newVersion, so every upgrade does the same work. It drops read_news,
	 * warehouse, inviting_site_cs, inviting_site_cs1 and wgc84_gcj02 and recreates them empty,
	 * which discards their rows.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		/***
		 * 表已存在则先删除，再重新建表
		 * */
		if(tableIsExist(db, "read_news")){
			// A plain drop table fails on a missing table, so each drop first checks existence.
			// Without the check, an install that lacks one of these tables would stop the upgrade
			// with an error.
			db.execSQL("drop table read_news");
		}
		if(tableIsExist(db, DbConst.WAREHOUSE_TABLE)){ 
			db.execSQL("drop table "
					+ DbConst.WAREHOUSE_TABLE);
		}
		if(tableIsExist(db, "inviting_site_cs")){
			db.execSQL("drop table inviting_site_cs");
		}
		if(tableIsExist(db, "inviting_site_cs1")){
			db.execSQL("drop table inviting_site_cs1");
		}
		if(tableIsExist(db, "wgc84_gcj02")){
			db.execSQL("drop table wgc84_gcj02");
		}
		// Rebuilds the dropped tables with the same shapes as onCreate. A column added in onCreate
		// must also be added here, or upgraded installs will lack it while fresh installs have it.
		db.execSQL("create table read_news(id integer primary key, title varchar(100), time varchar(60))");
		db.execSQL("create table warehouse(id integer primary key autoincrement,shortcode varchar(64),name varchar(64),showindex int,currency varchar(64),quxiang_service int,its_expresscomfile text,windowstyle varchar(64),firstname varchar(64),lastname varchar(64),country varchar(64),state varchar(64),city varchar(64),town varchar(64),zipcode varchar(64),whtel varchar(64),localaddressline1 text,localaddressline2 text,enaddressline1 text,enaddressline2 text,chaddressline1 text,chaddressline2 text,storage_period int,enable,boolean,remark text,remark1 text)");
		
		// Same column list as in onCreate, so an upgraded install gets an identical site table.
		db.execSQL("create table "
				+ "inviting_site_cs"
				+ "(id integer primary key,name varchar(64),website varchar(64),firstweight varchar(64),addweight varchar(64),firstweight_collect varchar(64),addweight_collect varchar(64),subcharge varchar(64),address text,dutytime varchar(64),tel varchar(64),freeday varchar(64),chargeafterfree varchar(64),"
				+ "limitweight varchar(64),limitweight_lb varchar(64),limitweight_single varchar(64),limitweight_single_lb varchar(64),limitlenght varchar(64),allowcollect varchar(64),allowcollect_hktohk varchar(64),allowprepaid_hktohk varchar(64),smsnote varchar(64),shixiao varchar(64),othernote varchar(64),servicearea varchar(64),noservicearea varchar(64),ziqudianmap varchar(64),enabled boolean,enabled_hktohk boolean,arealine varchar(64),"
				+ "psorzq varchar(64),tui varchar(64),area varchar(64),showindex int,lat double,lng double, lat_gd double, lng_gd double, firstweight_ustohk varchar(64), firstweight_jptohk varchar(64), firstweight_twtohk varchar(64), addweight_ustohk varchar(64), addweight_jptohk varchar(64), addweight_twtohk varchar(64))");
		db.execSQL("create table "
				+ "inviting_site_cs1"
				+ "(id integer primary key,name varchar(64),website varchar(64),firstweight varchar(64),addweight varchar(64),firstweight_collect varchar(64),addweight_collect varchar(64),subcharge varchar(64),address text,dutytime varchar(64),tel varchar(64),freeday varchar(64),chargeafterfree varchar(64),"
				+ "limitweight varchar(64),limitweight_lb varchar(64),limitweight_single varchar(64),limitweight_single_lb varchar(64),limitlenght varchar(64),allowcollect varchar(64),allowcollect_hktohk varchar(64),allowprepaid_hktohk varchar(64),smsnote varchar(64),shixiao varchar(64),othernote varchar(64),servicearea varchar(64),noservicearea varchar(64),ziqudianmap varchar(64),enabled boolean,enabled_hktohk boolean,arealine varchar(64),"
				+ "psorzq varchar(64),tui varchar(64),area varchar(64),showindex int,lat double,lng double, lat_gd double, lng_gd double, firstweight_ustohk varchar(64), firstweight_jptohk varchar(64), firstweight_twtohk varchar(64), addweight_ustohk varchar(64), addweight_jptohk varchar(64), addweight_twtohk varchar(64))");
		
		/**
		 * WGC84转GCJ02表
		 */
		db.execSQL("create table wgc84_gcj02(id integer primary key,lat double,lng double,name varchar(64))");
	}
	
	/**
	 * 判断表是否存在
	 * @param db
	 * @param tableName  表名
	 * @return
	 */
	private boolean tableIsExist(SQLiteDatabase db, String tableName){
		boolean result = false;
        // A null name is treated as a table that does not exist, and no query runs.
        if(tableName == null){
            return false;
        }
        try {
            // Counts sqlite_master rows of type table with the trimmed name. For example,
            // "warehouse " is looked up as "warehouse".
            String sql =  "select count(*) as c from sqlite_master where type ='table' and name ='" + tableName.trim() + "' ";
            Cursor cursor = db.rawQuery(sql, null);
            // count(*) returns one row. A count above zero means the table exists, and zero leaves
            // result false.
            if(cursor.moveToNext()){
                int count = cursor.getInt(0);
                if(count>0){
                    result = true;
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
