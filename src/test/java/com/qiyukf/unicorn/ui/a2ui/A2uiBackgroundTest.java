/*
 * Checks A2uiBackgroundSpec's colour parser (hsl, rgb and rgba in comma and space syntax, 8-digit
 * hex, names) and its background parser on a gradient layer plus a sized, positioned image layer,
 * then A2uiTheme's colour fallbacks and how resolveBackgroundColor chooses between backgroundColor
 * and background.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.graphics.Color;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** CSS colours and backgrounds of A2UI cards, and the card theme read from JSON. */
@RunWith(RobolectricTestRunner.class)
public class A2uiBackgroundTest {

    @Test
    public void colourFunctionsHexAndNamesParse() {
        assertEquals(Integer.valueOf(0xff00ff00), A2uiBackgroundSpec.parseColor("hsl(120, 100%, 50%)"));
        // Alpha 0.5 becomes 0x80 and, in the next line, 100% red becomes 255; the alpha of the
        // 8-digit hex moves from the end to the top byte.
        assertEquals(Integer.valueOf(0x80ff0000), A2uiBackgroundSpec.parseColor("rgba(255,0,0,.5)"));
        assertEquals(Integer.valueOf(0x80ff0000), A2uiBackgroundSpec.parseColor("rgb(100% 0 0 / 0.5)"));
        assertEquals(Integer.valueOf(0x80112233), A2uiBackgroundSpec.parseColor("#11223380"));
        assertEquals(Integer.valueOf(0xffffa500), A2uiBackgroundSpec.parseColor(" Orange "));
        assertNull(A2uiBackgroundSpec.parseColor("rgb(1,2)"));
        assertNull(A2uiBackgroundSpec.parseColor("#12"));
    }

    @Test
    public void backgroundLayersGradientImageAndRepeat() {
        A2uiBackgroundSpec spec = A2uiBackgroundSpec.parseBackground(
                "linear-gradient(to right, red, blue 80%), url('https://cdn.example/a.png') no-repeat center / 50px auto");
        assertEquals(90f, spec.gradient.angle, 0f);
        // 'to right' gives 90 degrees; red has no position so it sits at 0, and blue 80% becomes
        // 0.8.
        assertArrayEquals(new float[]{0f, 0.8f}, spec.gradient.stops, 0f);
        assertEquals("https://cdn.example/a.png", spec.imageUrl);
        assertEquals(false, spec.repeatX);
        // 200x100 bitmap in a 300x300 box at density 2: 100x50, centred
        assertArrayEquals(new float[]{100f, 50f, 100f, 125f}, spec.layout(300f, 300f, 200f, 100f, 2f), 0f);

        assertEquals(Integer.valueOf(Color.WHITE), A2uiBackgroundSpec.parseBackground("#fff").backgroundColor);
        assertNull(A2uiBackgroundSpec.parseBackground("url(ftp://cdn.example/a.png)"));
        assertNull(A2uiBackgroundSpec.parseBackground("red, blue"));
        assertNull(A2uiBackgroundSpec.parseBackground("red blue"));
    }

    @Test
    public void themeNormalisesHexAndFallsBack() throws Exception {
        // '#f00' expands to red, the 8-digit form puts alpha last, and an invalid or missing text
        // colour falls back to the defaults.
        A2uiTheme theme = A2uiTheme.fromJson(new JSONObject("{'primary':'#f00','bg':'#00ff0080','text':'nope'}"));
        assertEquals(Color.RED, theme.getPrimaryColor());
        assertEquals(0x8000ff00, A2uiTheme.parseColor("#00ff0080", 0));
        assertEquals(A2uiTheme.DEFAULT_TEXT, theme.getTextColor());
        assertEquals(A2uiTheme.DEFAULT_TEXT_MINOR, theme.getTextMinorColor());

        // backgroundColor wins over background; a background holding only an image gives
        // transparent, and an unparseable one returns the fallback 7.
        assertEquals(Color.BLUE, A2uiTheme.resolveBackgroundColor(new JSONObject("{'backgroundColor':'blue','background':'red'}"), 7));
        assertEquals(Color.TRANSPARENT, A2uiTheme.resolveBackgroundColor(new JSONObject("{'background':'url(https://cdn.example/a.png)'}"), 7));
        assertEquals(7, A2uiTheme.resolveBackgroundColor(new JSONObject("{'background':'??'}"), 7));
    }
}
