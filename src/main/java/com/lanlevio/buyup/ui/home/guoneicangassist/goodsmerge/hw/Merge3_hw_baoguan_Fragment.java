/*
 * Collects the declaration details for an overseas merge order: a declared item name, a declared
 * amount and one payment-notice contact chosen from four radio-button channels. initView reads the
 * "ischaibao" argument, inflates the layout and sizes each radio icon. It also installs a group
 * listener that leaves only the chosen channel's text field enabled. initData attaches the click
 * listener to the info button and sets the screen title. On a click, onClick copies the inputs
 * into a Merge_baoguan_data, validates them through checkVal and the contact rules, then hands the
 * data to FillInNameAndTelFragment through MergePublicActivity.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.hw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.cusview.MyRadioGroup;
import com.lanlevio.buyup.domain.Merge_baoguan_data;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.FillInNameAndTelFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.MergePublicActivity;

public class Merge3_hw_baoguan_Fragment extends BaseFragment implements View.OnClickListener {

    private EditText merge_hw_edname_init_et;
    private EditText merge_hw_lianxi_ed_et_email;
    /**
     * Taken from the "ischaibao" fragment argument in initView and copied unchanged into each data
     * object built in onClick.
     */
    private String isChaiBao;
    private EditText merge_hw_lianxi_ed_et_whatsapp;
    private EditText merge_hw_lianxi_ed_et_webchat;
    private EditText merge_hw_lianxi_ed_et_line;
    private RadioButton merge_hw_baoguan_rb_Email;
    private RadioButton merge_hw_baoguan_rb_whatsapp;
    private RadioButton merge_hw_baoguan_rb_webchat;
    private RadioButton merge_hw_baoguan_rb_line;
    private MyRadioGroup merge_hw_baoguan_rgoup;
    /**
     * Holds the label of the radio button found checked on the latest submit click; it stays null
     * until a click finds a checked button.
     */
    private String meger_hw_lianxi_inputMode;
    /**
     * Holds the text from the checked channel's field; it is assigned only inside the
     * checked-button branches of onClick.
     */
    private String meger_hw_lianxi_input_str;
    private Button merge_hw_baoguan_info_button;
    private EditText merge_hw_money_ed_et;
    private TextView merge_hw_baoguan_notice_mode;

    @Override
    public View initView(LayoutInflater inflater) {

        // The argument is read before inflating, so isChaiBao is set before any click can copy it.
        isChaiBao = getArguments().getString("ischaibao");

        View view = inflater.inflate(R.layout.merge_hw_baoguan_f, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


        merge_hw_edname_init_et = view.findViewById(R.id.merge_hw_edname_init_et);
        merge_hw_money_ed_et = view.findViewById(R.id.merge_hw_money_ed_et);
        merge_hw_baoguan_info_button = view.findViewById(R.id.merge_hw_baoguan_info_button);
        merge_hw_baoguan_notice_mode = view.findViewById(R.id.merge_hw_baoguan_notice_mode);

        merge_hw_baoguan_rgoup = view.findViewById(R.id.merge_hw_baoguan_rgoup);
        merge_hw_lianxi_ed_et_email = view.findViewById(R.id.merge_hw_lianxi_ed_et_email);
        merge_hw_lianxi_ed_et_whatsapp = view.findViewById(R.id.merge_hw_lianxi_ed_et_whatsapp);
        merge_hw_lianxi_ed_et_webchat = view.findViewById(R.id.merge_hw_lianxi_ed_et_webchat);
        merge_hw_lianxi_ed_et_line = view.findViewById(R.id.merge_hw_lianxi_ed_et_line);

        // Icon size in pixels for all four radio buttons. For example, at a display density of
        // 2.0, 20 dp becomes 40 px.
        int dp = dp2px(20, UIUtils.getContext());

        merge_hw_baoguan_rb_Email = view.findViewById(R.id.merge_hw_baoguan_rb_Email);

        merge_hw_baoguan_rb_Email.measure(0,0);

        Resources resources1 = getResources();

        // setCompoundDrawables draws nothing unless bounds are set, so each drawable gets a
        // dp-by-dp square first. Each getDrawable call returns its own Drawable object, so bounds
        // set on one do not affect another button's icon.
        Drawable drawable1 = resources1.getDrawable(R.drawable.radiobutton_background);
        drawable1.setBounds(0, 0, dp, dp);
        merge_hw_baoguan_rb_Email.setCompoundDrawables(drawable1,null,null,null);



        // The same icon setup is repeated for the whatsapp, webchat and line buttons, each with
        // its own drawable.
        merge_hw_baoguan_rb_whatsapp = view.findViewById(R.id.merge_hw_baoguan_rb_whatsapp);

        Resources resources_whatsapp = getResources();
        Drawable d_white_whatsapp = resources_whatsapp.getDrawable(R.drawable.radiobutton_background);
        d_white_whatsapp.setBounds(0, 0, dp, dp);
        merge_hw_baoguan_rb_whatsapp.setCompoundDrawables(d_white_whatsapp, null, null, null);

        merge_hw_baoguan_rb_webchat = view.findViewById(R.id.merge_hw_baoguan_rb_webchat);

        Resources resources_webchat = getResources();
        Drawable d_white_webchat = resources_webchat.getDrawable(R.drawable.radiobutton_background);
        d_white_webchat.setBounds(0, 0, dp, dp);
        merge_hw_baoguan_rb_webchat.setCompoundDrawables(d_white_webchat, null, null, null);

        merge_hw_baoguan_rb_line = view.findViewById(R.id.merge_hw_baoguan_rb_line);

        Resources resources_line = getResources();
        Drawable d_white_line = resources_line.getDrawable(R.drawable.radiobutton_background);
        d_white_line.setBounds(0, 0, dp, dp);
        merge_hw_baoguan_rb_line.setCompoundDrawables(d_white_line, null, null, null);


        // Keeps the four contact fields in step with the selected channel.
        merge_hw_baoguan_rgoup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {

                LogUtils.i("\u9ede\u64ca\u90a3\u500b merge_hw_baoguan_rgoup" + checkedId);


                // Each case enables exactly one field and disables the other three. It clears all
                // four, so text typed for a previous channel never carries over, then moves focus
                // to the enabled field. An id matching no case changes nothing.
                switch (checkedId) {
                    case R.id.merge_hw_baoguan_rb_Email:
                        LogUtils.i("\u9ede\u64ca\u90a3\u500bmerge_hw_baoguan_rb_Email");

                        merge_hw_lianxi_ed_et_email.setEnabled(true);
                        merge_hw_lianxi_ed_et_whatsapp.setEnabled(false);
                        merge_hw_lianxi_ed_et_webchat.setEnabled(false);
                        merge_hw_lianxi_ed_et_line.setEnabled(false);

                        // Clearing runs on every selection change, including a switch back to the
                        // same channel later, so earlier input is lost.
                        merge_hw_lianxi_ed_et_email.setText("");
                        merge_hw_lianxi_ed_et_whatsapp.setText("");
                        merge_hw_lianxi_ed_et_webchat.setText("");
                        merge_hw_lianxi_ed_et_line.setText("");

                        merge_hw_lianxi_ed_et_email.requestFocus();

                        break;
                    case R.id.merge_hw_baoguan_rb_whatsapp:
                        LogUtils.i("\u9ede\u64ca\u90a3\u500bmerge_hw_baoguan_rb_whatsapp" + checkedId);

                        merge_hw_lianxi_ed_et_email.setEnabled(false);
                        merge_hw_lianxi_ed_et_whatsapp.setEnabled(true);
                        merge_hw_lianxi_ed_et_webchat.setEnabled(false);
                        merge_hw_lianxi_ed_et_line.setEnabled(false);

                        merge_hw_lianxi_ed_et_email.setText("");
                        merge_hw_lianxi_ed_et_whatsapp.setText("");
                        merge_hw_lianxi_ed_et_webchat.setText("");
                        merge_hw_lianxi_ed_et_line.setText("");
                        merge_hw_lianxi_ed_et_whatsapp.requestFocus();


                        break;
                    case R.id.merge_hw_baoguan_rb_webchat:
                        LogUtils.i("\u9ede\u64ca\u90a3\u500b merge_hw_baoguan_rb_webchat" + checkedId);

                        merge_hw_lianxi_ed_et_email.setEnabled(false);
                        merge_hw_lianxi_ed_et_whatsapp.setEnabled(false);
                        merge_hw_lianxi_ed_et_webchat.setEnabled(true);
                        merge_hw_lianxi_ed_et_line.setEnabled(false);

                        merge_hw_lianxi_ed_et_email.setText("");
                        merge_hw_lianxi_ed_et_whatsapp.setText("");
                        merge_hw_lianxi_ed_et_webchat.setText("");
                        merge_hw_lianxi_ed_et_line.setText("");

                        merge_hw_lianxi_ed_et_webchat.requestFocus();
                        break;

                    case R.id.merge_hw_baoguan_rb_line:
                        LogUtils.i("\u9ede\u64ca\u90a3\u500b merge_hw_baoguan_rb_line" + checkedId);

                        merge_hw_lianxi_ed_et_email.setEnabled(false);
                        merge_hw_lianxi_ed_et_whatsapp.setEnabled(false);
                        merge_hw_lianxi_ed_et_webchat.setEnabled(false);
                        merge_hw_lianxi_ed_et_line.setEnabled(true);

                        merge_hw_lianxi_ed_et_email.setText("");
                        merge_hw_lianxi_ed_et_whatsapp.setText("");
                        merge_hw_lianxi_ed_et_webchat.setText("");
                        merge_hw_lianxi_ed_et_line.setText("");

                        merge_hw_lianxi_ed_et_line.requestFocus();

                        break;

                }
            }
        });

        return view;
    }


    /**
     * applyDimension multiplies dp by the display density, and the int cast then truncates. For
     * example, 20 dp at density 2.625 gives 52.5, which becomes 52.
     */
    public int dp2px(int dp, Context mContext) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
    /**
     * Only the info button is registered here, so it is the only view whose clicks reach onClick
     * through this method.
     */
    private void setLinOnClick() {

        merge_hw_baoguan_info_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.merge_hw_baoguan_info_button:

                // A new data object is built on every click, so a failed validation leaves no
                // partly filled object behind.
                Merge_baoguan_data mbdata = new Merge_baoguan_data();


                mbdata.setDeclareName(merge_hw_edname_init_et.getText().toString());
                mbdata.setAmountMoney(merge_hw_money_ed_et.getText().toString());
                mbdata.setIs_chebao(isChaiBao);
                LogUtils.i("\u662f\u5426\u62c6\u5305" + isChaiBao);
                // The four checks run independently, and the last checked button in this order
                // sets both fields. If none is checked, both fields keep whatever an earlier click
                // stored.
                if (merge_hw_baoguan_rb_Email.isChecked()) {
                    meger_hw_lianxi_inputMode = merge_hw_baoguan_rb_Email.getText().toString();
                    meger_hw_lianxi_input_str = merge_hw_lianxi_ed_et_email.getText().toString();

                }
                if (merge_hw_baoguan_rb_whatsapp.isChecked()) {
                    meger_hw_lianxi_inputMode = merge_hw_baoguan_rb_whatsapp.getText().toString();
                    meger_hw_lianxi_input_str = merge_hw_lianxi_ed_et_whatsapp.getText().toString();

                }
                if (merge_hw_baoguan_rb_webchat.isChecked()) {
                    meger_hw_lianxi_inputMode = merge_hw_baoguan_rb_webchat.getText().toString();
                    meger_hw_lianxi_input_str = merge_hw_lianxi_ed_et_webchat.getText().toString();

                }
                if (merge_hw_baoguan_rb_line.isChecked()) {
                    meger_hw_lianxi_inputMode = merge_hw_baoguan_rb_line.getText().toString();
                    meger_hw_lianxi_input_str = merge_hw_lianxi_ed_et_line.getText().toString();

                }

                // checkVal runs before the contact check, so a missing name or amount is reported
                // first, and only one toast appears per click.
                if (checkVal()) {

                    // The contact text must be non-empty before the email format check or
                    // navigation can happen.
                    if (StringUtils.isEmpty(meger_hw_lianxi_input_str)) {

                        UIUtils.showToastSafe("\u8acb\u8f38\u5165\u4ed8\u6b3e\u901a\u77e5\u65b9\u5f0f", getActivity());
                        return;
                    } else {

                        // For email, the only format rule is that the text contains "@". For
                        // example, "a@" passes and "abc" fails.
                        if (merge_hw_baoguan_rb_Email.isChecked()) {
                            if (!merge_hw_lianxi_ed_et_email.getText().toString().contains("@")) {
                                UIUtils.showToastSafe("\u8acb\u8f38\u5165\u6b63\u78ba\u7684Email", getActivity());
                                return;
                            }
                        }


                        // Both setters below run only after every check has passed, so the next
                        // screen never receives an empty contact.
                        LogUtils.i("meger_hw_lianxi_input_str\u503c" + meger_hw_lianxi_input_str);
                        mbdata.setNotice_mode_input(meger_hw_lianxi_input_str);
                        // the checked radio button's label, without its colon, names the notice mode
                        mbdata.setNotice_mode(meger_hw_lianxi_inputMode.replace(":", "").trim());
                        // The next fragment receives the data object under "baoguandata" and the
                        // fixed value "hwps" under "areaselect". putSerializable requires
                        // Merge_baoguan_data to be Serializable.
                        Bundle args = new Bundle();
                        args.putSerializable("baoguandata", mbdata);
                        args.putString("areaselect", "hwps");

                        // The fragment is created fresh on each successful submit, and its
                        // arguments are attached before MergePublicActivity shows it.
                        FillInNameAndTelFragment fillfor= new FillInNameAndTelFragment();
                        fillfor.setArguments(args);


                        ((MergePublicActivity) getActivity()).setToStartFragment(fillfor,FillInNameAndTelFragment.class.getSimpleName());

                    }

                }

                break;
            // Offers four fixed channel names in a dialog. The choice only changes this text
            // view's label; the submit path reads the radio buttons, not this text.
            case R.id.merge_hw_baoguan_notice_mode:
                final String[] itemsHEB_mode = new String[]{"line", "email", "whatapps", "webchat"};

                new CircleDialog.Builder(getActivity())
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;//添加动画
                            }
                        })
                        .setItems(itemsHEB_mode, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes itemsHEB_mode in the order shown, so row 0
                                // writes "line" and row 3 writes "webchat".
                                merge_hw_baoguan_notice_mode.setText(itemsHEB_mode[position]);

                            }
                        })
                        .setNegative("\u53d6\u6d88", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                // Only the cancel button's text colour is changed. A null listener
                                // means tapping it just closes the dialog.
                                params.textColor = getResources().getColor(R.color.iphone_color_text_quxiao);
                            }
                        })
                        .show();
                break;

            default:
                break;
        }
    }


    @Override
    public void initData() {

        // The submit listener is attached here rather than in initView.
        setLinOnClick();
        ((BaseMainActivity) getActivity()).setMainTitle("\u5408\u4f75\u8ca8\u7269(\u6d77\u5916)-\u4ed8\u6b3e\u901a\u77e5\u65b9\u5f0f(4)");
    }

    /**
     * Returns false at the first empty field, checking the item name before the amount, and shows
     * one toast for that field. The amount is not parsed, so any non-empty text such as "abc"
     * passes.
     */
    private boolean checkVal() {

        if (StringUtils.isEmpty(merge_hw_edname_init_et.getText().toString())) {



            UIUtils.showToastSafe("\u8acb\u8f38\u5165\u7533\u5831\u7269\u54c1\u540d\u7a31", getActivity());

            return false;

        }
        if (StringUtils.isEmpty(merge_hw_money_ed_et.getText().toString())) {

            UIUtils.showToastSafe("\u8acb\u8f38\u5165\u7533\u5831\u91d1\u984d", getActivity());

            return false;

        }


        return true;
    }
}
