/*
 * Turns theme JSON and loose color strings into Android color ints. fromJson reads the "primary",
 * "bg", "text" and "textMinor" keys. For each key that is missing or unparsable it falls back to a
 * DEFAULT_ constant, or to white for "bg". parseColor and isValidColor share normalizeHex, which
 * rewrites short and CSS-order hex forms into what Color.parseColor accepts.
 * resolveBackgroundColor reads a component's properties through A2uiBackgroundSpec instead of
 * normalizeHex.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.graphics.Color;

import com.qiyukf.module.log.base.AbsUnicornLog;

import org.json.JSONObject;

public final class A2uiTheme {
    private static final String TAG = "A2uiTheme";

    public static final int DEFAULT_PRIMARY = Color.rgb(51, 126, 255);
    public static final int DEFAULT_TEXT = Color.rgb(31, 41, 55);
    public static final int DEFAULT_TEXT_MINOR = Color.rgb(107, 114, 128);

    private final int primaryColor;
    private final int textColor;
    private final int textMinorColor;

    // the background color is parsed but not kept
    private A2uiTheme(int primaryColor, int backgroundColor, int textColor, int textMinorColor) {
        this.primaryColor = primaryColor;
        this.textColor = textColor;
        this.textMinorColor = textMinorColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextMinorColor() {
        return textMinorColor;
    }

    /**
     * A null theme object and a missing key both end in the fallback, because optString returns an
     * empty string for an absent key and normalizeHex maps null and blank input to null.
     */
    public static A2uiTheme fromJson(JSONObject themeJson) {
        return new A2uiTheme(
                parseColor(themeJson == null ? null : themeJson.optString("primary"), DEFAULT_PRIMARY),
                parseColor(themeJson == null ? null : themeJson.optString("bg"), Color.WHITE),
                parseColor(themeJson == null ? null : themeJson.optString("text"), DEFAULT_TEXT),
                parseColor(themeJson == null ? null : themeJson.optString("textMinor"), DEFAULT_TEXT_MINOR)
        );
    }

    /**
     * Null, blank and unparsable input all yield fallback; only the unparsable case is logged.
     */
    public static int parseColor(String value, int fallback) {
        String normalized = normalizeHex(value);
        if (normalized == null) {
            return fallback;
        }
        try {
            return Color.parseColor(normalized);
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "color parse failed", e);
            return fallback;
        }
    }

    /**
     * Accepts exactly the input that parseColor would turn into a real color, so a true result
     * means parseColor will not fall back for the same string.
     */
    public static boolean isValidColor(String value) {
        String normalized = normalizeHex(value);
        if (normalized == null) {
            return false;
        }
        try {
            Color.parseColor(normalized);
            return true;
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "color validation failed", e);
            return false;
        }
    }

    /**
     * A parsable "backgroundColor" wins. Otherwise a parsable "background" spec gives its
     * backgroundColor, or transparent when that spec carries none. Only when neither parses is
     * fallback returned.
     */
    public static int resolveBackgroundColor(JSONObject properties, int fallback) {
        if (properties == null) {
            return fallback;
        }
        Integer backgroundColor = A2uiBackgroundSpec.parseColor(properties.optString("backgroundColor"));
        if (backgroundColor != null) {
            return backgroundColor;
        }
        A2uiBackgroundSpec background = A2uiBackgroundSpec.parseBackground(properties.optString("background"));
        if (background != null) {
            Integer bgStart = background.backgroundColor;
            return bgStart == null ? Color.TRANSPARENT : bgStart;
        }
        return fallback;
    }

    /**
     * Examples: "#1a3" becomes "#11aa33", "#1a38" becomes "#8811aa33", "#11223344" becomes
     * "#44112233", and "transparent" in any case becomes "#00000000". Any other trimmed text, such
     * as a six-digit hex or a color name, passes through for Color.parseColor to judge.
     */
    private static String normalizeHex(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        if (trimmed.length() == 0) {
            return null;
        }
        if ("transparent".equalsIgnoreCase(trimmed)) {
            return "#00000000";
        }
        // #RGB -> #RRGGBB
        if (trimmed.length() == 4 && trimmed.charAt(0) == '#') {
            char r = trimmed.charAt(1);
            char g = trimmed.charAt(2);
            char b = trimmed.charAt(3);
            return "#" + r + r + g + g + b + b;
        }
        // #RGBA -> #AARRGGBB
        if (trimmed.length() == 5 && trimmed.charAt(0) == '#') {
            char r = trimmed.charAt(1);
            char g = trimmed.charAt(2);
            char b = trimmed.charAt(3);
            char alpha = trimmed.charAt(4);
            return "#" + alpha + alpha + r + r + g + g + b + b;
        }
        // #RRGGBBAA -> #AARRGGBB for Android Color.parseColor
        if (trimmed.length() == 9 && trimmed.charAt(0) == '#') {
            return "#" + trimmed.substring(7, 9) + trimmed.substring(1, 7);
        }
        return trimmed;
    }
}
