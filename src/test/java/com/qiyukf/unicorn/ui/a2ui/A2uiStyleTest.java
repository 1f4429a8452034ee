/*
 * Tests how A2uiStyle turns CSS-like JSON into view properties, under Robolectric at xhdpi, where
 * one style unit becomes two pixels. applyStyle covers padding, text, colour, size and visibility,
 * and applyLayout covers flex weight, margins and self-alignment. applyFlexAlignment, together
 * with A2uiContainerLayout's measuring, covers percent sizes, spacing and stretching. Each test
 * builds plain views, applies a style, then reads the results back in pixels.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** CSS-like A2UI styles applied to views and the card's flex container, at density 2 (xhdpi). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class A2uiStyleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A theme built from null JSON holds the defaults, and its text colour is the fallback
     * expected when a colour cannot be read.
     */
    private final A2uiTheme theme = A2uiTheme.fromJson(null);

    @Test
    public void textStyleSetsPaddingFontColourAlignAndClamp() throws Exception {
        TextView text = new TextView(context);
        text.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        // The shorthand '4 8' gives 4 units top and bottom and 8 left and right, and paddingTop
        // then replaces only the top value.
        A2uiStyle.applyStyle(text, new JSONObject("{'padding':'4 8','paddingTop':'1','fontSize':'12','color':'#f00',"
                + "'textAlign':'center','WebkitLineClamp':'2','width':'auto','height':'30'}"), theme);

        // Left is 8 × 2 = 16, top is paddingTop 1 × 2 = 2, and bottom keeps the shorthand 4 × 2 =
        // 8.
        assertEquals(16, text.getPaddingLeft());
        assertEquals(2, text.getPaddingTop());
        assertEquals(8, text.getPaddingBottom());
        // 12 units at density 2 give 24 px.
        assertEquals(24f, text.getTextSize(), 0f);
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(2, text.getMaxLines());
        // 'auto' maps to WRAP_CONTENT, while the numeric height 30 becomes 60 px.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, text.getLayoutParams().width);
        assertEquals(60, text.getLayoutParams().height);

        // an unreadable colour falls back to the theme's text colour; display none hides
        A2uiStyle.applyStyle(text, new JSONObject("{'color':'rgb(0,0,255)','display':'none'}"), theme);
        assertEquals(theme.getTextColor(), text.getCurrentTextColor());
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void flexItemInRowGetsWeightAndMargins() throws Exception {
        A2uiContainerLayout row = new A2uiContainerLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        View item = new View(context);
        row.addView(item, new LinearLayout.LayoutParams(-2, -2));
        // Margin '2 4' gives 2 vertical and 4 horizontal units, and marginTop 3 replaces the top.
        A2uiStyle.applyLayout(item, new JSONObject("{'flex':'1 1 auto','margin':'2 4','marginTop':'3','alignSelf':'end'}"));

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
        assertEquals(1f, lp.weight, 0f);
        // Flex grow 1 becomes weight 1 with zero width along the row's main axis, so the weight
        // alone decides the share.
        assertEquals(0, lp.width);
        assertEquals(6, lp.topMargin);
        assertEquals(8, lp.leftMargin);
        assertEquals(4, lp.bottomMargin);
        // In a horizontal row, 'end' on the cross axis is the bottom edge.
        assertEquals(Gravity.BOTTOM, lp.gravity);
    }

    @Test
    public void containerSizesPercentChildrenSpacesBetweenAndStretches() throws Exception {
        A2uiContainerLayout row = new A2uiContainerLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        View half = new View(context);
        View fixed = new View(context);
        row.addView(half, new LinearLayout.LayoutParams(-2, -2));
        row.addView(fixed, new LinearLayout.LayoutParams(-2, -2));
        A2uiStyle.applyStyle(half, new JSONObject("{'width':'50%'}"), theme);
        A2uiStyle.applyStyle(fixed, new JSONObject("{'width':'50','height':'25%'}"), theme);
        A2uiStyle.applyFlexAlignment(row, new JSONObject("{'justifyContent':'between','alignItems':'stretch'}"));

        row.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 600, 200);

        // 50% of the 600 px row is 300, and stretch fills the full 200 px height.
        assertEquals(300, half.getWidth());
        assertEquals(200, half.getHeight());
        // Width 50 is 100 px, and 'between' pushes the last child to the right edge: 600 − 100 =
        // 500.
        assertEquals(500, fixed.getLeft());
        assertEquals(600, fixed.getRight());
        // a percent height on the cross axis is kept, not stretched
        assertEquals(50, fixed.getHeight());
        // the percent size is applied only while measuring
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, half.getLayoutParams().width);
    }
}
