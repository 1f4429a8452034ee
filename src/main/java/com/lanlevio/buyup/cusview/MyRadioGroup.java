/*
 * Keeps a single selection across RadioButtons nested at any depth. Each child passed to addView
 * is searched recursively, and every RadioButton found at that moment gets an id if it lacks one,
 * plus the shared childListener. When a button becomes checked, the listener unchecks the previous
 * button by id, records the new id and notifies the OnCheckedChangeListener.
 * mProtectFromCheckedChange is raised around setChecked calls the group makes itself, so those
 * calls do not run the selection logic again.
 */
package com.lanlevio.buyup.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可以把 RadioButton 放在子布局里的单选组：系统 RadioGroup 只管直接子控件，
 * 这里在加入子控件时逐层找出所有 RadioButton，保证同一时间只有一个被选中。
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * 选中项改变时回调，checkedId 为新选中的 RadioButton 的 id
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    /**
     * Id of the checked button, or NO_ID while none is checked.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * True while the group itself changes a button's state, so childListener ignores those
     * changes.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events are ignored; a change is driven only by the button that becomes
            // checked.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            //取消之前选中的那一个
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                setCheckedStateForView(mCheckedId, false);
            }
            setCheckedId(buttonView.getId());
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Buttons are collected before the child is attached; this also covers children that
        // inflation adds from XML, since that goes through this overload.
        findRadioButtons(child);
        super.addView(child, index, params);
    }

    /**
     * 逐层找出 RadioButton，挂上监听；已选中的记为当前项
     */
    private void findRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // A generated id is needed because the selection is stored and looked up again by
                // id.
                button.setId(View.generateViewId());
            }
            if (button.isChecked()) {
                // A button that is already checked replaces any earlier choice; the flag keeps
                // that uncheck away from childListener, and no callback fires for this initial
                // choice.
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findRadioButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so the previous button is found however deeply
        // it is nested.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }
}
