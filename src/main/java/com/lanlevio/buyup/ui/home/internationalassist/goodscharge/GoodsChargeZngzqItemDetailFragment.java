/*
 * Shows the details of one pickup point using only the ZiqudianMessage passed in the arguments
 * under "destination_note_data", with no cache read or XML parsing. createLoadedView binds every
 * text view and then calls setData. setData sets the host activity's title and fills the views,
 * and hides the optional free-day, charge-after-free and other-note rows when they are empty.
 * Loading uses the same placeholder pattern as its sibling: initNetData fills a one-entry list,
 * calls show(), and load() passes the list to the inherited check().
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.ZiqudianMessage;

import java.util.ArrayList;

/**
 * Unlike the sibling fragment, this one adds no map button, and every value comes straight from
 * the argument message.
 */
public class GoodsChargeZngzqItemDetailFragment extends LoadingBaseFragment {
    private ArrayList<String> mDataList;

    private TextView googscharge_itemditail_zng_exname;
    private TextView googscharge_zngzq_itemditail_firstweight;
    private TextView googscharge_zngzq_itemditail_addweight;
    private TextView googscharge_zngzq_itemditail_shixiao;
    private TextView googscharge_zngzq_itemditail_phone;
    private TextView googscharge_zngzq_itemditail_freeday;
    private TextView googscharge_zngzq_itemditail_chargeafterfree;
    private TextView googscharge_zngzq_itemditail_limitweight;
    private TextView googscharge_zngzq_itemditail_limitweight_single;
    private TextView googscharge_zngzq_itemditail_limitlenght;
    private TextView googscharge_zngzq_itemditail_othernote;
    /**
     * These three views use the sf_and_zng ids, unlike the googscharge_zngzq ones above.
     */
    private TextView tvAddressValue, tvBusinessHoursValue, tvSmsNoteValue;

    @Override
    protected LoadingPager.LoadResult load() {
        // The list holds one entry once initNetData has run.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        mDataList = new ArrayList<>();
        mDataList.add("itemdetail");
        // Called after the list is filled, so that load() finds it non-empty.
        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_zngzq_detail_oversea,null);
        googscharge_itemditail_zng_exname = (TextView) view.findViewById(R.id.googscharge_itemditail_zng_exname);
        googscharge_zngzq_itemditail_firstweight = (TextView) view.findViewById(R.id.googscharge_zngzq_itemditail_firstweight);
        googscharge_zngzq_itemditail_addweight = (TextView) view.findViewById(R.id.googscharge_zngzq_itemditail_addweight);
        googscharge_zngzq_itemditail_shixiao = (TextView) view.findViewById(R.id.googscharge_zngzq_itemditail_shixiao);
        googscharge_zngzq_itemditail_phone = (TextView) view.findViewById(R.id.googscharge_zngzq_itemditail_phone);
        googscharge_zngzq_itemditail_freeday = (TextView) view.findViewById(R.id.googscharge_zngzq_itemditail_freeday);
        googscharge_zngzq_itemditail_chargeafterfree = (TextView) view.findViewById(R.id.googscharge_zngzq_itemditail_chargeafterfree);
        googscharge_zngzq_itemditail_limitweight = (TextView) view.findViewById(R.id.googscharge_zngzq_itemditail_limitweight);
        googscharge_zngzq_itemditail_limitweight_single = (TextView) view.findViewById(R.id.googscharge_zngzq_itemditail_limitweight_single);
        googscharge_zngzq_itemditail_limitlenght = (TextView) view.findViewById(R.id.googscharge_zngzq_itemditail_limitlenght);
        googscharge_zngzq_itemditail_othernote = (TextView) view.findViewById(R.id.googscharge_zngzq_itemditail_othernote);
        tvAddressValue = (TextView) view.findViewById(R.id.sf_and_zng_address_value);
        tvBusinessHoursValue = (TextView) view.findViewById(R.id.sf_and_zng_business_hours_value);
        tvSmsNoteValue = (TextView) view.findViewById(R.id.sf_and_zng_smsnote_value);

        // Runs after every findViewById above, so all the view fields are set when setData writes
        // to them.
        setData();

        return view;
    }

    private void setData() {
        // If the argument is missing, nothing is written, the views keep their layout defaults and
        // the title stays unchanged.
        ZiqudianMessage ziqudianMessage = (ZiqudianMessage)(getArguments().get("destination_note_data")) ;

        if(ziqudianMessage != null) {

            ((BaseMainActivity1)getActivity()).setMainTitle(ziqudianMessage.getName());

            googscharge_itemditail_zng_exname.setText(ziqudianMessage.getName());
            googscharge_zngzq_itemditail_firstweight.setText(ziqudianMessage.getFirstweight());
            googscharge_zngzq_itemditail_addweight.setText(ziqudianMessage.getAddweight());
            // Shixiao converts only "<br>" into line breaks.
            googscharge_zngzq_itemditail_shixiao.setText(ziqudianMessage.getShixiao().replace("<br>", "\n"));
            googscharge_zngzq_itemditail_phone.setText(ziqudianMessage.getTel());

            // An empty free-day value hides its view rather than showing a blank row.
            // Charge-after-free and other-note follow the same rule below.
            if(!StringUtils.isEmpty(ziqudianMessage.getFreeday())) {
                googscharge_zngzq_itemditail_freeday.setText(ziqudianMessage.getFreeday().replace("<br>", "\n").replace("\\r\\n", "\n"));
            }else {
                googscharge_zngzq_itemditail_freeday.setVisibility(View.GONE);
            }

            if(!StringUtils.isEmpty(ziqudianMessage.getChargeafterfree())) {
                googscharge_zngzq_itemditail_chargeafterfree.setText(ziqudianMessage.getChargeafterfree().replace("<br>", "\n").replace("\\r\\n", "\n"));
            }else {
                googscharge_zngzq_itemditail_chargeafterfree.setVisibility(View.GONE);
            }

            // As in the sibling fragment, the pound-based limit weights are the ones shown.
            googscharge_zngzq_itemditail_limitweight.setText(ziqudianMessage.getLimitweight_lb());
            googscharge_zngzq_itemditail_limitweight_single.setText(ziqudianMessage.getLimitweight_single_lb());
            // The length limit converts both "<br>" and the literal escaped newline text into real
            // newlines.
            googscharge_zngzq_itemditail_limitlenght.setText(ziqudianMessage.getLimitlenght().replace("<br>", "\n").replace("\\r\\n", "\n"));

            if(!StringUtils.isEmpty(ziqudianMessage.getOthernote())) {
                googscharge_zngzq_itemditail_othernote.setText(ziqudianMessage.getOthernote().replace("<br>", "\n").replace("\\r\\n", "\n"));
            }else{
                googscharge_zngzq_itemditail_othernote.setVisibility(View.GONE);
            }

            // Address, business hours and SMS note are shown as stored, with no line-break
            // conversion.
            tvAddressValue.setText(ziqudianMessage.getAddress());
            tvBusinessHoursValue.setText(ziqudianMessage.getDutytime());
            tvSmsNoteValue.setText(ziqudianMessage.getSmsnote());
        }
    }
}
