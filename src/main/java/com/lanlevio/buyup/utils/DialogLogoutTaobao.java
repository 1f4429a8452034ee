/*
 * Bottom-anchored dialog that fetches a purchase link for the current user and opens it either in
 * whatever app handles the URL or in a fixed detail activity of one target package. getInstance
 * stores its two request parameters in static fields that netdata later reads. Once the activity
 * is created, the click listeners are set and a POST is sent with this dialog as callback.
 * getResultDataOk parses the JSON and returns 1 on success, and nextActionOk, given that code,
 * copies the link list into mDataList. Both link buttons read the first list entry through
 * getTaoUrl and do nothing while it yields an empty string.
 */
package com.lanlevio.buyup.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.db.UserDao;
import com.lanlevio.buyup.domain.TaobaoLinkResult;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;

public class DialogLogoutTaobao extends BaseCircleDialog implements View.OnClickListener, OkDataCallback {
    /**
     * Request id sent with the POST and checked in both callbacks to recognise this response.
     */
    private final static int REQUEST_PAYLINK = 3;
    private TaobaoLinkResult taobaoLinkResult;
    /**
     * Static: a second getInstance call overwrites these values for every instance that has not
     * yet sent its request.
     */
    private static String sexptype;
    private static String sbusinessline;
    /**
     * Stays null until a successful response with non-null info; getTaoUrl treats that the same as
     * no link.
     */
    private List<TaobaoLinkResult.TaobaoLinkBean> mDataList;


    public static DialogLogoutTaobao getInstance(String exptype,String businessline) {
        DialogLogoutTaobao dialog = new DialogLogoutTaobao();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setWidth(0.96f);
        sexptype = exptype;
        sbusinessline = businessline;
        return dialog;
    }


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_order_yufu, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        view.findViewById(R.id.onderyufu_taobao_webview).setOnClickListener(this);
        view.findViewById(R.id.onderyufu_taobao_app).setOnClickListener(this);
        view.findViewById(R.id.onderyufu_cancel).setOnClickListener(this);
        // The link request starts only after the listeners are set, so a click before the answer
        // arrives finds no link and does nothing.
        netdata(REQUEST_PAYLINK);
    }

    private void netdata(int reids) {
        HashMap<String, String> params = new HashMap<>();
        UserDao userDao = new UserDao(UIUtils.getContext());
        params.put("username", userDao.getFenUserInfo().name);
        params.put("exptype", sexptype);
        params.put("businessline", sbusinessline);
        // Results come back through getResultDataOk and nextActionOk on this dialog, tagged with
        // reids.
        OkHttpUtil.getInstance().getPostSyc(
                "https://api.service.example/order_tb_link.ashx", params, this,
                getActivity(), reids, "json", false);
    }
    private  String getTaoUrl(){
        String taourl = "";
        try {
            // Before the response mDataList is null and size() throws; the catch below turns that
            // into an empty string, like an empty list.
            if (mDataList.size() > 0) {
                TaobaoLinkResult.TaobaoLinkBean taobaoLinkBean = mDataList.get(0);
                String blacklist = CacheUtils.getString(UIUtils.getContext(), "blacklist", null);
                // Example: no stored value or "1" selects pplink2; any other value, such as "0",
                // selects pplink.
                boolean isblacklist = StringUtils.isEmpty(blacklist) || blacklist.equals("1");
                String url = isblacklist ? taobaoLinkBean.getPplink2() : taobaoLinkBean.getPplink();
                taourl = url;
                LogUtils.i("鏈接地址" + taourl);
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return taourl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onderyufu_taobao_webview: {
                // An empty URL leaves the dialog open and does nothing.
                if (StringUtils.isEmpty(getTaoUrl())) return;
                Uri uri =Uri.parse(getTaoUrl());
                Intent intent = new Intent();
                // A plain VIEW intent lets the system pick a handler for the URL; the dialog
                // closes afterwards.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                startActivity(intent);
                dismiss();
            }
            break;
            case R.id.onderyufu_taobao_app: {
                if (StringUtils.isEmpty(getTaoUrl())) return;
                String url=getTaoUrl();
                // Runs only when the target package is installed; otherwise the click does
                // nothing, and in neither case is the dialog dismissed.
                if (isAppInstalled(getContext(), "com.taobao.taobao")) {
                   Intent intent= getActivity().getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                   intent.setAction("android.intent.action.VIEW");
                   // The launch intent keeps its package but is retargeted at a fixed detail
                   // activity, with the link as its data.
                   intent.setClassName("com.taobao.taobao","com.taobao.tao.detail.activity.DetailActivity");
                   Uri uri = Uri.parse(url);
                   intent.setData(uri);
                   startActivity(intent);
                }
            }

            break;
            case R.id.onderyufu_cancel: {
                dismiss();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public int getResultDataOk(int reids, JSONObject jobj, String message) {
        try {
            // A missing or non-numeric "success" throws and yields -1, as does any value other
            // than 1.
            Integer cod = Integer.valueOf(jobj.getString("success"));
            if (cod == 1) {
                // For other request ids a success still returns 1 without parsing anything.
                if (reids == REQUEST_PAYLINK) {
                    Gson gson = new Gson();
                    taobaoLinkResult = gson.fromJson(jobj.toString(), TaobaoLinkResult.class);
                    LogUtils.i(jobj.toString());
                }
                return 1;
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    @Override
    public void nextActionOk(int reids, int cod) {
        if (1 == cod) {
            if (reids == REQUEST_PAYLINK) {
                // taobaoLinkResult is set only by a getResultDataOk call that saw success 1, the
                // same code checked above.
                if (taobaoLinkResult.getInfo() != null) {
                    mDataList = taobaoLinkResult.getInfo();
                }
            }
        }
    }

    @Override
    public void closeRefresh() {
        // Only shows a toast; mDataList is left as it was, so the link buttons keep their previous
        // behaviour.
        UIUtils.showToastSafe("當前網絡出錯!", getActivity());
    }

    /**
     * Checks whether the given package is installed.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            // NameNotFoundException means the package is absent, which leaves packageInfo null and
            // returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 1);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    @Override
    public int getResultDataOk(int reids, Element f, String message) {
        // Returns 0, a code that nextActionOk does not act on.
        return 0;
    }
}
