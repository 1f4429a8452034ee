package com.lanlevio.buyup.ui.me;

/**
 * 我的界面-个人信息：就是 UserMessagesActivity 的个人资料页（资料、二维码、修改昵称），只是名字不同
 */
public class UserInformationActivity extends UserMessagesActivity {
}
