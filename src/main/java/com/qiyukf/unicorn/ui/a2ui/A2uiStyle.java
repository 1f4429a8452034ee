/*
 * Converts CSS-like JSON style objects into Android view state: layout params (size, margins, flex
 * weight, align-self), padding, text attributes, box and layered backgrounds, and LinearLayout
 * gravity. applyLayout edits the view's existing LayoutParams and reads the current parent, so its
 * flex, `flex: none`, `margin-left: auto` and alignSelf handling only takes effect once the view
 * sits in a LinearLayout. applyStyle handles padding, text, box drawing, min/max and size.
 * applyBackground first draws the plain box through applyBoxStyle, then wraps that drawable in an
 * A2uiBackgroundDrawable. Percent widths and heights are not converted here; they are recorded in
 * a weak per-view map that getPercentWidth/getPercentHeight read back. Length strings go through
 * parseDimension, which returns the caller's default on bad input, so unparseable values leave
 * current settings alone.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.DisplayUtil;

import java.util.Locale;
import java.util.WeakHashMap;

import org.json.JSONObject;

final class A2uiStyle {

    /**
     * Weak keys let entries disappear once a view is collected. WeakHashMap is not thread-safe, so
     * every read and write synchronizes on the map itself. cachePercentSize writes entries and the
     * two getters read them.
     */
    private static final WeakHashMap<View, PercentSize> percentSizes = new WeakHashMap<>();

    /**
     * True when either `background` parses to a spec or `backgroundColor` parses to a colour. A
     * null style counts as no background.
     */
    static boolean hasCssBackground(JSONObject style) {
        if (style == null) {
            return false;
        }
        return A2uiBackgroundSpec.parseBackground(style.optString("background")) != null
                || A2uiBackgroundSpec.parseColor(style.optString("backgroundColor")) != null;
    }

    static void applyLayout(View view, JSONObject style) {
        // Only existing LayoutParams are edited, so a view without params is skipped entirely.
        if (style == null || view.getLayoutParams() == null) {
            return;
        }
        // The percent is recorded even though parseSize below turns only an exact "100%" into a
        // size; other percents keep the current width and height.
        cachePercentSize(view, style);
        Context context = view.getContext();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (style.has("width")) {
            // Falls back to the current lp.width. For example "50%" is rejected by parseDimension
            // and leaves width unchanged, "100%" becomes MATCH_PARENT, and "auto" becomes
            // WRAP_CONTENT.
            lp.width = parseSize(context, style.optString("width"), lp.width);
        }
        if (style.has("height")) {
            lp.height = parseSize(context, style.optString("height"), lp.height);
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
            // W3C: shorthand first, then longhand overrides
            int[] shorthand = parseBoxSides(context, style.optString("margin"));
            int left = shorthand[0];
            int top = shorthand[1];
            int right = shorthand[2];
            int bottom = shorthand[3];
            if (style.has("marginLeft")) {
                left = parseDimension(context, style.optString("marginLeft"), left);
            }
            if (style.has("marginTop")) {
                top = parseDimension(context, style.optString("marginTop"), top);
            }
            if (style.has("marginRight")) {
                right = parseDimension(context, style.optString("marginRight"), right);
            }
            if (style.has("marginBottom")) {
                bottom = parseDimension(context, style.optString("marginBottom"), bottom);
            }
            // A side still at -1 had no valid shorthand or longhand, so the margin already on the
            // params is kept.
            if (left >= 0) {
                margins.leftMargin = left;
            }
            if (top >= 0) {
                margins.topMargin = top;
            }
            if (right >= 0) {
                margins.rightMargin = right;
            }
            if (bottom >= 0) {
                margins.bottomMargin = bottom;
            }
        }
        if (lp instanceof LinearLayout.LayoutParams && style.has("flex")) {
            // Only the first token counts, so "1 1 auto" gives weight 1. "none", negatives and
            // garbage give -1, which skips this branch and leaves weight as it was.
            float weight = parseNonNegativeFloat(
                    style.optString("flex", ""), -1f);
            if (weight >= 0) {
                ((LinearLayout.LayoutParams) lp).weight = weight;
                ViewGroup parent = (ViewGroup) view.getParent();
                // W3C Flexbox: when flex > 0, flex-basis defaults to 0%,
                // so weighted items in HBox can shrink below content width.
                // Explicit width/height overrides — honor the explicit size.
                if (weight > 0 && parent instanceof LinearLayout) {
                    LinearLayout pll = (LinearLayout) parent;
                    if (pll.getOrientation() == LinearLayout.HORIZONTAL
                            && !style.has("width")) {
                        lp.width = 0;
                    } else if (pll.getOrientation() == LinearLayout.VERTICAL
                            && !style.has("height")) {
                        lp.height = 0;
                    }
                }
            }
        }
        // `flex: none` in a horizontal parent without an explicit width sizes the child to its
        // content. The weight branch above was already skipped, because "none" parses to -1.
        if (lp instanceof LinearLayout.LayoutParams
                && "none".equalsIgnoreCase(
                style.optString("flex").trim())
                && view.getParent() instanceof LinearLayout) {
            LinearLayout parent = (LinearLayout) view.getParent();
            if (parent.getOrientation() == LinearLayout.HORIZONTAL
                    && !style.has("width")) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        // margin-left: auto — push this item to the right by giving it flex weight,
        // unless a preceding sibling already has a weight
        if (lp instanceof LinearLayout.LayoutParams
                && "auto".equalsIgnoreCase(
                style.optString("marginLeft").trim())
                && view.getParent() instanceof LinearLayout
                && ((LinearLayout) view.getParent()).getOrientation() == LinearLayout.HORIZONTAL) {
            LinearLayout parent = (LinearLayout) view.getParent();
            // Only siblings before this view are scanned. A weighted sibling after it does not
            // stop the auto margin from taking effect.
            int index = parent.indexOfChild(view);
            boolean precedingFlex = false;
            for (int i = 0; i < index; i++) {
                View child = parent.getChildAt(i);
                ViewGroup.LayoutParams childLp = child.getLayoutParams();
                if (childLp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams cLp = (LinearLayout.LayoutParams) childLp;
                    if (cLp.weight > 0) {
                        precedingFlex = true;
                        break;
                    }
                }
            }
            if (!precedingFlex) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                // Math.max keeps any larger weight already set. A weight of 2 stays 2, while 0
                // becomes 1 so the view absorbs the leftover row space.
                llp.weight = Math.max(1, llp.weight);
                // Force content to right-align within its allocated space (matches flex-end behavior)
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    int g = tv.getGravity();
                    // Keeps the vertical gravity bits and replaces only the horizontal part with
                    // RIGHT, so the content sits at the right edge of the space the weight grants.
                    tv.setGravity((g & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.RIGHT);
                } else if (view instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) view;
                    int g = ll.getGravity();
                    ll.setGravity((g & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.RIGHT);
                }
            }
        }
        // align-self works on the parent's cross axis. In a vertical parent, toGravity is asked
        // for horizontal gravity, so "center" becomes CENTER_HORIZONTAL. In a row it becomes
        // CENTER_VERTICAL.
        if (lp instanceof LinearLayout.LayoutParams && style.has("alignSelf")) {
            String json = style.optString("alignSelf");
            ViewParent selfParent = view.getParent();
            int selfGrav = 0;
            if (selfParent instanceof LinearLayout) {
                boolean selfColumn = ((LinearLayout) selfParent).getOrientation() == LinearLayout.VERTICAL;
                selfGrav = toGravity(json, selfColumn, 0);
            }
            // Zero means the keyword was unknown or the parent is not a LinearLayout, and the
            // child's existing gravity is kept.
            if (selfGrav != 0) {
                ((LinearLayout.LayoutParams) lp).gravity = selfGrav;
            }
        }
        // The params object is handed back so the view requests a new layout with the edited
        // values.
        view.setLayoutParams(lp);
    }

    /**
     * Depth-first walk over the root and every descendant, calling release on each
     * A2uiBackgroundDrawable found. Other background types are left untouched.
     */
    static void invalidateBackgrounds(View root) {
        if (root.getBackground() instanceof A2uiBackgroundDrawable) {
            ((A2uiBackgroundDrawable) root.getBackground()).release();
        }
        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            for (int i = 0; i < vg.getChildCount(); i++) {
                invalidateBackgrounds(vg.getChildAt(i));
            }
        }
    }

    /**
     * Returns a fraction in 0..1, or -1 when there is no percent. Example: " 50 % " trims to "50
     * %", and the number before '%' trims to "50", giving 0.5. Values above 100, negative values
     * and unparseable numbers give -1.
     */
    private static float parsePercent(String value) {
        if (value == null) {
            return -1;
        }
        String s = value.trim();
        if (!s.endsWith("%")) {
            return -1;
        }
        float parsedValue;
        try {
            parsedValue = Float.parseFloat(s.substring(0, s.length() - 1).trim());
        } catch (Exception e) {
            AbsUnicornLog.e("A2uiStyle", "percentage parse failed", e);
            return -1;
        }
        if (!isFiniteNonNegative(parsedValue) || parsedValue > 100) {
            return -1;
        }
        return parsedValue / 100f;
    }

    /**
     * applyBoxStyle runs first, so a GradientDrawable holding fill, border and radius may already
     * be the background; it becomes the base layer wrapped below. When neither `background` nor
     * `backgroundColor` parses, whiteDefault chooses between leaving the view as is and using a
     * white spec.
     */
    static void applyBackground(View view, JSONObject style, int radius, int strokePx, boolean whiteDefault) {
        if (view == null) {
            return;
        }
        applyBoxStyle(view, style);
        String bgJson = style.optString("background");
        String colorJson = style.optString("backgroundColor");
        A2uiBackgroundSpec spec = A2uiBackgroundSpec.parseBackground(bgJson);
        Integer color = A2uiBackgroundSpec.parseColor(colorJson);
        if (spec == null && color == null) {
            if (!whiteDefault) {
                return;
            }
            spec = A2uiBackgroundSpec.parseBackground("#ffffff");
        }
        // Reached when only backgroundColor parsed. A spec built from "none" supplies the
        // remaining fields.
        if (spec == null) {
            spec = A2uiBackgroundSpec.parseBackground("none");
        }
        // An explicit backgroundColor takes precedence over a colour carried inside the background
        // shorthand.
        if (color == null) {
            color = spec.backgroundColor;
        }
        int px = parseDimension(view.getContext(), style.optString("borderRadius"), radius);
        float[] perCornerRadii = buildCornerRadii(view.getContext(), style, px);
        int perRadius = parseDimension(view.getContext(), style.optString("borderWidth"), 0);
        String perColor = style.optString("borderColor");
        String border = style.optString("border").trim();
        // Border shorthand tokens fill in only what the longhands left unset. For "1px solid
        // #ccc", the first token supplies the width when borderWidth was missing, "solid" is
        // rejected as a colour, and "#ccc" becomes the colour if A2uiTheme accepts it. An empty
        // border splits into one empty token that matches neither test.
        for (String tok : border.split("\\s+")) {
            if (perRadius <= 0 && looksNumeric(tok)) {
                perRadius = parseDimension(view.getContext(), tok, perRadius);
            }
            if (perColor.length() == 0 && isBorderColor(tok)) {
                perColor = tok;
            }
        }
        // The style's border width is used only when it is positive and paired with a valid
        // colour. Otherwise the caller's strokePx applies.
        int effectiveStroke = (perRadius > 0 && isBorderColor(perColor)) ? perRadius : strokePx;
        // 保存当前 background（可能是之前设置的 GradientDrawable）
        Drawable bg = view.getBackground();
        // 当 background 是图片 URL 且无背景色时，底层使用白色 GradientDrawable
        if (spec.imageUrl != null && color == null) {
            // mutate() gives this view its own copy of the drawable state, so setting white here
            // does not change other views sharing the same constant state.
            if (!(bg instanceof GradientDrawable)) {
                bg = new GradientDrawable();
            } else {
                bg = bg.mutate();
            }
            ((GradientDrawable) bg).setColor(0xffffffff);
            if (perCornerRadii != null) {
                ((GradientDrawable) bg).setCornerRadii(perCornerRadii);
            }
        }
        A2uiBackgroundDrawable drawable = new A2uiBackgroundDrawable(
                bg, spec, view.getResources().getDisplayMetrics().density,
                perCornerRadii, effectiveStroke, color);
        // View.setBackground can replace padding with the drawable's padding, so the current
        // padding is saved and restored around it.
        int l = view.getPaddingLeft();
        int t = view.getPaddingTop();
        int r = view.getPaddingRight();
        int b = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(l, t, r, b);
        drawable.loadImage(view);
    }

    /**
     * Trims and lowercases, maps the short aliases to CSS keywords, and passes everything else
     * through. For example "Between" becomes "space-between", and null becomes "".
     */
    private static String normalizeJustify(String value) {
        if (value == null) {
            return "";
        }
        String v = value.trim().toLowerCase(Locale.US);
        if ("between".equals(v)) {
            return "space-between";
        }
        return "around".equals(v) ? "space-around" : v;
    }

    /**
     * Stores an entry when either axis is a percent, with -1 on the other axis; for example width
     * "50%" and height "20dp" give (0.5, -1). Otherwise any old entry is removed, so restyling
     * without percents clears stale values.
     */
    private static void cachePercentSize(View view, JSONObject style) {
        float pw = parsePercent(style.optString("width"));
        float ph = parsePercent(style.optString("height"));
        synchronized (percentSizes) {
            if (pw >= 0 || ph >= 0) {
                percentSizes.put(view, new PercentSize(pw, ph));
            } else {
                percentSizes.remove(view);
            }
        }
    }

    static void applyStyle(View view, JSONObject style, A2uiTheme theme) {
        if (view == null) {
            return;
        }
        cachePercentSize(view, style);
        String display = style.optString("display");
        // Only hides the view. A later style without `display: none` does not make it visible
        // again.
        if ("none".equalsIgnoreCase(display)) {
            view.setVisibility(View.GONE);
        }

        Context context = view.getContext();
        // W3C CSS: cascade — shorthand yields to per-side longhand
        int[] inherited = parseBoxSides(context, style.optString("padding"));
        int cl = inherited[0];
        boolean hasCl = cl >= 0;
        if (!hasCl) {
            cl = view.getPaddingLeft();
        }
        int ct = hasCl ? inherited[1] : view.getPaddingTop();
        int cr = hasCl ? inherited[2] : view.getPaddingRight();
        int cb = hasCl ? inherited[3] : view.getPaddingBottom();
        // setPadding is called only when the shorthand or at least one valid longhand changed
        // something. Negative or invalid longhands are ignored.
        boolean paddingChanged = hasCl;
        if (style.has("paddingLeft")) {
            int px = parseDimension(context, style.optString("paddingLeft"), -1);
            if (px >= 0) {
                cl = px;
                paddingChanged = true;
            }
        }
        if (style.has("paddingTop")) {
            int px = parseDimension(context, style.optString("paddingTop"), -1);
            if (px >= 0) {
                ct = px;
                paddingChanged = true;
            }
        }
        if (style.has("paddingRight")) {
            int px = parseDimension(context, style.optString("paddingRight"), -1);
            if (px >= 0) {
                cr = px;
                paddingChanged = true;
            }
        }
        if (style.has("paddingBottom")) {
            int px = parseDimension(context, style.optString("paddingBottom"), -1);
            if (px >= 0) {
                cb = px;
                paddingChanged = true;
            }
        }
        if (paddingChanged) {
            view.setPadding(cl, ct, cr, cb);
        }

        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // The size is already converted to pixels by parseDimension, so it is applied with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            int textSize = parseDimension(context, style.optString("fontSize"), -1);
            if (textSize >= 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            String textColor = style.optString("color");
            if (textColor.length() > 0) {
                // The theme text colour is the fallback when the text colour cannot be parsed.
                tv.setTextColor(A2uiTheme.parseColor(textColor, theme.getTextColor()));
            }
            String fw = style.optString("fontWeight");
            int weight = -1;
            // Accepts "normal" (400), "bold" (700), or an integer from 1 to 1000. Anything else
            // leaves weight at -1, and the typeface is left untouched.
            if (fw != null && !fw.trim().isEmpty()) {
                fw = fw.trim();
                if ("normal".equalsIgnoreCase(fw)) {
                    weight = 400;
                } else if ("bold".equalsIgnoreCase(fw)) {
                    weight = 700;
                } else {
                    try {
                        int fwv = Integer.parseInt(fw);
                        if (fwv >= 1 && fwv <= 1000) {
                            weight = fwv;
                        }
                    } catch (Exception e) {
                        AbsUnicornLog.e("A2uiStyle", "font weight parse failed", e);
                    }
                }
            }
            if (weight >= 0) {
                Typeface current = tv.getTypeface();
                // From API 28, Typeface.create(family, weight, italic) honours the exact weight
                // and keeps the current italic state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    boolean italic = current != null && current.isItalic();
                    tv.setTypeface(Typeface.create(current, weight, italic));
                } else {
                    // Below API 28: map CSS weight to closest system family
                    // 100/200 Thin, 300 Light, 400 Regular, 500/600 Medium, 700 Bold, 800/900 Black
                    if (weight <= 200) {
                        tv.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                    } else if (weight <= 300) {
                        tv.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                    } else if (weight <= 400) {
                        tv.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    } else if (weight <= 600) {
                        tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    } else if (weight <= 700) {
                        tv.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                    } else {
                        tv.setTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL));
                    }
                }
            }
            // Runs after fontSize is applied because the natural height comes from the paint's
            // current metrics. Example: lineHeight 60px with ascent -38 and descent 10 gives
            // natural 48, so 12px of extra spacing is added. A smaller lineHeight adds nothing
            // instead of a negative amount.
            int lh = parseDimension(context, style.optString("lineHeight"), -1);
            if (lh > 0) {
                Paint.FontMetricsInt fmi = tv.getPaint().getFontMetricsInt();
                int nat = fmi.descent - fmi.ascent;
                // Clamp extra spacing to non-negative
                tv.setLineSpacing(Math.max(0, lh - nat), 1.0f);
            }
            String textOverflow = style.optString("textOverflow");
            if ("ellipsis".equals(textOverflow)) {
                tv.setEllipsize(TextUtils.TruncateAt.END);
            }
            String whiteSpace = style.optString("whiteSpace");
            if ("nowrap".equals(whiteSpace)) {
                tv.setSingleLine(true);
            }
            // CSS -webkit-line-clamp: limit to N lines + ellipsis
            int clamp = parseNonNegativeInt(style.optString("WebkitLineClamp", ""), -1);
            if (clamp > 0) {
                tv.setMaxLines(clamp);
                tv.setEllipsize(TextUtils.TruncateAt.END);
            }
            // textAlign takes precedence, with `align` as the fallback. Only exact lowercase
            // "left", "center" and "right" change the horizontal gravity, and the vertical bits
            // are kept.
            String align = style.optString("textAlign");
            if (align.length() == 0) {
                align = style.optString("align");
            }
            int vertical = tv.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            if ("center".equals(align)) {
                tv.setGravity(vertical | Gravity.CENTER_HORIZONTAL);
            } else if ("right".equals(align)) {
                tv.setGravity(vertical | Gravity.RIGHT);
            } else if ("left".equals(align)) {
                tv.setGravity(vertical | Gravity.LEFT);
            }
        }
        // Box drawing runs for every view type, after the text attributes.
        applyBoxStyle(view, style);
        if (view instanceof ImageView) {
            String fit = style.optString("objectFit");
            if ("contain".equals(fit)) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if ("cover".equals(fit)) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        int minW = parseDimension(context, style.optString("minWidth"), -1);
        int minH = parseDimension(context, style.optString("minHeight"), -1);
        if (minW >= 0) {
            view.setMinimumWidth(minW);
        }
        if (minH >= 0) {
            view.setMinimumHeight(minH);
        }
        if (view instanceof TextView) {
            int maxW = parseDimension(context, style.optString("maxWidth"), -1);
            int maxH = parseDimension(context, style.optString("maxHeight"), -1);
            if (maxW >= 0) {
                ((TextView) view).setMaxWidth(maxW);
            }
            // When a line clamp is active, maxHeight is not applied, so maxLines alone decides the
            // height.
            int lineClamp = parseNonNegativeInt(style.optString("WebkitLineClamp", ""), -1);
            if (maxH >= 0 && lineClamp <= 0) {
                ((TextView) view).setMaxHeight(maxH);
            }
        }
        // The container receives the raw string and interprets max-width itself.
        if (view instanceof A2uiContainerLayout) {
            // 容器自身处理 max-width
            ((A2uiContainerLayout) view)
                    .setMaxWidth(style.optString("maxWidth"));
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Runs on every call. A missing key gives "", which parseSize returns as the current
            // value, so width and height change only when the style names them.
            int rw = parseSize(context, style.optString("width"), lp.width);
            int rh = parseSize(context, style.optString("height"), lp.height);
            lp.width = rw;
            lp.height = rh;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Null returns def unchanged. Exactly "100%" maps to MATCH_PARENT, and the intrinsic keywords
     * map to WRAP_CONTENT. All other input goes to parseDimension with the same default.
     */
    private static int parseSize(Context context, String json, int def) {
        if (json == null) {
            return def;
        }
        String v = json.trim().toLowerCase(Locale.US);
        // W3C CSS intrinsic: 100% = fill parent available width
        if ("100%".equals(v)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if ("auto".equals(v)
                || "fit-content".equals(v)
                || "max-content".equals(v)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return parseDimension(context, v, def);
    }

    /**
     * Checks only the first character. "1px" and "-2" pass, "solid" does not. Negative values are
     * rejected later by parseDimension.
     */
    private static boolean looksNumeric(String token) {
        if (token.length() == 0) {
            return false;
        }
        char c = token.charAt(0);
        return (c >= '0' && c <= '9') || c == '+' || c == '-' || c == '.';
    }

    static float getPercentWidth(View view) {
        synchronized (percentSizes) {
            PercentSize p = percentSizes.get(view);
            return p == null ? -1 : p.width;
        }
    }

    /**
     * backgroundColor is tried first, then `background`, which counts only if it parses as a plain
     * colour. The method returns without touching the background unless there is a fill, a valid
     * border colour or a positive radius.
     */
    private static void applyBoxStyle(View view, JSONObject style) {
        Context context = view.getContext();
        String bgRaw = style.optString("backgroundColor");
        if (bgRaw.length() == 0) {
            bgRaw = style.optString("background");
        }
        String fillColor = bgRaw;
        String borderColor = style.optString("borderColor");
        int radius = parseDimension(context, style.optString("borderRadius"), 0);
        int borderWidth = parseDimension(context, style.optString("borderWidth"), 0);
        String border = style.optString("border");
        if (border.length() > 0) {
            for (String token : border.trim().split("\\s+")) {
                if (borderWidth <= 0 && looksNumeric(token)) {
                    borderWidth = parseDimension(context, token, borderWidth);
                }
                if (borderColor.length() == 0 && isBorderColor(token)) {
                    borderColor = token;
                }
            }
        }
        Integer fillInt = A2uiBackgroundSpec.parseColor(fillColor);
        boolean hasFill = fillInt != null;
        boolean hasBorder = borderColor.length() > 0 && isBorderColor(borderColor);
        if (!hasFill && !hasBorder && radius <= 0) {
            return;
        }
        Drawable bg = view.getBackground();
        // 已有 GradientDrawable 时复用（mutate），否则新建
        GradientDrawable box;
        if (bg instanceof GradientDrawable) {
            box = (GradientDrawable) bg.mutate();
        } else {
            box = new GradientDrawable();
        }
        // An existing GradientDrawable keeps its colour unless a fill parsed. A new one created
        // only for a radius gets a transparent fill.
        if (hasFill || (!(bg instanceof GradientDrawable) && radius > 0)) {
            box.setColor(hasFill ? fillInt : Color.TRANSPARENT);
        }
        // A stroke needs both a positive width and a colour that isBorderColor accepts.
        if (borderWidth > 0 && hasBorder) {
            int borderColorInt = A2uiTheme.parseColor(borderColor, Color.TRANSPARENT);
            box.setStroke(borderWidth, borderColorInt);
        }
        float[] perCornerRadii = buildCornerRadii(context, style, radius);
        if (perCornerRadii != null) {
            box.setCornerRadii(perCornerRadii);
        }
        // Padding is saved and restored because setBackground can reset it from the drawable.
        int l = view.getPaddingLeft();
        int t = view.getPaddingTop();
        int r = view.getPaddingRight();
        int b = view.getPaddingBottom();
        view.setBackground(box);
        view.setPadding(l, t, r, b);
    }

    /**
     * flexDirection switches orientation only for exact "row" or "column"; other values keep the
     * current one. `main` always holds horizontal gravity and `cross` vertical gravity, so in a
     * column align-items drives the horizontal part and justify-content the vertical part.
     * Example: a row with justifyContent "center" and alignItems "flex-end" gets
     * CENTER_HORIZONTAL|BOTTOM.
     */
    static void applyFlexAlignment(LinearLayout view, JSONObject style) {
        if (view == null) {
            return;
        }
        String direction = style.optString("flexDirection");
        if ("row".equals(direction)) {
            view.setOrientation(LinearLayout.HORIZONTAL);
        } else if ("column".equals(direction)) {
            view.setOrientation(LinearLayout.VERTICAL);
        }
        boolean horizontal = view.getOrientation() == LinearLayout.HORIZONTAL;
        int mainDefault = horizontal ? Gravity.LEFT : Gravity.NO_GRAVITY;
        int crossDefault = horizontal ? Gravity.CENTER_VERTICAL : Gravity.TOP;
        String justify = normalizeJustify(style.optString("justifyContent"));
        String align = style.optString("alignItems");
        // "justify" fills justify-content in a row and align-items in a column when those are unset
        String justifyLegacy = style.optString("justify");
        // The legacy key fills only the property that is empty for the current orientation. An
        // explicit justifyContent or alignItems always wins.
        if (justifyLegacy.length() > 0) {
            if (horizontal && justify.length() == 0) {
                justify = normalizeJustify(justifyLegacy);
            }
            if (!horizontal && align.length() == 0) {
                align = justifyLegacy;
            }
        }
        // space-between and space-around have no gravity equivalent and fall back to the default.
        // The normalized string is passed on to A2uiContainerLayout below.
        int main = horizontal
                ? toGravity(justify, true, mainDefault)
                : toGravity(align, true, mainDefault);
        int cross = horizontal
                ? toGravity(align, false, crossDefault)
                : toGravity(justify, false, crossDefault);
        view.setGravity(main | cross);
        if (view instanceof A2uiContainerLayout) {
            A2uiContainerLayout rl = (A2uiContainerLayout) view;
            // 回传归一化后的 justify-content 与 align-items
            rl.setJustifyContent(justify);
            rl.setStretch(align);
        }
    }

    // Returns {left, top, right, bottom}; all -1 when the value is missing or invalid
    private static int[] parseBoxSides(Context context, String value) {
        // Follows the CSS value count, with the result in left, top, right, bottom order. One
        // token sets all sides, two set vertical then horizontal, three set top, horizontal,
        // bottom, and four run top, right, bottom, left. Example: "1 2 3 4" yields {4,1,2,3}. More
        // than four tokens, or any invalid token, returns all -1.
        int[] sides = {-1, -1, -1, -1};
        if (value != null) {
            String s = value.trim();
            if (s.length() != 0) {
                String[] tokens = s.split("\\s+");
                if (tokens.length >= 1 && tokens.length <= 4) {
                    int[] parsed = new int[tokens.length];
                    for (int i = 0; i < tokens.length; i++) {
                        if ((parsed[i] = parseDimension(context, tokens[i], -1)) < 0) {
                            return sides;
                        }
                    }
                    if (tokens.length == 1) {
                        int all = parsed[0];
                        sides[3] = all;
                        sides[2] = all;
                        sides[1] = all;
                        sides[0] = all;
                        return sides;
                    }
                    if (tokens.length == 2) {
                        sides[0] = sides[2] = parsed[1];
                        sides[1] = sides[3] = parsed[0];
                        return sides;
                    }
                    if (tokens.length == 3) {
                        sides[0] = sides[2] = parsed[1];
                        sides[1] = parsed[0];
                        sides[3] = parsed[2];
                        return sides;
                    }
                    sides[1] = parsed[0];
                    sides[2] = parsed[1];
                    sides[3] = parsed[2];
                    sides[0] = parsed[3];
                    return sides;
                }
            }
        }
        return sides;
    }

    /**
     * Exact lowercase matching only; null, "stretch" and unknown values return def. The
     * horizontalAxis flag picks LEFT/CENTER_HORIZONTAL/RIGHT or TOP/CENTER_VERTICAL/BOTTOM.
     */
    private static int toGravity(String value, boolean horizontalAxis, int def) {
        if ("center".equals(value)) {
            if (horizontalAxis) {
                return Gravity.CENTER_HORIZONTAL;
            }
            return Gravity.CENTER_VERTICAL;
        }
        if (!"end".equals(value) && !"flex-end".equals(value) && !"right".equals(value) && !"bottom".equals(value)) {
            if (!"start".equals(value) && !"flex-start".equals(value) && !"left".equals(value) && !"top".equals(value)) {
                return def;
            }
            if (horizontalAxis) {
                return Gravity.LEFT;
            }
            return Gravity.TOP;
        }
        if (horizontalAxis) {
            return Gravity.RIGHT;
        }
        return Gravity.BOTTOM;
    }

    /**
     * A token must start with '#' or a letter, which rules out widths such as "1px". Border-style
     * and width keywords are then rejected, and the rest is checked by A2uiTheme.isValidColor.
     */
    private static boolean isBorderColor(String token) {
        if (token == null) {
            return false;
        }
        String s = token.trim();
        if (s.length() == 0) {
            return false;
        }
        char first = s.charAt(0);
        if (first != '#' && !Character.isLetter(first)) {
            return false;
        }
        String lower = s.toLowerCase(Locale.ROOT);
        switch (lower) {
            // border style / width keywords are not colors
            case "dashed":
            case "dotted":
            case "double":
            case "groove":
            case "hidden":
            case "medium":
            case "outset":
            case "none":
            case "thin":
            case "inset":
            case "ridge":
            case "solid":
            case "thick":
                return false;
            default:
                return A2uiTheme.isValidColor(s);
        }
    }

    /**
     * Each corner longhand falls back to the shared radius. null is returned only when every
     * corner is non-positive and no radius key is present. Otherwise x/y pairs come in
     * GradientDrawable order: top-left, top-right, bottom-right, bottom-left. Example: radius 8
     * with borderTopLeftRadius "0" gives {0,0,8,8,8,8,8,8}.
     */
    private static float[] buildCornerRadii(Context context, JSONObject style, int radius) {
        int topLeft = parseDimension(context, style.optString("borderTopLeftRadius"), radius);
        int topRight = parseDimension(context, style.optString("borderTopRightRadius"), radius);
        int bottomRight = parseDimension(context, style.optString("borderBottomRightRadius"), radius);
        int bottomLeft = parseDimension(context, style.optString("borderBottomLeftRadius"), radius);
        if (topLeft <= 0 && topRight <= 0 && bottomRight <= 0 && bottomLeft <= 0 && !style.has("borderRadius")
                && !style.has("borderTopLeftRadius") && !style.has("borderTopRightRadius")
                && !style.has("borderBottomRightRadius") && !style.has("borderBottomLeftRadius")) {
            return null;
        }
        float tl = topLeft;
        float tr = topRight;
        float br = bottomRight;
        float bl = bottomLeft;
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    static int parseDimension(Context context, String value, int def) {
        // Strings containing '%' and the word "auto" are never lengths here, so they return def.
        // Unit suffixes are matched after lowercasing, so "12DP" is accepted.
        if (value != null && value.length() != 0 && value.indexOf('%') < 0) {
            String s = value.trim().toLowerCase(Locale.US);
            if (!"auto".equals(s)) {
                try {
                    if (s.endsWith("dp")) {
                        float parsed = Float.parseFloat(s.substring(0, s.length() - 2));
                        if (isFiniteNonNegative(parsed)) {
                            return DisplayUtil.dpToPx(context, parsed);
                        }
                    } else if (s.endsWith("sp")) {
                        float parsed = Float.parseFloat(s.substring(0, s.length() - 2));
                        if (isFiniteNonNegative(parsed)) {
                            return DisplayUtil.spToPx(parsed);
                        }
                    } else if (s.endsWith("px")) {
                        float parsed = Float.parseFloat(s.substring(0, s.length() - 2));
                        if (isFiniteNonNegative(parsed)) {
                            return DisplayUtil.dpToPx(context, parsed);
                        }
                    } else {
                        // A bare number is treated as dp; for example "12" becomes dpToPx(12).
                        // Negative, NaN and infinite values skip the return and fall through to
                        // def.
                        float parsed = Float.parseFloat(s);
                        if (isFiniteNonNegative(parsed)) {
                            return DisplayUtil.dpToPx(context, parsed);
                        }
                    }
                } catch (Exception e) {
                    // A failed parse is logged and the default is returned, so one malformed value
                    // never aborts styling.
                    AbsUnicornLog.e("A2uiStyle", "dimension parse failed", e);
                }
            }
        }
        return def;
    }

    private static boolean isFiniteNonNegative(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value) && value >= 0.0F;
    }

    // Parses the first token of a flex value; "none" or invalid values yield the default
    private static float parseNonNegativeFloat(String value, float def) {
        if (value == null) {
            return def;
        }
        String s = value.trim();
        if (s.length() == 0 || "none".equalsIgnoreCase(s)) {
            return def;
        }
        // Only the first token is read, so a three-part flex such as "2 1 0%" yields 2.
        String first = s.split("\\s+")[0];
        try {
            float parsed = Float.parseFloat(first);
            if (isFiniteNonNegative(parsed)) {
                return parsed;
            }
        } catch (Exception e) {
            AbsUnicornLog.e("A2uiStyle", "float parse failed", e);
        }
        return def;
    }

    /**
     * Example: "3" gives 3, while "-1" and "2.5" give def; the latter's NumberFormatException is
     * logged.
     */
    private static int parseNonNegativeInt(String value, int def) {
        if (value != null && !value.trim().isEmpty()) {
            try {
                int parsed = Integer.parseInt(value.trim());
                if (parsed >= 0) {
                    return parsed;
                }
            } catch (Exception e) {
                AbsUnicornLog.e("A2uiStyle", "int parse failed", e);
            }
        }
        return def;
    }

    /**
     * Returns -1 when the view has no entry. An entry created only for a percent width also
     * reports -1 here.
     */
    static float getPercentHeight(View view) {
        synchronized (percentSizes) {
            PercentSize p = percentSizes.get(view);
            return p == null ? -1 : p.height;
        }
    }

    /**
     * Percent width/height as a fraction (0..1), -1 when not set.
     */
    private static final class PercentSize {
        final float width;
        final float height;

        PercentSize(float w, float h) {
            width = w;
            height = h;
        }
    }
}
