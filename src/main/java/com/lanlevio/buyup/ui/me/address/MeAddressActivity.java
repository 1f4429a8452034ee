package com.lanlevio.buyup.ui.me.address;

/**
 * 我的收貨地址（旧版新增地址界面 Me_address_addFragment 保存成功后打开的地址列表），
 * 就是现在的地址列表 AddressListActivity
 */
public class MeAddressActivity extends AddressListActivity {
}
