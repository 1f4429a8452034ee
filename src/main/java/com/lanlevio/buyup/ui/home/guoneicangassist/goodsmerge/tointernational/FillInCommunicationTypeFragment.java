/*
 * Form step that collects a declared goods name and amount, a packaging choice from a spinner, and
 * one contact channel (email, WhatsApp, WeChat or Line) picked in a radio group. initView binds
 * the views and installs a group listener that enables only the chosen channel's field and clears
 * all four fields. Pressing the submit button builds a CommunicationTypeEntity, validates the form
 * in a fixed order, and pushes FillInNameAndTelFragment through the host MergePublicActivity with
 * the entity in its arguments. The help icon opens a page in BrowserActivity, and initData sets
 * the host's title.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tointernational;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.cusview.MyRadioGroup;
import com.lanlevio.buyup.ui.browser.BrowserActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.FillInNameAndTelFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.MergePublicActivity;

public class FillInCommunicationTypeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are bound in initView and read in onClick and checkVal, so those methods need
     * initView to have run first.
     */
    private EditText editTextGoodsName;
    private EditText editTextGoodsPriceValue;
    private Spinner spinner;
    private EditText editTextEmail;
    private EditText editTextWhatsapp;
    private EditText editTextWeChat;
    private EditText editTextLine;

    /**
     * onClick uses the checked state of these buttons to decide which channel label and which
     * field's text are submitted.
     */
    private RadioButton radioButtonEmail;
    private RadioButton radioButtonWhatsapp;
    private RadioButton radioButtonWeChat;
    private RadioButton radioButtonLine;



    @Override
    public View initView(LayoutInflater inflater) {
        View layoutView = inflater.inflate(R.layout.fragment_fill_in_communication_type, null);
        // Because the view was inflated without a parent, MATCH_PARENT params are set here so that
        // it fills its container.
        layoutView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        editTextGoodsName = layoutView.findViewById(R.id.merge_hw_edname_init_et);
        editTextGoodsPriceValue = layoutView.findViewById(R.id.merge_hw_money_ed_et);
        spinner = layoutView.findViewById(R.id.fragment_fill_in_communication_type_text_view_package_type_value);
        ImageView imageViewHelp = layoutView.findViewById(R.id.fragment_fill_in_communication_type_image_view_help);
        imageViewHelp.setOnClickListener(this);

        Button btleft = layoutView.findViewById(R.id.merge_hw_baoguan_info_button);
        btleft.setOnClickListener(this);
        MyRadioGroup myRadioGroup = layoutView.findViewById(R.id.merge_hw_baoguan_rgoup);
        editTextEmail = layoutView.findViewById(R.id.merge_hw_lianxi_ed_et_email);
        editTextWhatsapp = layoutView.findViewById(R.id.merge_hw_lianxi_ed_et_whatsapp);
        editTextWeChat = layoutView.findViewById(R.id.merge_hw_lianxi_ed_et_webchat);
        editTextLine = layoutView.findViewById(R.id.merge_hw_lianxi_ed_et_line);

        // 20dp is converted once and used as the icon size for all four buttons; at a density of
        // 2.0 it becomes 40 px.
        int dp20 = dp2px(20,UIUtils.getContext());

        radioButtonEmail = layoutView.findViewById(R.id.merge_hw_baoguan_rb_Email);
        //重新计算控件的宽高
        radioButtonEmail.measure(0, 0);
        //设置图片参数
        Drawable drawable_news= getResources().getDrawable(R.drawable.radiobutton_background);
        // setCompoundDrawables draws a drawable at its own bounds, so without setBounds the icon
        // would have zero size and not appear.
        drawable_news.setBounds(0, 0, dp20, dp20);
        //设置图片参数
        radioButtonEmail.setCompoundDrawables(drawable_news, null, null, null);

        radioButtonWhatsapp = layoutView.findViewById(R.id.merge_hw_baoguan_rb_whatsapp);
        // Each button gets the drawable from its own getDrawable call, so setting the bounds here
        // does not change the drawables of the other buttons.
        Drawable newspen= getResources().getDrawable(R.drawable.radiobutton_background);
        newspen.setBounds(0, 0, dp20, dp20);
        radioButtonWhatsapp.setCompoundDrawables(newspen, null, null, null);

        radioButtonWeChat = layoutView.findViewById(R.id.merge_hw_baoguan_rb_webchat);
        Drawable newsmaps= getResources().getDrawable(R.drawable.radiobutton_background);
        newsmaps.setBounds(0, 0, dp20, dp20);
        radioButtonWeChat.setCompoundDrawables(newsmaps, null, null, null);

        radioButtonLine = layoutView.findViewById(R.id.merge_hw_baoguan_rb_line);
        Drawable newsothe= getResources().getDrawable(R.drawable.radiobutton_background);
        newsothe.setBounds(0, 0, dp20, dp20);
        radioButtonLine.setCompoundDrawables(newsothe, null, null, null);
        //group添加监听
        myRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Every case enables only the chosen channel's field, empties all four fields and
                // focuses the enabled one. Switching channels therefore discards any text typed
                // earlier, and an unknown id leaves the fields as they are.
                switch (checkedId) {
                    case R.id.merge_hw_baoguan_rb_Email:
                        editTextEmail.setEnabled(true);
                        editTextWhatsapp.setEnabled(false);
                        editTextWeChat.setEnabled(false);
                        editTextLine.setEnabled(false);
                        editTextEmail.setText("");
                        editTextWhatsapp.setText("");
                        editTextWeChat.setText("");
                        editTextLine.setText("");
                        editTextEmail.requestFocus();
                        break;
                    case R.id.merge_hw_baoguan_rb_whatsapp:
                        editTextEmail.setEnabled(false);
                        editTextWhatsapp.setEnabled(true);
                        editTextWeChat.setEnabled(false);
                        editTextLine.setEnabled(false);
                        editTextEmail.setText("");
                        editTextWhatsapp.setText("");
                        editTextWeChat.setText("");
                        editTextLine.setText("");
                        editTextWhatsapp.requestFocus();
                        break;
                    case R.id.merge_hw_baoguan_rb_webchat:
                        editTextEmail.setEnabled(false);
                        editTextWhatsapp.setEnabled(false);
                        editTextWeChat.setEnabled(true);
                        editTextLine.setEnabled(false);
                        editTextEmail.setText("");
                        editTextWhatsapp.setText("");
                        editTextWeChat.setText("");
                        editTextLine.setText("");
                        editTextWeChat.requestFocus();
                        break;
                    case R.id.merge_hw_baoguan_rb_line:
                        editTextEmail.setEnabled(false);
                        editTextWhatsapp.setEnabled(false);
                        editTextWeChat.setEnabled(false);
                        editTextLine.setEnabled(true);
                        editTextEmail.setText("");
                        editTextWhatsapp.setText("");
                        editTextWeChat.setText("");
                        editTextLine.setText("");
                        editTextLine.requestFocus();
                        break;
                    default:
                        break;
                    }
            }
        });

        return layoutView;
    }

    private int dp2px(int dp, Context context){
        // applyDimension returns a float that the cast truncates: 20dp at a density of 2.625 gives
        // 52.5, which becomes 52.
        return   (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,context.getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // Submit path: it gathers the values, validates them, and only then navigates.
        if (v.getId() == R.id.merge_hw_baoguan_info_button) {
            CommunicationTypeEntity tdac = new CommunicationTypeEntity();
            tdac.setDeclareName(editTextGoodsName.getText().toString());
            tdac.setAmountMoney(editTextGoodsPriceValue.getText().toString());
            // Both values start empty, so if no channel is checked notice_input stays empty and
            // the empty-input check below rejects the form.
            String notice= "";
            String notice_input = "";
            // The four checks are independent, so if more than one button reported checked, the
            // last matching one (Line, then WeChat, then WhatsApp, then Email) would win.
            if(radioButtonEmail.isChecked() == true){
                notice = radioButtonEmail.getText().toString();
                notice_input = editTextEmail.getText().toString();
            }
            if(radioButtonWhatsapp.isChecked() == true){
                notice = radioButtonWhatsapp.getText().toString();
                notice_input = editTextWhatsapp.getText().toString();
            }
            if(radioButtonWeChat.isChecked() == true){
                notice = radioButtonWeChat.getText().toString();
                notice_input = editTextWeChat.getText().toString();
            }
            if(radioButtonLine.isChecked() == true){
                notice = radioButtonLine.getText().toString();
                notice_input = editTextLine.getText().toString();
            }
            // Validation order decides which single toast appears: goods name, amount and package
            // choice in checkVal, then the empty contact text, then the email format.
            if(checkVal() == false) {
                return;
            }
            if (StringUtils.isEmpty(notice_input)) {
                UIUtils.showToastSafe("請輸入付款通知方式",getActivity());
                return;
            }
            // The email check only requires an "@" somewhere in the text; the other channels get
            // no format check.
            if(radioButtonEmail.isChecked() &&  !editTextEmail.getText().toString().contains("@")){
                UIUtils.showToastSafe("請輸入正確的Email",getActivity());
                return;
            }

            tdac.setNotice_mode_input(notice_input);
            // Colons are removed and the result trimmed, so a label such as "Email :" is stored as
            // "Email".
            tdac.setNotice_mode(notice.replace(":","").trim());
            // checkVal has already rejected the placeholder entry, so the value stored here is a
            // real choice.
            String packageWayInputString = (String)spinner.getSelectedItem();
            tdac.setPackageWay(packageWayInputString);
            Bundle bundle = new Bundle();
            bundle.putSerializable("baoguandata",tdac);
            bundle.putString("areaselect","hwps");
            FillInNameAndTelFragment fillInNameAndTelFragment = new FillInNameAndTelFragment();
            fillInNameAndTelFragment.setArguments(bundle);
            // This cast requires a MergePublicActivity host, unlike initData, which only needs a
            // BaseMainActivity.
            MergePublicActivity mergePublicActivity = (MergePublicActivity) getActivity();
            mergePublicActivity.setToStartFragment(fillInNameAndTelFragment, FillInNameAndTelFragment.class.getSimpleName());
        }
        // The two ids differ, so at most one of these branches runs for a click.
        if (v.getId() == R.id.fragment_fill_in_communication_type_image_view_help) {
            Intent intentBrowser = new Intent(getContext(), BrowserActivity.class);
            intentBrowser.setData(Uri.parse("https://www.example-store.example/help_package_type_cntoos.html"));
            startActivity(intentBrowser);
        }
    }

    @Override
    public void initData() {
        // The base activity type is enough here because only setMainTitle is called.
        BaseMainActivity mergePublicMainActivity = (BaseMainActivity) getActivity();
        mergePublicMainActivity.setMainTitle("合併貨物(海外)-付款通知方式(4)");
    }

    /*增加输入检验功能*/
    private boolean checkVal(){
        // Returns false at the first failed check, so only one toast is shown per submit attempt.
        if (StringUtils.isEmpty(editTextGoodsName.getText().toString())) {
            UIUtils.showToastSafe("請輸入申報物品名稱",getActivity());
            return false;
        }
        if (StringUtils.isEmpty(editTextGoodsPriceValue.getText().toString())) {
            UIUtils.showToastSafe("請輸入申報金額",getActivity());
            return false;
        }

        String packageWayString = (String)spinner.getSelectedItem();
        // The comparison is against the exact placeholder text, so it only works while the
        // spinner's placeholder entry keeps that exact string.
        if (packageWayString.equals("請選擇")) {
            Toast.makeText(mActivity, "請選擇合包方式", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
