/*
 * Holds process-wide objects that are built once when the application starts, so that static
 * getters can reach them from anywhere without a Context.
 */
package com.lanlevio.buyup.application;

import android.app.Application;
import android.os.Handler;

import com.lanlevio.buyup.db.DbOpenHelper;

/**
 * 应用入口：保存全局的 Application、主线程 Handler 和数据库帮助类
 */
public class BaseApplication extends Application {
    private static BaseApplication application;
    private static Handler mainHandler;
    private static DbOpenHelper dbOpenHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // These fields are only assigned in onCreate, so every getter returns null if it is called
        // before the Application has been created.
        application = this;
        mainHandler = new Handler(getMainLooper());
        dbOpenHelper = new DbOpenHelper(this);
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static DbOpenHelper getDbOpenHelper() {
        return dbOpenHelper;
    }
}
