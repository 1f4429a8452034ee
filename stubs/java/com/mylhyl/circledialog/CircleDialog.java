// Replacement for CircleDialog: CircleDialog.Builder chains as the app calls them, shown as a BaseCircleDialog
// whose title, text, item list, input box, progress and buttons are built in code; callbacks fire on click.
package com.mylhyl.circledialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

/**
 * Builder records settings, and show() passes them to a BuiltDialog: the animation, the back-key
 * and outside-touch rules, and bottom gravity when items are set. createView then calls build,
 * which stacks title, text, item list, input box, progress bar and button row in a vertical
 * layout, adding each only when set. Every click dismisses the dialog before calling its listener,
 * and the positive button gives the input text to the input listener before the plain listener.
 * setProgressText alone turns on the horizontal bar. A BuiltDialog recreated without its Builder
 * dismisses itself and shows an empty view.
 */
public final class CircleDialog {

    public static class Builder {
        private final FragmentActivity activity;
        private final DialogParams dialogParams = new DialogParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private final ButtonParams positiveParams = new ButtonParams();
        private final InputParams inputParams = new InputParams();
        private String title, text, inputHint, negative, positive, progressText;
        private String[] items;
        private AdapterView.OnItemClickListener itemListener;
        private View.OnClickListener negativeListener, positiveListener;
        private OnInputClickListener inputListener;
        private boolean cancelable = true, canceledOnTouchOutside = true, input;
        private int progressHeight, progressStyle = -1, progressDrawable;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setText(String text) { this.text = text; return this; }

        public Builder setItems(String[] items, AdapterView.OnItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public Builder setInputHint(String hint) { this.inputHint = hint; this.input = true; return this; }

        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negative = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            this.positive = text;
            this.inputListener = listener;
            this.input = true;
            return this;
        }

        /** 升级提示的样式开关; 本替代版外观不变 */
        public Builder setUpversion(boolean upversion) { return this; }

        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder setCanceledOnTouchOutside(boolean cancel) { this.canceledOnTouchOutside = cancel; return this; }

        public Builder setProgressHeight(int height) { this.progressHeight = height; return this; }

        /** 0 横向进度条, 1 圆形 */
        public Builder setProgressStyle(int style) { this.progressStyle = style; return this; }

        public Builder setProgressText(String text) { this.progressText = text; if (progressStyle < 0) progressStyle = 0; return this; }

        public Builder setProgressDrawable(int drawableRes) { this.progressDrawable = drawableRes; return this; }

        public Builder configDialog(ConfigDialog config) { config.onConfig(dialogParams); return this; }

        public Builder configNegative(ConfigButton config) { config.onConfig(negativeParams); return this; }

        public Builder configInput(ConfigInput config) { config.onConfig(inputParams); return this; }

        public DialogFragment show() {
            BuiltDialog dialog = new BuiltDialog();
            dialog.builder = this;
            dialog.animStyle = dialogParams.animStyle;
            dialog.setCanceledBack(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (items != null) dialog.setGravity(Gravity.BOTTOM);
            dialog.show(activity.getSupportFragmentManager(), "circleDialog");
            return dialog;
        }

        private View build(Context context, final DialogFragment dialog) {
            float dp = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * dp);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(12 * dp);
            root.setBackground(bg);
            if (title != null) {
                TextView tv = textView(context, title, 18, pad);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(tv);
            }
            if (text != null) root.addView(textView(context, text, 15, pad));
            if (items != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        if (itemListener != null) itemListener.onItemClick(parent, view, position, id);
                    }
                });
                root.addView(list);
            }
            final EditText editText = input ? new EditText(context) : null;
            if (editText != null) {
                editText.setHint(inputHint);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        inputParams.inputHeight > 0 ? inputParams.inputHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(pad, pad / 2, pad, pad / 2);
                root.addView(editText, lp);
            }
            if (progressStyle >= 0) {
                ProgressBar bar = progressStyle == 0
                        ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) : new ProgressBar(context);
                bar.setIndeterminate(true);
                if (progressStyle == 0 && progressDrawable != 0) bar.setProgressDrawable(context.getResources().getDrawable(progressDrawable));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(progressStyle == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        progressHeight > 0 && progressStyle == 0 ? progressHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                lp.setMargins(pad, pad, pad, 0);
                root.addView(bar, lp);
                if (progressText != null) root.addView(textView(context, progressText, 15, pad));
            }
            LinearLayout buttons = new LinearLayout(context);
            if (negative != null) {
                buttons.addView(button(context, negative, negativeParams, pad, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (negativeListener != null) negativeListener.onClick(v);
                    }
                }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (positive != null) {
                buttons.addView(button(context, positive, positiveParams, pad, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (inputListener != null) inputListener.onClick(editText.getText().toString(), v);
                        if (positiveListener != null) positiveListener.onClick(v);
                    }
                }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (buttons.getChildCount() > 0) root.addView(buttons);
            return root;
        }

        private static TextView textView(Context context, String s, int sp, int pad) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, 0);
            return tv;
        }

        private static TextView button(Context context, String s, ButtonParams params, int pad, View.OnClickListener l) {
            TextView tv = textView(context, s, 17, pad);
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextColor(params.textColor);
            tv.setOnClickListener(l);
            return tv;
        }
    }

    /** Builder 建立的对话框 */
    public static class BuiltDialog extends BaseCircleDialog {
        Builder builder;

        @Override
        public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
            if (builder == null) { // 进程重建后无 Builder 可用
                dismissAllowingStateLoss();
                return new View(context);
            }
            return builder.build(context, this);
        }
    }
}
