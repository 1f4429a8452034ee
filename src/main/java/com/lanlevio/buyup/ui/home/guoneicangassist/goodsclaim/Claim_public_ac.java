/*
 * Collects the claim form and submits it through NetDataLoader.saveExpress behind a progress
 * dialog that cannot be cancelled. Picker fragments are added over the form into R.id.content and
 * tracked in fragmentsList as a stack, with the form view hidden while any is open. onBackPressed
 * and allbuttonfinsh both pop one picker, bring the form and title back once the stack is empty,
 * and finish only when nothing is stacked. On a success reply every field is cleared for the next
 * claim; other replies and errors only show a toast and keep the input.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsclaim;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.SaveExpressResult;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 主要功能：海外货件认领。快递公司在 Goods_claim_hw_areaFragment、货物名称在 Goods_claim_hwgoognameFragment 中选择，
 * 选中后通过 setSelectArea_hw / setSelectTypeName_hw 回填，再 onBackPressed 回到认领表单
 */
public class Claim_public_ac extends BaseMainActivity {

    //叠在表单上面的选择页面，最后一个是当前显示的
    private List<Fragment> fragmentsList = new ArrayList<>();
    private EditText mEditTextExpressNumber;
    private EditText mEditTextQuantity;
    private EditText mEditTextRemark;
    /**
     * Set only by the picker callback; its text is what the save check and the request use.
     */
    private TextView mTextViewExpressCompany;
    /**
     * Set only by the picker callback; an empty text blocks saving.
     */
    private TextView mTextViewGoodsName;
    /**
     * The dialog of the current save; a new one is made on each save and either observer callback
     * dismisses it.
     */
    private AlertDialog alertDialog;

    @Override
    protected void initView() {
        super.initView();
        setMainContentView(R.layout.activity_claim_public);
        setMainTitle("貨物認領");
        mEditTextExpressNumber = findViewById(R.id.activity_claim_public_edit_text_express_number);
        mTextViewExpressCompany = findViewById(R.id.activity_claim_public_text_view_express_company);
        mTextViewGoodsName = findViewById(R.id.activity_claim_public_text_view_goods_name);
        mEditTextQuantity = findViewById(R.id.activity_claim_public_edit_text_quantity);
        mEditTextRemark = findViewById(R.id.activity_claim_public_edit_text_remark);
        mTextViewExpressCompany.setOnClickListener(this);
        mTextViewGoodsName.setOnClickListener(this);
        findViewById(R.id.activity_claim_public_button_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class can handle its own views; the switch reacts
        // only to the three ids wired in initView.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_claim_public_text_view_express_company:
                setToStartFragment(new Goods_claim_hw_areaFragment());
                break;
            case R.id.activity_claim_public_text_view_goods_name:
                setToStartFragment(new Goods_claim_hwgoognameFragment());
                break;
            case R.id.activity_claim_public_button_save:
                String expressNumber = mEditTextExpressNumber.getText().toString();
                String expressCompany = mTextViewExpressCompany.getText().toString();
                String goodsName = mTextViewGoodsName.getText().toString();
                String quantity = mEditTextQuantity.getText().toString();
                // Fields are checked in form order and only the first empty one is reported; only
                // the exact empty string is refused, so text made of spaces passes.
                if (expressNumber.equals("")) {
                    Toast.makeText(this, "快遞單號不能為空", Toast.LENGTH_SHORT).show();
                } else if (expressCompany.equals("")) {
                    Toast.makeText(this, "請選擇快遞公司", Toast.LENGTH_SHORT).show();
                } else if (goodsName.equals("")) {
                    Toast.makeText(this, "貨物名稱不能為空", Toast.LENGTH_SHORT).show();
                } else if (quantity.equals("")) {
                    Toast.makeText(this, "數量不能為空", Toast.LENGTH_SHORT).show();
                } else {
                    // The remark is optional and is sent as typed, possibly empty.
                    saveExpress(expressNumber, expressCompany, goodsName, quantity, mEditTextRemark.getText().toString());
                }
                break;
        }
    }

    /**
     * 选择快递公司后回填
     */
    public void setSelectArea_hw(String expressCompany) {
        mTextViewExpressCompany.setText(expressCompany);
    }

    /**
     * 选择货物名称后回填
     */
    public void setSelectTypeName_hw(String goodsName) {
        mTextViewGoodsName.setText(goodsName);
    }

    /**
     * 打开选择页面，盖在表单上面
     */
    private void setToStartFragment(Fragment fragment) {
        // The keyboard is hidden first so it does not stay over the picker, and the form root is
        // hidden so only the picker shows in R.id.content.
        UIUtils.hideSoftInput(this);
        inflaterRootView.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tagged with the class's simple name; commitAllowingStateLoss does not throw when called
        // after state has been saved, but the change can then be lost on restore.
        transaction.add(R.id.content, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        // fragmentsList has to mirror the added fragments, because onBackPressed removes exactly
        // the last one.
        fragmentsList.add(fragment);
    }

    @Override
    public void onBackPressed() {
        UIUtils.hideSoftInput(this);
        // 有选择页面时先关掉选择页面，回到表单
        if (fragmentsList.size() > 0) {
            // Pops the top picker; the form and its title come back only when the last picker is
            // closed.
            Fragment fragment = fragmentsList.remove(fragmentsList.size() - 1);
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            if (fragmentsList.size() == 0) {
                inflaterRootView.setVisibility(View.VISIBLE);
                setMainTitle("貨物認領");
            }
        } else {
            finish();
        }
    }

    @Override
    public void allbuttonfinsh(View view) {
        // Sends the base class's allbuttonfinsh callback through the same stack handling as the
        // back key.
        onBackPressed();
    }

    private void saveExpress(String expressNumber, String expressCompany, String goodsName, String quantity, String remark) {
        // Builds a progress bar inside a padded FrameLayout as the dialog body; because the dialog
        // cannot be cancelled, only onNext or onError closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ProgressBar progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 26, 0, 26);
        FrameLayout fl = new FrameLayout(this);
        fl.addView(progressBar);
        fl.setLayoutParams(lp);
        fl.setPadding(0, 46, 0, 46);
        builder.setView(fl);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        new NetDataLoader(this).saveExpress(expressNumber, expressCompany, goodsName, quantity, remark)
                .subscribe(new Observer<SaveExpressResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        // UnknownHostException is reported as no network; any other error shows
                        // its own message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(Claim_public_ac.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Claim_public_ac.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(SaveExpressResult saveExpressResult) {
                        // The dialog is closed before the reply is read, whatever the reply says.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        // Only a success value of "1" counts; then all five inputs are cleared so
                        // the next claim starts empty, while any other value shows the server's
                        // msg and keeps the input for another try.
                        if ("1".equals(saveExpressResult.getSuccess())) {
                            Toast.makeText(Claim_public_ac.this, "保存成功", Toast.LENGTH_SHORT).show();
                            mEditTextExpressNumber.setText("");
                            mTextViewExpressCompany.setText("");
                            mTextViewGoodsName.setText("");
                            mEditTextQuantity.setText("");
                            mEditTextRemark.setText("");
                        } else {
                            Toast.makeText(Claim_public_ac.this, saveExpressResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
