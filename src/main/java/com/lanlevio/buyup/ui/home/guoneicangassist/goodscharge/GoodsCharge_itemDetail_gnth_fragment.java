/*
 * Shows a single destination's charge details, read from a Charge_gnth_xml_Message stored in the
 * fragment arguments under destination_note_data. The fragment follows a loading flow: initNetData
 * fills mDataList with one placeholder string and calls show, and load hands that list to check.
 * createLoadedView then inflates the shared detail layout, binds each TextView field, and calls
 * setData. setData copies the message's text into those views and turns <br> markers into
 * newlines, except in the time-limit field, where they are removed.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Charge_gnth_xml_Message;

import java.util.ArrayList;

/**
 * Description:  国内香港仓的商品收费标准----仓库详情界面
 */
public class GoodsCharge_itemDetail_gnth_fragment extends LoadingBaseFragment{

    //首重
    private TextView googscharge_itemditail_firstweight;
    //超重件加收
    private TextView googscharge_itemditail_addweight;
    //對應运单加收
    private TextView googscharge_itemditail_subcharge;
    //电话联系
    private TextView googscharge_itemditail_phone;
    //限重
    private TextView googscharge_itemditail_limitweight;
    //限单件重
    private TextView googscharge_itemditail_limitweight_single;
    //限长邊+长+寬
    private TextView googscharge_itemditail_limitlenght;
    private TextView googscharge_itemditail_allowcollect;
    //限时
    private TextView googscharge_itemditail_shixiao;
    //服务區域
    private TextView googscharge_itemditail_servicearea;
    //不負責範圍
    private TextView googscharge_itemditail_noservicearea;
    //三家快遞名稱
    private TextView googscharge_itemditail_three_exname;
    //其他提示
    private TextView googscharge_itemditail_othernote;

    /**
     * Null until initNetData assigns it, so the order initNetData before load matters; afterwards
     * it holds one entry.
     */
    private ArrayList<String> mDataList;
    @Override
    protected LoadingPager.LoadResult load() {

        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        mDataList = new ArrayList<String>();
        // Only the list is used, via check; the string it contains is never read in this class.
        mDataList.add("itemdetail");
        show();
    }
    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // Same layout resource as the other warehouse detail screen, so the view ids bound below
        // must exist in item_goodscharge_detail_f.
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_goodscharge_detail_f, null);
        googscharge_itemditail_three_exname=(TextView)v.findViewById(R.id.googscharge_itemditail_three_exname);
        googscharge_itemditail_firstweight=(TextView)v.findViewById(R.id.googscharge_itemditail_firstweight);
        googscharge_itemditail_addweight=(TextView)v.findViewById(R.id.googscharge_itemditail_addweight);
        googscharge_itemditail_subcharge=(TextView)v.findViewById(R.id.googscharge_itemditail_subcharge);
        googscharge_itemditail_phone=(TextView)v.findViewById(R.id.googscharge_itemditail_phone);
        googscharge_itemditail_limitweight=(TextView)v.findViewById(R.id.googscharge_itemditail_limitweight);
        googscharge_itemditail_limitweight_single=(TextView)v.findViewById(R.id.googscharge_itemditail_limitweight_single);
        googscharge_itemditail_limitlenght=(TextView)v.findViewById(R.id.googscharge_itemditail_limitlenght);
        googscharge_itemditail_allowcollect=(TextView)v.findViewById(R.id.googscharge_itemditail_allowcollect);
        googscharge_itemditail_shixiao=(TextView)v.findViewById(R.id.googscharge_itemditail_shixiao);
        googscharge_itemditail_servicearea=(TextView)v.findViewById(R.id.googscharge_itemditail_servicearea);
        googscharge_itemditail_noservicearea=(TextView)v.findViewById(R.id.googscharge_itemditail_noservicearea);
        googscharge_itemditail_othernote=(TextView)v.findViewById(R.id.googscharge_itemditail_othernote);

        // Must follow the lookups above, since setData writes through these fields and would hit
        // null ones if called first.
        setData();
        return v;
    }


    private void setData() {
        // Needs an arguments Bundle holding a Charge_gnth_xml_Message under this key. A missing
        // key yields null and leaves every view with its layout text. A value of another type
        // makes the cast throw.
        Charge_gnth_xml_Message data= (Charge_gnth_xml_Message)getArguments().get("destination_note_data");

        // getActivity is cast to BaseMainActivity to set the screen title, so this fragment must
        // be hosted by that activity type.
        if (data!=null)
        {
            ((BaseMainActivity) (getActivity())).setMainTitle(data.getName());//根据目的地 的不同，设置标题

            googscharge_itemditail_three_exname.setText(data.getName());
            googscharge_itemditail_firstweight.setText(data.getFirstweight());
            googscharge_itemditail_addweight.setText(data.getAddweight());
            googscharge_itemditail_subcharge.setText(data.getSubcharge());
            googscharge_itemditail_phone.setText(data.getTel());
            googscharge_itemditail_limitweight.setText(data.getLimitweight());
            googscharge_itemditail_limitweight_single.setText(data.getLimitweight_single());
            if (!StringUtils.isEmpty(data.getOthernote())) {
                // Converts both the <br> tag and the literal text backslash-r-backslash-n into
                // newlines, so A<br>B displays as two lines, A and B.
                googscharge_itemditail_othernote.setText(data.getOthernote().replace("<br>", "\n").replace("\\r\\n","\n"));
            } else {
                // An empty or missing note hides the view with GONE, so it leaves no blank gap in
                // the layout.
                googscharge_itemditail_othernote.setVisibility(View.GONE);
            }
            googscharge_itemditail_allowcollect.setText(data.getAllowcollect());
            googscharge_itemditail_limitlenght.setText(data.getLimitlenght());
            // These getters, and getShixiao below, are used without a null check, so the message
            // must provide all three strings.
            googscharge_itemditail_servicearea.setText(data.getServicearea().replace("<br>", "\n"));//<br>换行
            googscharge_itemditail_noservicearea.setText(data.getNoservicearea().replace("<br>", "\n"));
            // Only <br> is stripped here, joining the pieces: 3-5<br>days shows as 3-5days. Any
            // </br> or literal backslash-r-backslash-n text stays as written.
            googscharge_itemditail_shixiao.setText(data.getShixiao().replace("<br>",""));
        }
    }

}
