/*
 * Shows delivery charge details for one destination, read from a ZiqudianMessage stored in the
 * fragment arguments under destination_note_data. initNetData fills mDataList with one placeholder
 * and calls show; load passes the list to check. createLoadedView inflates the delivery layout and
 * binds its TextViews, including a second set of collect charge fields and a pickup-fee area,
 * before setData fills them. Compared with the plain detail view, the extra fields are written
 * only when their values are non-empty, and break markers are either converted to newlines or
 * removed depending on the field.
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
import com.lanlevio.buyup.domain.ZiqudianMessage;

import java.util.ArrayList;

/**
 * Description:  国内香港仓的商品收费标准----派送详情界面
 */
public class GoodsCharge_itemDetail_paisong_fragment extends LoadingBaseFragment{

    //首重
    private TextView googscharge_itemditail_firstweight;
    //超重件加收
    private TextView googscharge_itemditail_addweight;
    //對應运单加收
    private TextView googscharge_itemditail_subcharge;

    /**
     * The three collect fields are filled only when the matching message value is non-empty;
     * otherwise they keep the text defined in the layout.
     */
    private TextView googscharge_itemditail_firstweight_collect;
    private TextView googscharge_itemditail_addweight_collect;
    private TextView googscharge_itemditail_subcharge_collect;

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
    private TextView googscharge_itemditail_paisong_exname;
    //其他提示
    private TextView googscharge_itemditail_othernote;
    /**
     * 提货费的显示
     */
    private TextView tvExtractChargeArea;

    /**
     * Null until initNetData, after which it holds a single placeholder entry that load passes to
     * check.
     */
    private ArrayList<String> mDataList;

    @Override
    protected LoadingPager.LoadResult load() {

        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        mDataList = new ArrayList<String>();
        // This string is not read back anywhere in this class; the list matters only as the
        // argument to check.
        mDataList.add("itemdetail");
        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // This is a delivery-specific layout, so every id looked up below belongs to
        // item_goodscharge_paisong_detail_f, not to the shared detail layout.
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_goodscharge_paisong_detail_f, null);
        googscharge_itemditail_paisong_exname = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_exname);
        googscharge_itemditail_firstweight = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_firstweight);
        googscharge_itemditail_addweight = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_addweight);
        googscharge_itemditail_subcharge = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_subcharge);
        googscharge_itemditail_firstweight_collect = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_firstweight_collect);
        googscharge_itemditail_addweight_collect = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_addweight_collect);
        // These ids are bound exactly as named in the layout resource; a renamed id there makes
        // findViewById return null and setData fail on that field.
        googscharge_itemditail_subcharge_collect = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_subcharget_collect);
        googscharge_itemditail_phone = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_phone);
        googscharge_itemditail_limitweight = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_limitweight);
        googscharge_itemditail_limitweight_single = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_limitweight_single);
        googscharge_itemditail_limitlenght = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_limitlenght);
        googscharge_itemditail_allowcollect = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_allowcollect);
        googscharge_itemditail_shixiao = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_shixiao);
        googscharge_itemditail_servicearea = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_servicearea);
        googscharge_itemditail_noservicearea = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_noservicearea);
        googscharge_itemditail_othernote = (TextView) v.findViewById(R.id.googscharge_itemditail_paisong_othernote);

        // The pickup-fee view comes from the same inflated layout; like the collect fields, it is
        // written only when the message has a value for it.
        tvExtractChargeArea = (TextView)v.findViewById(R.id.buyup_extract_charge_area);

        // setData runs last because it writes into every field bound above.
        setData();
        return v;
    }

    private void setData() {
        // Needs an arguments Bundle. A missing key gives null and the screen keeps its layout
        // text. A value that is not a ZiqudianMessage makes the cast throw.
        ZiqudianMessage data = (ZiqudianMessage) getArguments().get("destination_note_data");

        // The title line casts getActivity to BaseMainActivity, so this fragment must be hosted by
        // one.
        if (data != null) {
            ((BaseMainActivity) (getActivity())).setMainTitle(data.getName());//根据目的地 的不同，设置标题

            googscharge_itemditail_paisong_exname.setText(data.getName());
            googscharge_itemditail_firstweight.setText(data.getFirstweight());
            googscharge_itemditail_addweight.setText(data.getAddweight());
            googscharge_itemditail_subcharge.setText(data.getSubcharge());
            googscharge_itemditail_phone.setText(data.getTel());
            googscharge_itemditail_limitweight.setText(data.getLimitweight());
            googscharge_itemditail_limitweight_single.setText(data.getLimitweight_single());
            if (!StringUtils.isEmpty(data.getOthernote())) {
                // Both <br> and the literal text backslash-r-backslash-n become newlines, so
                // A<br>B shows A and B on separate lines.
                googscharge_itemditail_othernote.setText(data.getOthernote().replace("<br>", "\n").replace("\\r\\n", "\n"));
            } else {
                // GONE removes the empty note from layout entirely, so no blank row is left.
                googscharge_itemditail_othernote.setVisibility(View.GONE);
            }
            googscharge_itemditail_allowcollect.setText(data.getAllowcollect());
            googscharge_itemditail_limitlenght.setText(data.getLimitlenght());
            // servicearea, noservicearea and shixiao are used with no null check, so the message
            // must supply all three.
            googscharge_itemditail_servicearea.setText(data.getServicearea().replace("<br>", "\n"));//<br>换行
            googscharge_itemditail_noservicearea.setText(data.getNoservicearea().replace("<br>", "\n"));
            // The time limit is kept on one line by deleting the literal backslash-r-backslash-n
            // text, </br> and <br>: 1-2<br>days shows as 1-2days.
            googscharge_itemditail_shixiao.setText(data.getShixiao().replace("\\r\\n", "").replace("</br>", "").replace("<br>", ""));
            // Each collect value is checked on its own, so a message may supply any subset of the
            // three; a missing one leaves that view unchanged rather than blank.
            if (!StringUtils.isEmpty(data.getFirstweight_collect())) {
                googscharge_itemditail_firstweight_collect.setText(data.getFirstweight_collect());
            }
            if (!StringUtils.isEmpty(data.getAddweight_collect())) {
                googscharge_itemditail_addweight_collect.setText(data.getAddweight_collect());
            }
            if (!StringUtils.isEmpty(data.getSubcharge_collect())) {
                googscharge_itemditail_subcharge_collect.setText(data.getSubcharge_collect());
            }
            /** 增加 对提货费的显示 */
            if(!StringUtils.isEmpty(data.getSubchargeArea())){
                // Only <br> is turned into a newline here. The pickup-fee text is set only when
                // subchargeArea is non-empty, so an empty value leaves the layout's own text.
                tvExtractChargeArea.setText(data.getSubchargeArea().replace("<br>","\n"));
            }
        }
    }

}
