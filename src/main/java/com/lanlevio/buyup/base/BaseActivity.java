/*
 * Portrait-locked, title-less activity base whose onCreate calls the subclass's initView and then
 * the initData hook, which does nothing unless overridden.
 */
package com.lanlevio.buyup.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must stay ahead of initView, since window features have to be requested before any
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //初始化布局
        initView();

        //初始化数据
        initData();

    }
    /**
     * 初始化布局的方法，在oncreate中调用
     */
    public abstract void initView();
    /**
     * 初始化数据
     * 如果需要，子activity再进行复写
     */

    public void initData(){

    }
}
