/*
 * Shows the signed-in user's profile and lets the user change the nickname. initView binds the
 * views, and initData posts the stored username to the profile endpoint. getResultDataOk parses
 * the JSON reply into mDataList, and nextActionOk then fills the views from its first entry and
 * caches the nickname. The rename dialog calls nickName_push, which posts the new nickname
 * together with the push choice held in return_CheckBoxValue, so the profile must load before a
 * rename can be sent. On success the new nickname is cached and shown; closeRefresh shows a toast
 * and restores return_CheckBoxValue from the loaded entry.
 */
package com.lanlevio.buyup.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.db.UserDao;
import com.lanlevio.buyup.domain.UserMessages;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.utils.CacheUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class UserMessagesActivity extends BaseMainActivity implements OkDataCallback {

    /**
     * Filled only by a successful profile reply and only element 0 is ever read; it stays null
     * until that reply arrives.
     */
    private ArrayList<UserMessages> mDataList;
    private TextView personalEmail;
    private TextView personalMemberNum;
    private TextView personalTbAccount;
    private TextView personalIntroducer;
    private TextView personalRegisteDate;
    /**
     * Copy of the loaded accept_push value. It is null until setData runs, and nickName_push
     * treats null as not ready.
     */
    private String return_CheckBoxValue;
    /**
     * These codes tell the shared callbacks apart, so each must be distinct, because
     * getResultDataOk and nextActionOk switch on them.
     */
    private static final int REQUEST_USERMESSAGES = 25;
    private static final int REQUEST_PUSH_CHECK = 26;
    private static final int REQUEST_EDITNAME_CHECK = 27;
    private TextView personal_nickname;

    @Override
    protected void initView() {
        super.initView();

        setMainTitle("個人資料");
        setMainContentView(R.layout.activity_user_message);
        toolbarLayout.setBackgroundResource(R.color.app_blue_01);

        // Views are bound before initData, so that setData, which runs once the reply is handled,
        // finds them non-null.
        myFindViewBy();

        initData();

    }


    private void myFindViewBy() {
        personalEmail = (TextView) findViewById(R.id.personal_email);
        personalMemberNum = (TextView) findViewById(R.id.personal_membernum);
        personalTbAccount = (TextView) findViewById(R.id.personal_tbaccount);
        personal_nickname = (TextView) findViewById(R.id.personal_nickname);
        personalIntroducer = (TextView) findViewById(R.id.personal_introducer);
        personalRegisteDate = (TextView) findViewById(R.id.personal_registedate);

        RelativeLayout usermessage_editnicheng = findViewById(R.id.usermessage_editnicheng);
        usermessage_editnicheng.setOnClickListener(this);
        RelativeLayout relativeLayoutQRCode = (RelativeLayout) findViewById(R.id.activity_user_message_relative_layout_member_num);
        relativeLayoutQRCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.activity_user_message_relative_layout_member_num:
                // Passes whatever the member number view shows at that moment, so before the
                // profile loads it sends the view's initial text.
                Intent intent = new Intent(this, QRCodeActivity.class);
                intent.putExtra("memberNumber", personalMemberNum.getText().toString());
                startActivity(intent);
                break;
            case R.id.usermessage_editnicheng:
                new CircleDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(true)
                        .setTitle("修改昵稱")
                        .setInputHint("请输入新昵稱")
                        .configInput(new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                                //设置输入框高度
                                params.inputHeight = 120;
                            }
                        })
                        .setNegative("取消", null)
                        .setPositiveInput("修改", new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {
                                // The typed text is sent unchanged, even when empty. nickName
                                // keeps it so that a success in nextActionOk can cache and show
                                // it.
                                nickName_push(text, REQUEST_EDITNAME_CHECK);
                                nickName = text;
                            }
                        })
                        .show();
                break;
        }
    }

    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        UserDao userDao = new UserDao(UIUtils.getContext());
        // The profile is looked up by the username of the user saved in UserDao.
        String username = userDao.getFenUserInfo().name;
        map.put("username", username);
        String apiUrl = "https://api.shop.example/person_data.ashx";
        OkHttpUtil.getInstance().getPostSyc(apiUrl,
                map, this, this, REQUEST_USERMESSAGES, "json", false);

    }

    private void setData() {
        // Only the first entry is shown. With an empty list nothing changes and
        // return_CheckBoxValue stays null, so a later rename is refused.
        if (mDataList != null && mDataList.size() > 0) {
            personalEmail.setText(mDataList.get(0).getEmail());
            personalMemberNum.setText(mDataList.get(0).getMembernum());
            personalTbAccount.setText(mDataList.get(0).getTbaccount());
            personal_nickname.setText(mDataList.get(0).getNickname());
            personalIntroducer.setText(mDataList.get(0).getIntroducer());
            personalRegisteDate.setText(mDataList.get(0).getRegistedate());

            return_CheckBoxValue = mDataList.get(0).getReturn_CheckBoxValue();
        }
    }

    private String nickName;

    /**
     * 提交昵称及推送设置
     *
     * @param nickname
     * @param RequestNUM
     */
    public void nickName_push(String nickname, int RequestNUM) {

        HashMap<String, String> map = new HashMap<>();
        UserDao userDao = new UserDao(UIUtils.getContext());
        // The rename is keyed by membernum from UserDao, not by the username used to load the
        // profile.
        String membernum = userDao.getFenUserInfo().membernum;
        map.put("membernum", membernum);
        map.put("nickname", nickname);
        // Nothing is sent until the profile has loaded the current push choice.
        if (return_CheckBoxValue == null) {
            UIUtils.showToastSafe("設置失敗", this);
            return;
        }
        // Anything other than "1" sends 0 and turns push off.
        if ("1".equals(return_CheckBoxValue)) {
            map.put("subscribevalue", "1");
        } else {
            map.put("subscribevalue", "0");
        }
        String apiUrl = "https://api.shop.example/person_subscribe.ashx";
        OkHttpUtil.getInstance().getPostSyc(apiUrl,
                map, this, this, RequestNUM, "json", true);
    }

    @Override
    public int getResultDataOk(int requestId, Element xmlBody, String info) {
        // The XML path is not handled. It returns 0, which matches neither branch of nextActionOk.
        return 0;
    }

    @Override
    public int getResultDataOk(int requestId, JSONObject info, String message) {
        try {
            // success is parsed as an integer. "1" takes the success branch and returns 1, other
            // numbers fall out of the switch to -1, and a missing or non-numeric value throws, is
            // caught, and also gives -1.
            String success = info.getString("success");
            int i = Integer.valueOf(success).intValue();
            switch (i) {
                //成功
                case 1:

                    switch (requestId) {
                        case REQUEST_USERMESSAGES:
                            // A fresh list replaces the old one before parsing. If any entry lacks
                            // one of these keys, getString throws, the method returns -1, and
                            // mDataList keeps only the entries read before the failure.
                            mDataList = new ArrayList<>();
                            JSONArray infoArr = info.getJSONArray("info");
                            for (int j = 0; j < infoArr.length(); j++) {
                                UserMessages userMessages = new UserMessages();
                                JSONObject singleDataInfo = infoArr.getJSONObject(j);
                                userMessages.setEmail(singleDataInfo.getString("email"));
                                userMessages.setMembernum(singleDataInfo.getString("membernum"));
                                userMessages.setTbaccount(singleDataInfo.getString("tbaccount"));
                                userMessages.setNickname(singleDataInfo.getString("nickname"));
                                userMessages.setIntroducer(singleDataInfo.getString("introducer"));
                                userMessages.setRegistedate(singleDataInfo.getString("registedate"));
                                String accept_push = singleDataInfo.getString("accept_push");
                                userMessages.setReturn_CheckBoxValue(accept_push);
                                mDataList.add(userMessages);
                            }
                            break;
                    }
                    // Any other request code with success 1, such as the rename, returns 1 without
                    // reading info.
                    return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void nextActionOk(int requestId, int result) {
        if (result == 1) {
            switch (requestId) {
                case REQUEST_USERMESSAGES:
                    setData();
                    // Skipped if the info array was empty, because the list then has no element 0.
                    if (mDataList != null && mDataList.size() > 0) {
                        CacheUtils.putString(UIUtils.getContext(), "nickName", mDataList.get(0).getNickname());
                    }
                    break;
                case REQUEST_PUSH_CHECK:
                    new CircleDialog.Builder(this)
                            .setCanceledOnTouchOutside(false)
                            .setText("恭喜，成功設置")
                            .setPositive("确定", null)
                            .show();
                    // After a successful push request the stored choice is flipped, so "0" becomes
                    // "1" and "1" becomes "0"; any other value is left unchanged.
                    UserMessages userMessages = mDataList.get(0);
                    String return_checkboxvalue = userMessages.getReturn_CheckBoxValue();
                    if (return_checkboxvalue.equals("0")) {
                        userMessages.setReturn_CheckBoxValue("1");
                    } else if (return_checkboxvalue.equals("1")) {
                        userMessages.setReturn_CheckBoxValue("0");
                    }
                    break;
                case REQUEST_EDITNAME_CHECK:
                    new CircleDialog.Builder(this)
                            .setCanceledOnTouchOutside(false)
                            .setText("恭喜，成功設置")
                            .setPositive("确定", null)
                            .show();
                    // nickName holds the text from the dialog's last confirm, so the cache and the
                    // view show what was sent.
                    CacheUtils.putString(UIUtils.getContext(), "nickName", nickName);
                    personal_nickname.setText(nickName);
                    break;
            }
        } else if (result == -1) {
            // Only a failed push request is handled on this path; a rename that returns -1 gets no
            // message here.
            if (requestId == REQUEST_PUSH_CHECK) {
                UIUtils.showToastSafe("設置失敗", this);
                LogUtils.i("sheizhishibai");
                // Resets return_CheckBoxValue to the loaded entry's value, so the next request
                // sends the last confirmed choice.
                return_CheckBoxValue = mDataList.get(0).getReturn_CheckBoxValue();
                if ("1".equals(return_CheckBoxValue)) {
                    LogUtils.i("sheizhishibai111");
                } else {
                    LogUtils.i("sheizhishibai000");
                }
            }
        }
    }

    /**
     * 提示设置失败并恢复推送设置值
     */
    @Override
    public void closeRefresh() {
        // Called on request failure; it makes the same reset as the -1 path above when mDataList
        // has an element.
        UIUtils.showToastSafe("設置失敗", this);
        LogUtils.i("sheizhishibai");
        if (mDataList != null && mDataList.size() > 0) {
            return_CheckBoxValue = mDataList.get(0).getReturn_CheckBoxValue();
        }
        if ("1".equals(return_CheckBoxValue)) {
            LogUtils.i("sheizhishibai111");
        } else {
            LogUtils.i("sheizhishibai000");
        }
    }
}
