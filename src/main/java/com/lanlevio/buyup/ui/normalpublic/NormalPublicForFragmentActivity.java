/*
 * Reuses the shared fragment host but paints the toolbar and status bar in the China-warehouse
 * tint. It also adds a detail-introduction mode: for the two detail types it downloads the xml
 * named by extra "url" and tags the request with extra "requestCode". getResultDataOk finds the
 * element whose id equals extra "xmlFile", fills a fresh entity by reflection and keeps it, with
 * its name, in detailTarget and detailName. nextActionOk reads those fields to open
 * DetailIntroductionInformationFragment. Every other type is handled by the parent unchanged.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.domain.ZiqudianMessage_gnth;
import com.lanlevio.buyup.domain.ZiqudianMessage_hk_paisong;
import com.lanlevio.buyup.domain.ZiqudianMessage_hk_sf;
import com.lanlevio.buyup.domain.ZiqudianMessage_hk_zng;
import com.lanlevio.buyup.domain.ZiqudianMessage_hw;
import com.lanlevio.buyup.domain.ZiqudianMessage_tw;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.utils.StatusBarCompat;

import java.io.Serializable;
import java.lang.reflect.Method;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 类描述：中国仓（国内集运）相关 Fragment 承接此Activity中。<br/>
 * 与海外的 NormalPublicForFragmentActivity1 用同一套 type，只是用中国仓的颜色；
 * 另外承接合并货物界面打开的收派服务详细介绍（type 为 "来自合并货物的详细介绍" 或 "来自合并货物的详细介绍信息"）：
 * 下载 extra "url" 的 xml，取 id 等于 extra "xmlFile" 的一项，按 extra "requestCode"（801~807）交给
 * DetailIntroductionInformationFragment 显示。
 */
public class NormalPublicForFragmentActivity extends NormalPublicForFragmentActivity1 implements OkDataCallback {

    public static final String TAG = "NormalPublicForFragmentActivity";

    private static final String TYPE_DETAIL = "来自合并货物的详细介绍";
    private static final String TYPE_DETAIL_INFORMATION = "来自合并货物的详细介绍信息";

    /** 解析出的详细介绍，及其名称（作标题） */
    private Serializable detailTarget;
    /**
     * Both fields stay null until a successful parse and are read only on the success branch of
     * nextActionOk.
     */
    private String detailName;

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView() so the parent's toolbar colour is overwritten, not the other
        // way round.
        toolbarLayout.setBackgroundResource(R.color.buyupapp_bu_color_main_tint);
    }

    @Override
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_bu_color_main_tint));
    }

    @Override
    public void createTypeFragment(String type) {
        if (TYPE_DETAIL.equals(type) || TYPE_DETAIL_INFORMATION.equals(type)) {
            setMainTitle("詳細介紹");
            int requestCode = getIntent().getIntExtra("requestCode", 0);
            // The request code travels with the request so the callbacks can choose the xml tag
            // and entity class; a missing extra gives 0, which newDetailTarget maps to null.
            OkHttpUtil.getInstance().getData(getIntent().getStringExtra("url"), this, this, requestCode, "xml", true);
        } else {
            super.createTypeFragment(type);
        }
    }

    /**
     * 806（海外）的 xml 每项是 company，其余是 ziqudian；子元素名与实体的字段名相同
     */
    @Override
    public int getResultDataOk(int requestCode, Element root, String rawData) {
        try {
            String xmlFile = getIntent().getStringExtra("xmlFile");
            // Code 806 reads "company" elements and every other code reads "ziqudian";
            // getElementsByTagName matches at any depth below root.
            NodeList items = root.getElementsByTagName(requestCode == 806 ? "company" : "ziqudian");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                // getAttribute yields "" for a missing id, and a null xmlFile never matches; the
                // first matching element wins and the loop ends there.
                if (item.getAttribute("id").equals(xmlFile)) {
                    detailTarget = newDetailTarget(requestCode);
                    if (detailTarget == null) {
                        return -1;
                    }
                    // getMethods also returns inherited public setters; only one-argument String
                    // setters are filled. The tag name is the setter name minus "set" in lower
                    // case, e.g. setOpenTime reads <opentime>. Only the first such descendant is
                    // used, and a missing tag leaves that field untouched.
                    for (Method method : detailTarget.getClass().getMethods()) {
                        Class<?>[] types = method.getParameterTypes();
                        if (method.getName().startsWith("set") && types.length == 1 && types[0] == String.class) {
                            NodeList values = item.getElementsByTagName(method.getName().substring(3).toLowerCase());
                            if (values.getLength() > 0) {
                                method.invoke(detailTarget, values.item(0).getTextContent());
                            }
                        }
                    }
                    NodeList names = item.getElementsByTagName("name");
                    // A missing <name> gives an empty title, not null.
                    detailName = names.getLength() > 0 ? names.item(0).getTextContent() : "";
                    return 1;
                }
            }
        } catch (Exception e) {
            // Any reflection, cast or DOM exception is logged and falls through to -1, just like
            // an unmatched id.
            LogUtils.i("解析詳細介紹錯誤!" + e.toString());
        }
        return -1;
    }

    /**
     * Maps the request code to an empty entity; 802 and any unlisted code return null, which makes
     * the parse report -1.
     */
    private Serializable newDetailTarget(int requestCode) {
        switch (requestCode) {
            case 801:// 派送
                return new ZiqudianMessage_hk_paisong();
            case 803:// 顺丰自取
                return new ZiqudianMessage_hk_sf();
            case 804:// 智能柜
                return new ZiqudianMessage_hk_zng();
            case 805:// 台湾
                return new ZiqudianMessage_tw();
            case 806:// 海外
                return new ZiqudianMessage_hw();
            case 807:// 国内退货
                return new ZiqudianMessage_gnth();
            default:
                return null;
        }
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject data, String rawData) {
        // Returns 0 without reading the data; the detail response is handled by the xml overload.
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int successCode) {
        // 1 is what getResultDataOk returns on a match; any other code shows the not-found toast
        // and leaves the screen empty.
        if (successCode == 1) {
            setMainTitle(detailName);
            Bundle bundle = new Bundle();
            // The fragment gets the request code as "type" so it knows which entity class sits in
            // "target".
            bundle.putInt("type", requestCode);
            bundle.putSerializable("target", detailTarget);
            DetailIntroductionInformationFragment fragment = new DetailIntroductionInformationFragment();
            fragment.setArguments(bundle);
            setToStartFragment(fragment, DetailIntroductionInformationFragment.class.getSimpleName());
        } else {
            UIUtils.showToastSafe("找不到該服務的詳細介紹", this);
        }
    }

    @Override
    public void closeRefresh() {
        // Only reports a network error; no retry is made.
        UIUtils.showToastSafe("當前網絡出錯!", this);
    }
}
