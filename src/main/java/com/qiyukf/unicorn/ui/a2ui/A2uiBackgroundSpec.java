/*
 * Parses a CSS-style background shorthand into a color, an image URL, repeat flags, position, size
 * and an optional linear gradient, then computes where a bitmap is drawn inside a container.
 * parseBackground splits the input at top-level commas into at most two layers. A leading
 * linear-gradient layer goes to parseLinearGradient, and any second layer must carry an image URL.
 * A single plain layer goes to parseBackgroundLayer, which splits it on whitespace and '/' and
 * consumes tokens by kind. Any malformed or repeated component makes the whole parse return null
 * rather than a partial spec. layout later resolves the stored size and position against the
 * container size and density.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.qiyukf.module.log.base.AbsUnicornLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

final class A2uiBackgroundSpec {

    /**
     * Optional sign, then digits with an optional fraction or a fraction that starts with a dot,
     * then an optional px or % suffix; exponents are not accepted, so "1e2px" fails.
     */
    private static final Pattern LENGTH_PATTERN = Pattern.compile("[+-]?(?:[0-9]+(?:\\.[0-9]*)?|\\.[0-9]+)(?:px|%)?");
    /**
     * Same number shape but with an optional exponent and no unit; used for gradient angles and
     * stop percentages.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("[+-]?(?:[0-9]+(?:\\.[0-9]*)?|\\.[0-9]+)(?:[eE][+-]?[0-9]+)?");

    /**
     * Stays null when the layer has no color token; a second color token in one layer rejects the
     * layer.
     */
    Integer backgroundColor;
    /**
     * Holds only an http or https URL that has a host; stays null for "none" or when no image is
     * given.
     */
    String imageUrl;
    /**
     * Both axes repeat by default; a repeat keyword overwrites both flags together.
     */
    boolean repeatX = true;
    boolean repeatY = true;
    /**
     * Set only by parseBackground, and only when the first layer is a linear-gradient.
     */
    GradientSpec gradient;

    /**
     * A null width or height means auto for that axis; layout reads these only when sizeKeyword is
     * neither cover nor contain.
     */
    private LengthSpec sizeWidth;
    private LengthSpec sizeHeight;
    private String sizeKeyword = "auto";
    /**
     * Both axes default to a 0% offset measured from the start edge, which puts the image at the
     * top-left.
     */
    private PositionSpec positionX = percentPosition(0f);
    private PositionSpec positionY = percentPosition(0f);

    /**
     * Builds an offset as a percentage of the free space, measured from the left or top edge: 0 is
     * the start, 50 is the center and 100 is the far edge.
     */
    private static PositionSpec percentPosition(float percent) {
        return new PositionSpec(new LengthSpec(percent, true), false);
    }

    private static Float parseNumber(String value) {
        // The pattern check runs first, so words such as "NaN" or "Infinity" never reach
        // Float.parseFloat; parseFiniteFloat still rejects values that overflow, such as "1e40".
        if (!NUMBER_PATTERN.matcher(value).matches()) {
            return null;
        }
        try {
            return parseFiniteFloat(value);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static boolean isLeftOrRight(String value) {
        return "left".equals(value) || "right".equals(value);
    }

    /**
     * Any valid length also counts, so "10px", "50%" or a bare "0" starts a position group in
     * parseBackgroundLayer.
     */
    private static boolean isPositionKeyword(String value) {
        return isLeftOrRight(value)
                || isVerticalSide(value)
                || "center".equals(value)
                || parseLength(value) != null;
    }

    private static boolean isRepeatKeyword(String value) {
        return "repeat".equals(value)
                || "no-repeat".equals(value)
                || "repeat-x".equals(value)
                || "repeat-y".equals(value);
    }

    /**
     * Splits off the unit and keeps the sign: "12px" gives 12 pixels, "-50%" gives -50 percent,
     * "0" gives a zero pixel length and "5" gives null.
     */
    private static LengthSpec parseLength(String value) {
        if (!LENGTH_PATTERN.matcher(value).matches()) {
            return null;
        }
        boolean percent = value.endsWith("%");
        boolean pixel = value.endsWith("px");
        int suffixLength = percent ? 1 : (pixel ? 2 : 0);
        try {
            float number = parseFiniteFloat(value.substring(0, value.length() - suffixLength));
            // A value without unit is only accepted when it is zero
            return percent || pixel || number == 0f ? new LengthSpec(number, percent) : null;
        } catch (Exception e) {
            AbsUnicornLog.e("A2uiBackgroundSpec", "background length parse failed", e);
            return null;
        }
    }

    /**
     * Turns NaN and infinite results into NumberFormatException, so callers treat overflow the
     * same way as malformed text.
     */
    private static float parseFiniteFloat(String value) {
        float number = Float.parseFloat(value);
        if (Float.isNaN(number) || Float.isInfinite(number)) {
            throw new NumberFormatException();
        }
        return number;
    }

    static A2uiBackgroundSpec parseBackground(String style) {
        // A null input, an unbalanced quote or parenthesis, a backslash, a top-level semicolon or
        // an empty piece all yield null here.
        List<String> layers = splitTopLevelCommas(style);
        if (layers == null || layers.isEmpty() || layers.size() > 2) {
            return null;
        }
        // The prefix is matched case-insensitively, and a gradient is recognized only in the first
        // layer.
        if (layers.get(0).toLowerCase(Locale.US).startsWith("linear-gradient(")) {
            GradientSpec gradient = parseLinearGradient(layers.get(0));
            if (gradient == null) {
                return null;
            }
            // One layer gives a default spec that carries only the gradient; with two layers the
            // second must supply an image URL, so a second layer of only a color or "none" is
            // rejected.
            A2uiBackgroundSpec spec = layers.size() == 1 ? new A2uiBackgroundSpec()
                    : parseBackgroundLayer(layers.get(1));
            if (spec == null || (layers.size() == 2 && spec.imageUrl == null)) {
                return null;
            }
            spec.gradient = gradient;
            return spec;
        }
        // Two layers without a leading gradient are rejected.
        return layers.size() == 1 ? parseBackgroundLayer(layers.get(0)) : null;
    }

    private static A2uiBackgroundSpec parseBackgroundLayer(String layer) {
        // Each branch of the loop below advances index by the number of tokens it consumes. Image,
        // repeat, position and "scroll" may each appear once, and the tests run in that order, so
        // a token that fits none of them must parse as a color or the layer fails.
        List<String> tokens = splitByWhitespace(layer);
        if (tokens == null || tokens.isEmpty()) {
            return null;
        }
        A2uiBackgroundSpec spec = new A2uiBackgroundSpec();
        boolean parsedRepeat = false;
        boolean parsedPosition = false;
        boolean parsedImage = false;
        boolean parsedAttachment = false;
        for (int index = 0; index < tokens.size(); ) {
            String token = tokens.get(index);
            String lower = token.toLowerCase(Locale.US);
            // "none" uses up the single image slot but leaves imageUrl null.
            if (lower.startsWith("url(") || "none".equals(lower)) {
                if (parsedImage) {
                    return null;
                }
                parsedImage = true;
                if (!"none".equals(lower)) {
                    String value = null;
                    if (token.endsWith(")")) {
                        value = token.substring(4, token.length() - 1).trim();
                        if (value.length() >= 2 && (value.charAt(0) == '\'' || value.charAt(0) == '"')) {
                            if (value.charAt(value.length() - 1) != value.charAt(0)) {
                                value = null;
                            } else {
                                value = value.substring(1, value.length() - 1);
                            }
                        } else if (value.matches(".*[\\s'\"()].*")) {
                            value = null;
                        }
                        if (value != null) {
                            try {
                                URI uri = new URI(value);
                                // The scheme test is grouped before the host test: the URL is
                                // rejected when the scheme is neither https nor http, or when no
                                // host was parsed.
                                if (!"https".equalsIgnoreCase(uri.getScheme())
                                        && !"http".equalsIgnoreCase(uri.getScheme())
                                        || uri.getHost() == null) {
                                    value = null;
                                }
                            } catch (Exception e) {
                                AbsUnicornLog.e("A2uiBackgroundSpec", "background image url parse failed", e);
                                value = null;
                            }
                        }
                    }
                    // A token that starts with "url(" but does not end with ")" also arrives here
                    // with a null value and rejects the layer.
                    spec.imageUrl = value;
                    if (value == null) {
                        return null;
                    }
                }
                index++;
            } else if (isRepeatKeyword(lower)) {
                if (parsedRepeat) {
                    return null;
                }
                parsedRepeat = true;
                // A single keyword sets both axes: "repeat-x" gives X true and Y false, and
                // "no-repeat" gives both false.
                spec.repeatX = "repeat".equals(lower) || "repeat-x".equals(lower);
                spec.repeatY = "repeat".equals(lower) || "repeat-y".equals(lower);
                // The two-keyword form is accepted only for pairs of repeat and no-repeat: "repeat
                // no-repeat" gives X true and Y false, while "repeat-x repeat" rejects the layer.
                if (index + 1 < tokens.size() && isRepeatKeyword(tokens.get(index + 1).toLowerCase(Locale.US))) {
                    String second = tokens.get(index + 1).toLowerCase(Locale.US);
                    if (("repeat".equals(lower) || "no-repeat".equals(lower))
                            && ("repeat".equals(second) || "no-repeat".equals(second))) {
                        spec.repeatY = "repeat".equals(second);
                        index += 2;
                    } else {
                        return null;
                    }
                } else {
                    index++;
                }
            } else if (isPositionKeyword(lower)) {
                if (parsedPosition) {
                    return null;
                }
                parsedPosition = true;
                // Greedily collects the following tokens that are keywords or lengths; more than
                // four values reject the layer.
                List<String> position = new ArrayList<>();
                position.add(lower);
                for (int positionIndex = index + 1; positionIndex < tokens.size()
                        && isPositionKeyword(tokens.get(positionIndex).toLowerCase(Locale.US)); positionIndex++) {
                    position.add(tokens.get(positionIndex).toLowerCase(Locale.US));
                }
                if (position.size() > 4) {
                    return null;
                }
                // With one value, top or bottom sets Y and centers X, and anything else sets X and
                // centers Y: "top" gives X 50% and Y 0%, and "10px" gives X 10 pixels and Y 50%.
                if (position.size() == 1) {
                    String first = position.get(0);
                    spec.positionX = isVerticalSide(first)
                            ? percentPosition(50f) : parsePosition(first, true);
                    spec.positionY = isVerticalSide(first)
                            ? parsePosition(first, false) : percentPosition(50f);
                    index++;
                } else if (position.size() == 2) {
                    String first = position.get(0);
                    String second = position.get(1);
                    // The values are swapped when the first is top or bottom, or for "center left"
                    // and "center right"; the second value must then be a horizontal keyword, so
                    // "top 10px" is rejected.
                    if (isVerticalSide(first)
                            || "center".equals(first) && isLeftOrRight(second)) {
                        if (!isLeftOrRight(second) && !"center".equals(second)) {
                            return null;
                        }
                        spec.positionX = parsePosition(second, true);
                        spec.positionY = parsePosition(first, false);
                    } else {
                        // A keyword on the wrong axis makes parsePosition return null, so "left
                        // right" is caught by the null check after this block, while "center top"
                        // gives X 50% and Y 0%.
                        spec.positionX = parsePosition(first, true);
                        spec.positionY = parsePosition(second, false);
                    }
                    index += 2;
                } else {
                    // With three or four values, each edge keyword may be followed by a length
                    // measured from that edge: "right 10px bottom" gives X 10 pixels from the
                    // right and Y 0 from the bottom.
                    spec.positionX = null;
                    spec.positionY = null;
                    int centerCount = 0;
                    for (int positionIndex = 0; positionIndex < position.size(); ) {
                        String keyword = position.get(positionIndex++);
                        if ("center".equals(keyword)) {
                            centerCount++;
                            continue;
                        }
                        // A length that does not follow an edge keyword rejects the layer, as in
                        // "10px left 5px".
                        if (!isLeftOrRight(keyword) && !isVerticalSide(keyword)) {
                            return null;
                        }
                        LengthSpec offset = new LengthSpec(0f, false);
                        if (positionIndex < position.size() && parseLength(position.get(positionIndex)) != null) {
                            offset = parseLength(position.get(positionIndex++));
                        }
                        // Right and bottom offsets are marked so that layout subtracts them from
                        // the free space.
                        boolean fromEnd = "right".equals(keyword) || "bottom".equals(keyword);
                        PositionSpec spec3 = new PositionSpec(offset, fromEnd);
                        if (isLeftOrRight(keyword)) {
                            if (spec.positionX != null) {
                                return null;
                            }
                            spec.positionX = spec3;
                        } else if (spec.positionY != null) {
                            return null;
                        } else {
                            spec.positionY = spec3;
                        }
                    }
                    // A single "center" fills the axis that was not given explicitly
                    if (centerCount == 1 && (spec.positionX == null || spec.positionY == null)) {
                        if (spec.positionX == null) {
                            spec.positionX = percentPosition(50f);
                        } else {
                            spec.positionY = percentPosition(50f);
                        }
                    } else if (centerCount != 0) {
                        return null;
                    }
                    index += position.size();
                }
                // This also rejects three- or four-value forms that leave one axis unset without a
                // "center".
                if (spec.positionX == null || spec.positionY == null) {
                    return null;
                }
                // A size is read only when "/" comes right after the position group; a "/"
                // anywhere else reaches the color branch and fails.
                if (index < tokens.size() && "/".equals(tokens.get(index))) {
                    index++;
                    List<String> size = new ArrayList<>();
                    // Consumes cover, contain, auto and non-negative lengths, and stops at the
                    // first other token so the outer loop can handle it.
                    while (index < tokens.size()) {
                        String item = tokens.get(index);
                        String itemLower = item.toLowerCase(Locale.US);
                        if ("cover".equals(itemLower) || "contain".equals(itemLower)
                                || "auto".equals(itemLower)) {
                            size.add(tokens.get(index++).toLowerCase(Locale.US));
                            continue;
                        }
                        LengthSpec length = parseLength(itemLower);
                        if (length != null && length.value >= 0f) {
                            size.add(tokens.get(index++).toLowerCase(Locale.US));
                        } else {
                            break;
                        }
                    }
                    if (size.isEmpty() || size.size() > 2) {
                        return null;
                    }
                    String first = size.get(0);
                    // cover and contain must stand alone; "cover auto" is rejected.
                    if ("cover".equals(first) || "contain".equals(first)) {
                        spec.sizeKeyword = first;
                        if (size.size() != 1) {
                            return null;
                        }
                    } else {
                        // "auto" leaves the axis null; "50% auto" sets only the width.
                        spec.sizeWidth = "auto".equals(first) ? null : parseLength(first);
                        if (spec.sizeWidth == null && !"auto".equals(first)) {
                            return null;
                        }
                        if (size.size() == 2) {
                            String second = size.get(1);
                            spec.sizeHeight = "auto".equals(second) ? null : parseLength(second);
                            if (spec.sizeHeight == null && !"auto".equals(second)) {
                                return null;
                            }
                        }
                    }
                }
            } else if ("scroll".equals(lower)) {
                if (parsedAttachment) {
                    return null;
                }
                parsedAttachment = true;
                index++;
            } else {
                Integer color = parseColor(token);
                if (color == null || spec.backgroundColor != null) {
                    return null;
                }
                spec.backgroundColor = color;
                index++;
            }
        }
        return spec;
    }

    /**
     * Commas split only at parenthesis depth zero and outside quotes, so "linear-gradient(red,
     * blue), url(a)" gives two pieces. A backslash, a top-level semicolon, unbalanced parentheses
     * or quotes, or an empty piece such as the one after a trailing comma make it return null.
     */
    private static List<String> splitTopLevelCommas(String value) {
        if (value == null) {
            return null;
        }
        List<String> pieces = new ArrayList<>();
        int depth = 0;
        char quote = 0;
        int start = 0;
        for (int index = 0; index < value.length(); index++) {
            char c = value.charAt(index);
            if (c == '\\') {
                return null;
            }
            // Inside quotes, parentheses and commas are ignored until the same quote character
            // closes.
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
                continue;
            }
            if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '(') {
                depth++;
            } else if (c == ')') {
                if (--depth < 0) {
                    return null;
                }
            } else if (depth == 0 && c == ';') {
                return null;
            } else if (depth == 0 && c == ',') {
                String piece = value.substring(start, index).trim();
                if (piece.isEmpty()) {
                    return null;
                }
                pieces.add(piece);
                start = index + 1;
            }
        }
        if (depth != 0 || quote != 0) {
            return null;
        }
        String lastPiece = value.substring(start).trim();
        if (lastPiece.isEmpty()) {
            return null;
        }
        pieces.add(lastPiece);
        return pieces;
    }

    /**
     * Splits at depth zero on whitespace and on '/', and emits '/' as its own token, so
     * "center/cover" gives "center", "/" and "cover". Text inside parentheses or quotes stays
     * intact, which keeps "rgb(1, 2, 3)" as one token. A comma or semicolon at depth zero, a
     * backslash, or an unbalanced parenthesis or quote makes it return null.
     */
    private static List<String> splitByWhitespace(String value) {
        if (value == null) {
            return null;
        }
        List<String> tokens = new ArrayList<>();
        StringBuilder buffer = new StringBuilder();
        int depth = 0;
        char quote = 0;
        for (int index = 0; index < value.length(); index++) {
            char c = value.charAt(index);
            if (c == '\\') {
                return null;
            }
            if (quote != 0) {
                buffer.append(c);
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                buffer.append(c);
            } else if (c == '(') {
                depth++;
                buffer.append(c);
            } else if (c == ')') {
                if (--depth < 0) {
                    return null;
                }
                buffer.append(c);
            } else if (depth == 0 && (Character.isWhitespace(c) || c == '/')) {
                if (buffer.length() > 0) {
                    tokens.add(buffer.toString());
                    buffer.setLength(0);
                }
                if (c == '/') {
                    tokens.add("/");
                }
            } else if (depth == 0 && (c == ',' || c == ';')) {
                return null;
            } else {
                buffer.append(c);
            }
        }
        if (depth != 0 || quote != 0) {
            return null;
        }
        if (buffer.length() > 0) {
            tokens.add(buffer.toString());
        }
        return tokens;
    }

    private static boolean isVerticalSide(String value) {
        return "top".equals(value) || "bottom".equals(value);
    }

    /**
     * Maps a keyword onto the requested axis; a keyword that belongs to the other axis falls
     * through to parseLength and yields null, and a length becomes an offset measured from the
     * start.
     */
    private static PositionSpec parsePosition(String keyword, boolean horizontal) {
        if ("center".equals(keyword)) {
            return percentPosition(50f);
        }
        if (horizontal && "left".equals(keyword) || (!horizontal && "top".equals(keyword))) {
            return percentPosition(0f);
        }
        if (horizontal && "right".equals(keyword) || (!horizontal && "bottom".equals(keyword))) {
            return percentPosition(100f);
        }
        LengthSpec length = parseLength(keyword);
        return length == null ? null : new PositionSpec(length, false);
    }

    /**
     * Returns an ARGB int or null. It accepts named colors, hex forms checked by A2uiTheme, and
     * rgb, rgba, hsl and hsla functions in either the comma form or the space-and-slash form. The
     * input is trimmed and lowercased first, so "RED" and " red " both match.
     */
    static Integer parseColor(String value) {
        if (value == null) {
            return null;
        }
        String color = value.trim().toLowerCase(Locale.US);
        Integer named;
        // Each named color maps to a fully opaque constant, except transparent.
        switch (color) {
            case "transparent":
                named = Color.TRANSPARENT;
                break;
            case "black":
                named = Color.BLACK;
                break;
            case "silver":
                named = 0xFFC0C0C0;
                break;
            case "gray":
            case "grey":
                named = 0xFF808080;
                break;
            case "white":
                named = Color.WHITE;
                break;
            case "maroon":
                named = 0xFF800000;
                break;
            case "red":
                named = Color.RED;
                break;
            case "purple":
                named = 0xFF800080;
                break;
            case "fuchsia":
            case "magenta":
                named = 0xFFFF00FF;
                break;
            case "green":
                named = 0xFF008000;
                break;
            case "lime":
                named = Color.GREEN;
                break;
            case "olive":
                named = 0xFF808000;
                break;
            case "yellow":
                named = Color.YELLOW;
                break;
            case "navy":
                named = 0xFF000080;
                break;
            case "blue":
                named = Color.BLUE;
                break;
            case "teal":
                named = 0xFF008080;
                break;
            case "aqua":
            case "cyan":
                named = 0xFF00FFFF;
                break;
            case "orange":
                named = 0xFFFFA500;
                break;
            case "darkgray":
            case "darkgrey":
                named = 0xFFA9A9A9;
                break;
            case "lightgray":
            case "lightgrey":
                named = 0xFFD3D3D3;
                break;
            default:
                named = null;
                break;
        }
        if (named != null) {
            return named;
        }
        if (color.startsWith("#") && A2uiTheme.isValidColor(color)) {
            return A2uiTheme.parseColor(color, Color.TRANSPARENT);
        }
        // Anything after this point must look like name(arguments).
        int open = color.indexOf('(');
        if (open < 0 || !color.endsWith(")")) {
            return null;
        }
        String function = color.substring(0, open);
        boolean hsl = "hsl".equals(function) || "hsla".equals(function);
        if (!hsl && !"rgb".equals(function) && !"rgba".equals(function)) {
            return null;
        }
        String args = color.substring(open + 1, color.length() - 1).trim();
        String[] parts;
        String alpha = "1";
        // Comma form, such as "rgba(255, 0, 0, 0.5)", takes three or four parts, and the fourth is
        // alpha; rgb and rgba are treated alike. The -1 limit keeps empty trailing parts, so
        // "rgb(1,2,)" fails when the empty part is parsed.
        if (args.indexOf(',') >= 0) {
            parts = args.split("\\s*,\\s*", -1);
            if (parts.length != 3 && parts.length != 4) {
                return null;
            }
            alpha = parts.length == 4 ? parts[3] : "1";
        } else {
            // Space form, such as "rgb(255 0 0 / 50%)", allows one slash, with alpha after it.
            String[] segments = args.split("/", -1);
            if (segments.length > 2) {
                return null;
            }
            parts = segments[0].trim().split("\\s+");
            if (parts.length != 3) {
                return null;
            }
            alpha = segments.length == 2 ? segments[1].trim() : "1";
        }
        try {
            int rgb;
            if (hsl) {
                float hue;
                String hueValue = parts[0];
                // Hue units: turn is multiplied by 360, grad by 0.9, and rad is converted to
                // degrees; a bare number or deg is taken as degrees. grad is tested before rad
                // because "grad" also ends with "rad".
                if (hueValue.endsWith("turn")) {
                    hue = parseFiniteFloat(hueValue.substring(0, hueValue.length() - 4)) * 360f;
                } else if (hueValue.endsWith("grad")) {
                    hue = parseFiniteFloat(hueValue.substring(0, hueValue.length() - 4)) * 0.9f;
                } else if (hueValue.endsWith("rad")) {
                    hue = (float) Math.toDegrees(
                            parseFiniteFloat(hueValue.substring(0, hueValue.length() - 3)));
                } else {
                    hue = parseFiniteFloat(hueValue.endsWith("deg")
                            ? hueValue.substring(0, hueValue.length() - 3) : hueValue);
                }
                // Saturation and lightness must be percentages; bare numbers are rejected.
                if (Float.isInfinite(hue) || Float.isNaN(hue) || !parts[1].endsWith("%")
                        || !parts[2].endsWith("%")) {
                    return null;
                }
                // The hue is wrapped into one turn, so -90 becomes 270; "50%" becomes 0.5 for
                // saturation and lightness.
                float[] hsl1 = {
                        (hue % 360f + 360f) % 360f,
                        resolveLength(parts[1], 1f),
                        resolveLength(parts[2], 1f)
                };
                rgb = ColorUtils.HSLToColor(hsl1);
            } else {
                // Percentages scale to 255 and every channel is clamped to 0..255: "50%" gives
                // 127.5, which rounds to 128, and "300" gives 255.
                rgb = Color.rgb(
                        Math.round(resolveLength(parts[0], 255f)),
                        Math.round(resolveLength(parts[1], 255f)),
                        Math.round(resolveLength(parts[2], 255f)));
            }
            // Alpha is clamped to 0..1 and then scaled: "0.5" and "50%" both give 128. A malformed
            // number throws inside this try block and the method returns null.
            int alphaByte = Math.round(resolveLength(alpha, 1f) * 255f);
            return Color.argb(alphaByte, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
        } catch (Exception e) {
            AbsUnicornLog.e("A2uiBackgroundSpec", "background color parse failed", e);
            return null;
        }
    }

    /**
     * A percentage is taken relative to maximum; every result is clamped to 0..maximum, and
     * malformed text throws NumberFormatException.
     */
    private static float resolveLength(String value, float maximum) {
        float number = value.endsWith("%")
                ? parseFiniteFloat(value.substring(0, value.length() - 1)) / 100f * maximum
                : parseFiniteFloat(value);
        return Math.max(0f, Math.min(maximum, number));
    }

    private static GradientSpec parseLinearGradient(String value) {
        if (!value.endsWith(")")) {
            return null;
        }
        // Drops the 16 characters of "linear-gradient(" together with the final ")"; top-level
        // splitting keeps color functions whole.
        List<String> arguments = splitTopLevelCommas(value.substring(16, value.length() - 1));
        if (arguments == null || arguments.size() < 2) {
            return null;
        }
        // Runs of whitespace are collapsed, so "to   right" matches "to right".
        String direction = arguments.get(0).toLowerCase(Locale.US).replaceAll("\\s+", " ");
        final float angle;
        int firstStop;
        // Angles are wrapped into one turn, so "-90deg" gives 270 and "450deg" gives 90; the "to"
        // keywords use the same scale, with 0 toward the top and 90 toward the right.
        if (direction.endsWith("deg")) {
            Float parsed = parseNumber(direction.substring(0, direction.length() - 3));
            if (parsed == null) {
                return null;
            }
            angle = (parsed % 360f + 360f) % 360f;
            firstStop = 1;
        } else if (direction.startsWith("to ")) {
            if ("to top".equals(direction)) {
                angle = 0f;
            } else if ("to right".equals(direction)) {
                angle = 90f;
            } else if ("to bottom".equals(direction)) {
                angle = 180f;
            } else if ("to left".equals(direction)) {
                angle = 270f;
            } else {
                // Corner directions such as "to top right" are rejected.
                return null;
            }
            firstStop = 1;
        } else {
            // Without a direction the gradient runs toward the bottom, and the first argument is
            // already a color stop.
            angle = 180f;
            firstStop = 0;
        }
        int stopCount = arguments.size() - firstStop;
        if (stopCount < 2) {
            return null;
        }
        int[] colors = new int[stopCount];
        float[] stops = new float[stopCount];
        for (int index = 0; index < stopCount; index++) {
            // Each stop is a color optionally followed by a single percentage.
            List<String> stop = splitByWhitespace(arguments.get(index + firstStop));
            if (stop == null || stop.isEmpty() || stop.size() > 2) {
                return null;
            }
            Integer color = parseColor(stop.get(0));
            if (color == null) {
                return null;
            }
            colors[index] = color;
            // -1 marks a stop that has no position yet.
            stops[index] = -1f;
            if (stop.size() == 2) {
                String position = stop.get(1);
                if (!position.endsWith("%")) {
                    return null;
                }
                Float percent = parseNumber(position.substring(0, position.length() - 1));
                // Stop percentages must lie within 0..100 and are stored as fractions.
                if (percent == null || percent < 0f || percent > 100f) {
                    return null;
                }
                stops[index] = percent / 100f;
            }
        }
        // Unpositioned end stops default to 0 and 1.
        if (stops[0] < 0f) {
            stops[0] = 0f;
        }
        if (stops[stopCount - 1] < 0f) {
            stops[stopCount - 1] = 1f;
        }
        // Stops without a position are spread evenly between their positioned neighbours
        int previousStop = 0;
        for (int index = 1; index < stopCount; index++) {
            if (stops[index] < 0f) {
                continue;
            }
            // A positioned stop is raised to at least the previous positioned stop, so stops never
            // decrease: [0, -1, -1, 0.9] becomes [0, 0.3, 0.6, 0.9], and [0.5, 0.2] becomes [0.5,
            // 0.5].
            stops[index] = Math.max(stops[previousStop], stops[index]);
            for (int gap = previousStop + 1; gap < index; gap++) {
                float previous = stops[previousStop];
                stops[gap] = previous + (stops[index] - previous) * (gap - previousStop)
                        / (index - previousStop);
            }
            previousStop = index;
        }
        return new GradientSpec(colors, stops, angle);
    }

    /**
     * Returns the drawn width, height and the x and y offsets of the image inside the container.
     */
    float[] layout(float width, float height, float bitmapWidth, float bitmapHeight, float density) {
        float drawWidth;
        float drawHeight;
        // cover takes the larger scale so the image fills the container, and contain the smaller
        // so it fits: a 100×100 bitmap in a 200×100 container draws at 200×200 for cover and
        // 100×100 for contain.
        if ("cover".equals(sizeKeyword) || "contain".equals(sizeKeyword)) {
            float scaleX = width / bitmapWidth;
            float scaleY = height / bitmapHeight;
            float scale = "cover".equals(sizeKeyword) ? Math.max(scaleX, scaleY)
                    : Math.min(scaleX, scaleY);
            drawWidth = bitmapWidth * scale;
            drawHeight = bitmapHeight * scale;
        } else if (sizeWidth != null || sizeHeight != null) {
            // Pixel sizes are multiplied by density. A missing axis keeps the bitmap's aspect
            // ratio: width 50% of 200 with auto height on a 100×50 bitmap gives 100×50.
            float requestedWidth = sizeWidth == null ? -1f : sizeWidth.resolve(width, density);
            float requestedHeight = sizeHeight == null ? -1f : sizeHeight.resolve(height, density);
            drawWidth = requestedWidth < 0f
                    ? requestedHeight * bitmapWidth / bitmapHeight : requestedWidth;
            if (requestedHeight < 0f) {
                drawHeight = bitmapHeight * drawWidth / bitmapWidth;
            } else {
                drawHeight = requestedHeight;
            }
        } else {
            // With no size, the bitmap is drawn at its own pixel size.
            drawWidth = bitmapWidth;
            drawHeight = bitmapHeight;
        }

        PositionSpec xPosition = positionX;
        // Offsets resolve against the free space, which is the container size minus the drawn
        // size, so 50% centers and 100% aligns with the far edge. The free space is negative when
        // the image is larger, so 50% still centers the overflow.
        float horizontalRange = width - drawWidth;
        float horizontalOffset = xPosition.offset.resolve(horizontalRange, density);
        // For right or bottom the offset counts back from the far edge: width 200, drawn width 100
        // and "right 10px" at density 2 give 100 - 20 = 80.
        if (xPosition.fromEnd) {
            horizontalOffset = horizontalRange - horizontalOffset;
        }
        PositionSpec yPosition = positionY;
        float verticalRange = height - drawHeight;
        float verticalOffset = yPosition.offset.resolve(verticalRange, density);
        if (yPosition.fromEnd) {
            verticalOffset = verticalRange - verticalOffset;
        }
        return new float[] { drawWidth, drawHeight, horizontalOffset, verticalOffset };
    }

    /**
     * Holds either a percentage or a pixel length; a unitless zero is stored as a zero pixel
     * length.
     */
    private static final class LengthSpec {
        final float value;
        final boolean isPercent;

        LengthSpec(float value, boolean isPercent) {
            this.value = value;
            this.isPercent = isPercent;
        }

        /**
         * Percentages resolve against containerSize and pixels are multiplied by scale, which
         * layout passes as density.
         */
        float resolve(float containerSize, float scale) {
            return isPercent ? containerSize * value / 100f : value * scale;
        }
    }

    /**
     * When fromEnd is true, the offset is measured from the right or bottom edge.
     */
    private static final class PositionSpec {
        final LengthSpec offset;
        final boolean fromEnd;

        PositionSpec(LengthSpec offset, boolean fromEnd) {
            this.offset = offset;
            this.fromEnd = fromEnd;
        }
    }

    /**
     * colors and stops have the same length, with at least two entries; after parsing, stops are
     * fractions in 0..1 that never decrease, and angle is in degrees.
     */
    static final class GradientSpec {
        final int[] colors;
        final float[] stops;
        final float angle;

        GradientSpec(int[] colors, float[] stops, float angle) {
            this.colors = colors;
            this.stops = stops;
            this.angle = angle;
        }
    }
}
