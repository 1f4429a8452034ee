/*
 * Shows the fee details of one pickup point, read from the ZiqudianMessage stored in the fragment
 * arguments under destination_note_data. initNetData fills mDataList with a single placeholder
 * entry and calls show. load hands that list to the inherited check, whose result decides what the
 * loading pager shows. createLoadedView then inflates the layout, binds the TextViews and calls
 * setData, which sets the activity title to the point's name and copies each field into its view,
 * turning markup line breaks into newlines.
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

public class GoodsCharge_zngzq_itemDetail_fragment extends LoadingBaseFragment {
    /**
     * Holds one placeholder string added in initNetData; its text is never read in this class, it
     * only feeds check in load.
     */
    private ArrayList<String> mDataList;
    /**
     * Each view field below is bound in createLoadedView and written only by setData.
     */
    private TextView googscharge_itemditail_zng_exname;
    private TextView googscharge_zngzq_itemditail_freeday;
    private TextView googscharge_zngzq_itemditail_chargeafterfree;
    private TextView googscharge_zngzq_itemditail_shixiao;
    private TextView googscharge_zngzq_itemditail_phone;
    private TextView googscharge_zngzq_itemditail_firstweight;
    private TextView googscharge_zngzq_itemditail_addweight;
    private TextView googscharge_zngzq_itemditail_limitweight;
    private TextView googscharge_zngzq_itemditail_limitweight_single;
    private TextView googscharge_zngzq_itemditail_limitlenght;
    private TextView googscharge_zngzq_itemditail_allowcollect;
    private TextView googscharge_zngzq_itemditail_othernote;
    private TextView googscharge_zngzq_itemditail_firstweight_collect;
    private TextView googscharge_zngzq_itemditail_addweight_collect;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        mDataList = new ArrayList<>();
        mDataList.add("itemdetail");

        //获取数据完毕后show
        show();
    }


    @Override
    protected View createLoadedView(LayoutInflater inflater) {

        // Inflates with the activity's inflater and no parent, so layout_ attributes on the
        // layout's root element are not applied; the inflater argument goes unused.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_zngzq_detail_f, null);

        googscharge_itemditail_zng_exname = view.findViewById(R.id.googscharge_itemditail_zng_exname);
        googscharge_zngzq_itemditail_firstweight = view.findViewById(R.id.googscharge_zngzq_itemditail_firstweight);
        googscharge_zngzq_itemditail_addweight = view.findViewById(R.id.googscharge_zngzq_itemditail_addweight);
        googscharge_zngzq_itemditail_firstweight_collect = view.findViewById(R.id.googscharge_zngzq_itemditail_firstweight_collect);
        googscharge_zngzq_itemditail_addweight_collect = view.findViewById(R.id.googscharge_zngzq_itemditail_addweight_collect);
        googscharge_zngzq_itemditail_shixiao = view.findViewById(R.id.googscharge_zngzq_itemditail_shixiao);
        googscharge_zngzq_itemditail_phone = view.findViewById(R.id.googscharge_zngzq_itemditail_phone);
        googscharge_zngzq_itemditail_freeday = view.findViewById(R.id.googscharge_zngzq_itemditail_freeday);
        googscharge_zngzq_itemditail_chargeafterfree = view.findViewById(R.id.googscharge_zngzq_itemditail_chargeafterfree);
        googscharge_zngzq_itemditail_limitweight = view.findViewById(R.id.googscharge_zngzq_itemditail_limitweight);
        googscharge_zngzq_itemditail_limitweight_single = view.findViewById(R.id.googscharge_zngzq_itemditail_limitweight_single);
        googscharge_zngzq_itemditail_limitlenght = view.findViewById(R.id.googscharge_zngzq_itemditail_limitlenght);
        googscharge_zngzq_itemditail_allowcollect = view.findViewById(R.id.googscharge_zngzq_itemditail_allowcollect);
        googscharge_zngzq_itemditail_othernote = view.findViewById(R.id.googscharge_zngzq_itemditail_othernote);


        // setData must follow the lookups above, because it writes straight into these fields and
        // would hit null views if called earlier.
        setData();


        return view;
    }

    private void setData() {
        // getArguments must not be null, and the stored value must be a ZiqudianMessage or null
        // for the cast to succeed.
        ZiqudianMessage message = (ZiqudianMessage) getArguments().get("destination_note_data");
        // With no message nothing below runs, not even the title change, so the layout's default
        // texts stay. The host activity must be a BaseMainActivity for the title cast.
        if (message != null) {
            ((BaseMainActivity) getActivity()).setMainTitle(message.getName());

            googscharge_itemditail_zng_exname.setText(message.getName());
            googscharge_zngzq_itemditail_firstweight.setText(message.getFirstweight());
            googscharge_zngzq_itemditail_addweight.setText(message.getAddweight());

            // Each collect rate falls back to a fixed label when StringUtils.isEmpty reports it
            // empty, instead of leaving the view blank.
            if (!StringUtils.isEmpty(message.getFirstweight_collect())) {
                googscharge_zngzq_itemditail_firstweight_collect.setText(message.getFirstweight_collect());
            } else {
                googscharge_zngzq_itemditail_firstweight_collect.setText("不支持");
            }

            if (!StringUtils.isEmpty(message.getAddweight_collect())) {
                googscharge_zngzq_itemditail_addweight_collect.setText(message.getAddweight_collect());
            } else {
                googscharge_zngzq_itemditail_addweight_collect.setText("不支持");
            }

            // getShixiao is used without an empty check, so it must not be null here; each <br>
            // becomes a newline.
            googscharge_zngzq_itemditail_shixiao.setText(message.getShixiao().replace("<br>", "\n"));
            googscharge_zngzq_itemditail_phone.setText(message.getTel());

            if (!StringUtils.isEmpty(message.getFreeday())) {
                // The second replace matches the four literal characters backslash, r, backslash,
                // n, not a real carriage return. For example, a<br>b followed by that escape text
                // and c becomes three lines: a, b, c.
                googscharge_zngzq_itemditail_freeday.setText(message.getFreeday().replace("<br>", "\n").replace("\\r\\n", "\n"));
            } else {
                // Empty free-day text hides the view outright rather than showing a fallback
                // label, unlike the collect rates above.
                googscharge_zngzq_itemditail_freeday.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(message.getChargeafterfree())) {
                googscharge_zngzq_itemditail_chargeafterfree.setText(message.getChargeafterfree().replace("<br>", "\n").replace("\\r\\n", "\n"));
            } else {
                googscharge_zngzq_itemditail_chargeafterfree.setVisibility(View.GONE);
            }


            // The weight limits and allowcollect are shown as given; getLimitlenght must not be
            // null because replace is called on it.
            googscharge_zngzq_itemditail_limitweight.setText(message.getLimitweight());
            googscharge_zngzq_itemditail_limitweight_single.setText(message.getLimitweight_single());
            googscharge_zngzq_itemditail_limitlenght.setText(message.getLimitlenght().replace("<br>", "\n"));
            googscharge_zngzq_itemditail_allowcollect.setText(message.getAllowcollect());
            // Other notes follow the freeday rule: both break forms are turned into newlines when
            // present, and the view is hidden when empty.
            if (!StringUtils.isEmpty(message.getOthernote())) {
                googscharge_zngzq_itemditail_othernote.setText(message.getOthernote().replace("<br>", "\n").replace("\\r\\n", "\n"));
            } else {
                googscharge_zngzq_itemditail_othernote.setVisibility(View.GONE);
            }

        }
    }


}
