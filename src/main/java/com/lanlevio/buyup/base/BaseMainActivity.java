/*
 * Screen base built around one fixed frame layout: onCreate locks portrait, drops the window
 * title, inflates activity_base_main, binds its toolbar, title, back and delete buttons and the
 * news, me and delete groups, tints the status bar, hides the title bar and only then calls the
 * initView hook. Subclasses put their own layout into the content frame with setMainContentView
 * and adjust the shared header through the title, visibility and button setters. Every onResume
 * reads two cached flags and shows or dismisses the floating window through the FloatWindowManager
 * singleton.
 */
package com.lanlevio.buyup.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.floatwindow.FloatWindowManager;
import com.lanlevio.buyup.utils.CacheUtils;
import com.lanlevio.buyup.utils.StatusBarCompat;

public class BaseMainActivity extends AppCompatActivity implements View.OnClickListener {
    public Button btnBack,btnMainDel;  //左上角返回按钮   、右上删除按钮
    public LinearLayout toolbarLayout,llNews,llDel,llMe;         //ToolBar布局
    public View inflaterRootView;
    public TextView tvTitle;
    public FrameLayout contentLayout;
    public RelativeLayout bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Has to come before setContentView below, because window features cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局
        setContentView(R.layout.activity_base_main);

        bg = (RelativeLayout) findViewById(R.id.bg);

        contentLayout = (FrameLayout) findViewById(R.id.content);
        contentLayout.setBackgroundResource(R.drawable.shape_content_tong);

        toolbarLayout = (LinearLayout) findViewById(R.id.title_ll);
        tvTitle = (TextView) findViewById(R.id.title_tv);

        btnBack = (Button) findViewById(R.id.main_all_back_buttom);
        btnMainDel = (Button) findViewById(R.id.main_del_button);

        llNews=(LinearLayout)findViewById(R.id.activity_base_main_ll_news);
        llMe=(LinearLayout)findViewById(R.id.activity_base_main_ll_me);
        llDel=(LinearLayout)findViewById(R.id.activity_base_main_ll_del);
        // Status bar color and the hidden title bar are applied before initView, so a subclass can
        // override either of them from inside initView.
        SetStatusBarColor();
        // The title bar starts GONE; any of the text or resource setMainTitle overloads makes it
        // visible again.
        setMainTitle(false);
        initView();


    }
    /**
     * 初始化布局的方法，在oncreate中调用
     */
    protected void initView() {
    }
    //改变状态栏颜色
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_bu_color_main_tint));
    }
    //改变状态栏颜色
    protected void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);
    }
    //透明状态栏
    protected void SetTranslucentBar() {
        StatusBarCompat.translucentStatusBar(this);
    }

    //设置是否显示中间标题
    public void setMainTitle(boolean isShowTitle) {
        if (isShowTitle)
            toolbarLayout.setVisibility(View.VISIBLE);
        else
            toolbarLayout.setVisibility(View.GONE);
    }
    //设置是否显示新消息和我
    public void setMessageMeShow(boolean isShow){
        // Only ever shows the two groups; passing false leaves their visibility as it was, and
        // hiding goes through setMessageMeHipe.
        if(isShow){
            llNews.setVisibility(View.VISIBLE);
            llMe.setVisibility(View.VISIBLE);
        }
    }
    //设置是否隐藏新消息和我
    public void setMessageMeHipe(boolean isHipe){
        // INVISIBLE keeps the hidden groups' space in the layout, unlike the GONE used for the
        // title bar, so the header does not shift.
        if(isHipe){
            llNews.setVisibility(View.INVISIBLE);
            llMe.setVisibility(View.INVISIBLE);
        }
    }
    //设置是否显示删除
    public void setMessageDelShow(boolean isShow){
        if(isShow){
            llDel.setVisibility(View.VISIBLE);
        }
    }
    //设置是否隐藏删除
    public void setMessageDelHipe(boolean isHipe) {
        if(isHipe){
            llDel.setVisibility(View.INVISIBLE);
        }
    }

    //设置删除按钮背景
    public void setDelButtonDrawable(int drawable) {
        // The int is treated as a drawable resource id and resolved before being set as the delete
        // button background.
        btnMainDel.setBackgroundDrawable(getResources().getDrawable(drawable));
    }


    //加载内容布局
    protected void setMainContentView(int layoutId) {
        // Inflated with no parent, so the XML root's own layout params are dropped and
        // MATCH_PARENT params are set below; each call adds another child to the content frame
        // instead of replacing earlier ones.
        inflaterRootView=getLayoutInflater().inflate(layoutId,null);
        ViewGroup.LayoutParams layp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        inflaterRootView.setLayoutParams(layp);
        contentLayout.addView(inflaterRootView);
    }



    //设置中间Title
    protected void setMainTitle(String title,float textsize){
        // The String overload also makes the title bar visible; the size is applied afterwards and
        // setTextSize(float) reads it in sp.
        setMainTitle(title);
        tvTitle.setTextSize(textsize);
    }
    //设置中间Title
    protected void setMainTitle(int title,float textsize){
        setMainTitle(title);
        tvTitle.setTextSize(textsize);
    }

    //设置中间Title
    protected void setMainTitle(int title) {
        toolbarLayout.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(title));
    }

    //设置中间Title
    public void setMainTitle(String title) {
        toolbarLayout.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    /**
     * 初始化背景颜色
     * @param resid
     */
    protected void setBg(int resid) {
        // The argument goes straight to setBackgroundColor as a packed ARGB value, so a color
        // resource must be resolved before it is passed.
        bg.setBackgroundColor(resid);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * The View parameter lets this be bound as a click handler; it only finishes the activity.
     */
    public void allbuttonfinsh(View view){
        finish();
    }
    /**
     * Switches the title text to black and the back button to the all_back_blue image.
     */
    public void setMainBackground_textcolor(){
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        btnBack.setBackgroundResource(R.mipmap.all_back_blue);
    }

    @Override
    protected void onResume() {

        super.onResume();

        //如果免打扰处于开启状态那么不显示悬浮框
        if(CacheUtils.getBoolean(this,"isRemind",false)){
            return;
        }

        // Both flags default to false when never stored, so without saved settings the floating
        // window is dismissed on every resume.
        boolean openFloatWindow = CacheUtils.getBoolean(this, "isOpenFloatWindow", false);
        final FloatWindowManager floatWindowManager = FloatWindowManager.getInstance();
        if(openFloatWindow){
            //显示悬浮框
            floatWindowManager.applyOrShowFloatWindow(this);
        }else{
            floatWindowManager.dismissWindow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
