/*
 * Horizontal strip of text tabs for a ViewPager. setViewPager registers the strip as a page-change
 * listener, builds one equal-width tab for each adapter page and highlights the current page.
 * Tapping a tab calls setCurrentItem, and the onPageSelected that follows moves the highlight.
 * Every page event is then passed on to one optional delegate.
 */
package com.lanlevio.buyup.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;

/**
 * ViewPager 的标签栏：每页一个标签，点击切换页面，选中的标签高亮
 */
public class PagerTab extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Optional outside listener; it receives each page event after the strip has handled it.
     */
    private ViewPager.OnPageChangeListener delegateListener;

    public PagerTab(Context context) {
        this(context, null);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab row stretch to the full width when the tabs are narrower than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The tabs reflect the adapter's count at this moment; with no adapter the strip is left
        // empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty label.
            addTab(i, title == null ? "" : title.toString());
        }
        updateSelection(pager.getCurrentItem());
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Converts 12 dp to pixels, so at density 3 the padding is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured for each tab, so each tab opens its own page.
                viewPager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 gives every tab an equal share of the row.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /** 修改第 index 个标签的文字 */
    public void editTextTabs(int index, String text) {
        // getChildAt returns null for an index out of range, and that case is ignored.
        View tab = tabsContainer.getChildAt(index);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(text);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    private void updateSelection(int position) {
        // Every tab is recolored on each call, so only the tab at position stays selected; all the
        // others get one fixed text color.
        int selected = ContextCompat.getColor(getContext(), R.color.buyupapp_bu_color_main_tint);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because only addTab puts views into this container, and it always
            // adds TextViews.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selected : 0xFF666666);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (delegateListener != null) {
            delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The highlight is updated before the delegate runs, so the delegate already sees the new
        // selection.
        updateSelection(position);
        if (delegateListener != null) {
            delegateListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegateListener != null) {
            delegateListener.onPageScrollStateChanged(state);
        }
    }
}
