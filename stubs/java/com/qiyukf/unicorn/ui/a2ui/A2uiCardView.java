// Stand-in for the chat SDK's A2UI card view. The card renderer is the SDK's own and is not here: bind() keeps the
// card's data, form values and flags but draws no elements. The helpers its element listeners call do their work on
// that state (form values, texts of the views given, date formats).
package com.qiyukf.unicorn.ui.a2ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qiyukf.A2uiDataResolver;
import com.qiyukf.A2uiDocument;
import com.qiyukf.ElementAttributes;
import com.qiyukf.FormValues;
import com.qiyukf.MapAction;
import com.qiyukf.Option;
import com.qiyukf.RepeatContext;
import com.qiyukf.unicorn.protocol.attach.notification.A2uiCardAttachment;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class A2uiCardView extends FrameLayout {
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    public FormValues formValues = new FormValues();
    public boolean readOnly;
    public A2uiTheme theme = A2uiTheme.fromJson(null);
    public long version;
    private JSONObject bindingData = new JSONObject();
    private FormListener formListener;

    public A2uiCardView(Context context) {
        super(context);
    }

    public A2uiCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(A2uiDocument document, JSONObject bindingData, FormValues values, boolean readOnly, FormListener listener) {
        version++;
        this.bindingData = bindingData == null ? new JSONObject() : bindingData;
        this.formValues = values == null ? new FormValues() : values.copy();
        this.readOnly = readOnly;
        this.formListener = listener;
    }

    public void bindAttachment(A2uiCardAttachment attachment, Runnable onChanged) {
    }

    public void applyCardBackground(View container, Drawable bubble, int fallbackColor) {
    }

    public void reset() {
        version++;
        removeAllViews();
        formListener = null;
    }

    /** 元素属性 key 的文字: 原文, 或按 binding 从卡片数据取 */
    static String resolveText(A2uiCardView view, ElementAttributes attributes, String key, JSONObject data) {
        Object text = attributes.json.opt(key);
        return A2uiDataResolver.resolveText(text instanceof String ? (String) text : null,
                attributes.json.optJSONObject(key), data, view.bindingData);
    }

    static void updateFormValue(A2uiCardView view, String key, String value) {
        view.formValues.putString(key, value);
        if (view.formListener != null) {
            view.formListener.onFormValuesChanged(view.formValues.copy());
        }
    }

    static void setFormValue(A2uiCardView view, String key, String value) {
        updateFormValue(view, key, value);
    }

    static String formatDate(A2uiCardView view, Date date, String format) {
        return new SimpleDateFormat(TextUtils.isEmpty(format) ? DEFAULT_DATE_FORMAT : format, Locale.US).format(date);
    }

    /** 字段 key 的日期格式 */
    static String access$7900(A2uiCardView view, String key) {
        return DEFAULT_DATE_FORMAT;
    }

    /** 选择框显示所选值的名称, 多个以 "," 分隔; 未选时显示标题 */
    static void access$8000(A2uiCardView view, TextView valueView, String value, List options, String title, boolean multiSelect) {
        StringBuilder labels = new StringBuilder();
        for (String selected : FormValues.splitList(value)) {
            for (Object item : options) {
                Option option = (Option) item;
                if (option.getValue().equals(selected)) {
                    labels.append(labels.length() > 0 ? "," : "").append(option.getLabel());
                }
            }
        }
        valueView.setText(labels.length() > 0 ? labels.toString() : title);
    }

    static void access$8100(A2uiCardView view, CompoundButton button, boolean highlight) {
        button.setTextColor(button.isChecked() && highlight ? view.theme.getPrimaryColor() : view.theme.getTextColor());
    }

    static void styleCompoundButtons(A2uiCardView view, ViewGroup group, boolean highlight) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof CompoundButton) {
                access$8100(view, (CompoundButton) group.getChildAt(i), highlight);
            }
        }
    }

    /** 日期文字; 为空时显示占位 */
    static void access$8400(A2uiCardView view, TextView textView, String text, String placeholder) {
        textView.setText(TextUtils.isEmpty(text) ? placeholder : text);
    }

    static void applyDateRangeDefault(A2uiCardView view, ElementAttributes attributes, String key, List options,
                                      TextView[] texts, Date date, String startValue, String endValue) {
    }

    public interface DateListener {
        void onDateSelected(Date date);
    }

    public interface FormListener {
        void onFormValuesChanged(FormValues values);

        void onSubmit(String action, FormValues formValues, FormValues reportFormValues, List<RepeatContext> repeatContexts);

        void onMap(MapAction mapAction);

        void onLink(String url);
    }
}
