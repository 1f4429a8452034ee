package com.lanlevio.buyup.ui.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper: the texts in a view tree and the first view of a type (with a given text). */
public final class Views {
    private Views() {
    }

    public static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " | ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    public static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
