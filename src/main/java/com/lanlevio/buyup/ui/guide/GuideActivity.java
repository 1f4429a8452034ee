/*
 * Shows a tutorial screen whose banner pages through image URLs passed in the launching intent,
 * with four text buttons that jump the banner to fixed page indices. A top bar slides right and
 * fades to half opacity once the finger drags vertically, and it slides back after the finger
 * lifts and 600 ms pass with no new touch. dispatchTouchEvent drives this by reading every touch
 * before the views do: it hides the bar on move, and on lift it schedules a FloatTask that posts
 * showFloatImage to the UI thread. The slide distance is measured once, after the first layout
 * pass.
 */
package com.lanlevio.buyup.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends BaseMainActivity implements View.OnClickListener {

    //MZBanner
    private MZBannerView mzBannerView;

    //引导图片地址
    private List<String> guideImageList = new ArrayList<>();

    /**
     * Created anew on each lift while the bar is hidden; a touch within 600 ms of that lift
     * cancels it, so the bar stays hidden.
     */
    private Timer timer;

    //顶部
    private LinearLayout linearLayout;

    //判断控件是否在显示
    private boolean isShowFloatImage = true;

    //上次抬起的时间，用于模拟双击
    private long upTime;
    //顶部隐藏时平移的距离，布局完成后测量
    private int moveDistance;

    /**
     * Y of the previous touch event, reset on each down and each move, so the hide threshold
     * compares consecutive events rather than the total drag.
     */
    private float startY;

    @Override
    protected void initView() {
        super.initView();

        setMainContentView(R.layout.activity_guide);
        setMainTitle(true);
        setMainTitle("新手教程");
        init();
    }

    private void init() {
        TextView tv1 = findViewById(R.id.activity_main_tv_one);
        TextView tv2 = findViewById(R.id.activity_main_tv_two);
        TextView tv3 = findViewById(R.id.activity_main_tv_three);
        TextView tv4 = findViewById(R.id.activity_main_tv_four);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        mzBannerView = findViewById(R.id.my_banner);
        linearLayout = findViewById(R.id.activity_main_linear_layout);
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d("Tag", "控件宽度" + linearLayout.getWidth());
                // Shifts the bar right until its centre reaches the screen edge. With a 1080 px
                // screen, right edge 1000 and width 200, that is 1080 - 1000 + 100 = 180 px. Until
                // this runs, moveDistance is 0.
                moveDistance = getDisplayMetrics(GuideActivity.this)[0] - linearLayout.getRight() + linearLayout.getWidth() / 2;
                // Removing the listener keeps later layout passes from remeasuring.
                linearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        initGuideImageList();


        mzBannerView.setPages(guideImageList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        mzBannerView.start();


    }

    private void initGuideImageList() {
        // The launching intent must carry a serializable list under imageUrlList; if it is
        // missing, the extra is null and addAll throws NullPointerException.
        @SuppressWarnings("unchecked") List<String> imageUrlList = (List<String>) getIntent().getSerializableExtra("imageUrlList");
        guideImageList.addAll(imageUrlList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_tv_one:
                mzBannerView.getViewPager().setCurrentItem(0);
                break;
            case R.id.activity_main_tv_two:
                mzBannerView.getViewPager().setCurrentItem(4);
                break;
            case R.id.activity_main_tv_three:
                mzBannerView.getViewPager().setCurrentItem(9);
                break;
            case R.id.activity_main_tv_four:
                mzBannerView.getViewPager().setCurrentItem(14);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            // 当手指按下的时候
            case MotionEvent.ACTION_DOWN:
                // Repeated taps cancel each pending reshow, so the bar stays hidden. timer is
                // non-null here because upTime is only set together with creating it; while upTime
                // is still 0, the difference is far above 600.
                if ((System.currentTimeMillis() - upTime) < 600) {//模拟双击
                    timer.cancel();
                }
                this.startY = ev.getY();

                break;
            // 当手指离开的时候
            case MotionEvent.ACTION_UP:
                if (!isShowFloatImage) {
                    upTime = System.currentTimeMillis();
                    timer = new Timer();
                    timer.schedule(new FloatTask(), 600);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // A single move step of more than 10 px, such as 100 to 115, hides the bar. This
                // only happens while the bar is shown, so the hide animation does not restart on
                // every move.
                float endY = ev.getY();
                //滑动距离超过10时隐藏顶部
                if (Math.abs(startY - endY) > 10 && isShowFloatImage) {
                    hideFloatImage(this.moveDistance);
                }
                startY = endY;
                break;
        }
        // The event is still passed on, so the banner and buttons receive every touch.
        return super.dispatchTouchEvent(ev);
    }


    private void showFloatImage(int i) {
        Log.d("debug", "显示动画执行");
        isShowFloatImage = true;

        // Slides from the hidden offset i back to 0 while opacity rises from 0.5 to 1, both over
        // 300 ms.
        TranslateAnimation animationTra = new TranslateAnimation(i, 0, 0, 0);
        animationTra.setDuration(300); // 设置动画持续时间

        //透明度动画
        AlphaAnimation animationAlpha = new AlphaAnimation(0.5f, 1f);
        animationAlpha.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animationTra);
        animationSet.addAnimation(animationAlpha);
        //利用set里可以添加多个动画,同时进行

        linearLayout.startAnimation(animationSet);

    }

    private void hideFloatImage(int i) {
        Log.d("debug", "隐藏动画执行");
        isShowFloatImage = false;
        TranslateAnimation animationTra = new TranslateAnimation(0, i, 0, 0);
        animationTra.setDuration(300); // 设置动画持续时间

        //透明度动画
        AlphaAnimation animationAlpha = new AlphaAnimation(1f, 0.5f);
        animationAlpha.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        // Fill-after holds the bar at its shifted, half-transparent end state; without it the bar
        // would jump back when the 300 ms end.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animationTra);
        animationSet.addAnimation(animationAlpha);
        //利用set里可以添加多个动画,同时进行

        linearLayout.startAnimation(animationSet);
    }

    protected class FloatTask extends TimerTask {
        @Override
        public void run() {
            // Timer runs tasks on its own thread, and the animation must start on the UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showFloatImage(moveDistance);
                }
            });
        }
    }

    private int[] getDisplayMetrics(Context cxt) {
        int[] wh = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity or this cast throws ClassCastException; the result holds
        // width then height, in pixels.
        Activity act = (Activity) cxt;
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        wh[0] = dm.widthPixels;
        wh[1] = dm.heightPixels;
        return wh;
    }

    /**
     * createView inflates one banner page and keeps its ImageView, which onBind then fills from
     * that page's URL string.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
            mImageView = view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            GlideUrl glideUrl = new GlideUrl(data, new LazyHeaders.Builder()
                    .addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_2) AppleWebKit/537.36" +
                            "(KHTML, like Gecko) Chrome 47.0.2526.106 Safari/537.36")
                    .build());
            // The request carries a browser User-Agent header.
            Glide.with(context)
                    .load(glideUrl)
                    .into(mImageView);
        }
    }
}
