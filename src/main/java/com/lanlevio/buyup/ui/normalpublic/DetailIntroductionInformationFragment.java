/*
 * Builds a read-only detail panel for one of seven kinds of message object handed in through the
 * fragment arguments. onCreateView inflates a container, reads an integer "type" and a
 * Serializable "target", and passes the target to the one filler method that matches the type. For
 * example, type 803 with a ZiqudianMessage_hk_sf target goes to setDataOfShunFeng. Every filler
 * clears the container, inflates its own item layout, copies fields from the message into that
 * layout's TextViews and adds the item as the container's only child. Multi-line text fields are
 * tidied by turning "<br>", "</br>" and literal backslash-r-backslash-n sequences into real line
 * breaks. Each filler catches its own exceptions, so bad data leaves the panel empty instead of
 * ending the screen.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.domain.CollaborateSiteDetailResult;
import com.lanlevio.buyup.domain.ZiqudianMessage_gnth;
import com.lanlevio.buyup.domain.ZiqudianMessage_hk_paisong;
import com.lanlevio.buyup.domain.ZiqudianMessage_hk_sf;
import com.lanlevio.buyup.domain.ZiqudianMessage_hk_zng;
import com.lanlevio.buyup.domain.ZiqudianMessage_hw;
import com.lanlevio.buyup.domain.ZiqudianMessage_tw;

/**
 * 收件地址详情说明信息fragment
 *
 **/
public class DetailIntroductionInformationFragment extends Fragment {


    /**
     * Called by the framework to create the view. The arguments Bundle must already hold "type"
     * and a matching "target". The cast of "target" happens here, outside any filler's try block,
     * so a target of the wrong class for its type throws ClassCastException out of onCreateView.
     * If the type matches none of the seven codes, no filler runs and the container keeps only
     * what its layout declares.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass result is discarded. The panel returned at the end is the layout inflated
        // on the next line, not anything the base Fragment builds.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout is not attached to container here. The
        // framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_detail_introduction_information, null);
        // This LinearLayout is the single slot every filler writes into. Each filler empties it
        // first, then appends one item view at the end.
        LinearLayout viewGroup = view.findViewById(R.id.fragment_detail_introduction_information_view_group);
        // getArguments() returns whatever Bundle was set on the fragment. If none was set it
        // returns null and the next line throws before any view is returned, so callers must call
        // setArguments before the fragment is shown.
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when the key is missing. 0 matches none of the branches below,
        // which gives the empty-panel case.
        int type = bundle.getInt("type");
        // The chain is checked in order and at most one branch runs. Each code is tied to exactly
        // one message class in the cast, so adding a new kind means adding both a code here and a
        // filler method taking that class.
        if (type == 801) {
            // Bundle.getSerializable returns null when "target" is absent. That null is cast and
            // passed on, and the filler then fails on its first getter call inside its try block,
            // leaving the container empty.
            setDataOfDeliveryService(viewGroup, (ZiqudianMessage_hk_paisong) bundle.getSerializable("target"));
        } else if (type == 802) {
            setDataOfCollaborateSite(viewGroup, (CollaborateSiteDetailResult) bundle.getSerializable("target"));
        } else if (type == 803) {
            setDataOfShunFeng(viewGroup, (ZiqudianMessage_hk_sf) bundle.getSerializable("target"));
        } else if (type == 804) {
            setDataOfIntelligentCell(viewGroup, (ZiqudianMessage_hk_zng) bundle.getSerializable("target"));
        } else if (type == 805) {
            setDataOfTaiWan(viewGroup, (ZiqudianMessage_tw) bundle.getSerializable("target"));
        } else if (type == 806) {
            setDataOfInternational(viewGroup, (ZiqudianMessage_hw) bundle.getSerializable("target"));
        } else if (type == 807) {
            setDataOfNative(viewGroup, (ZiqudianMessage_gnth) bundle.getSerializable("target"));
        }
        // The root view is returned even when a filler caught an exception, so the fragment always
        // shows something, possibly an empty container.
        return view;
    }

    //派送服务资料
    private void setDataOfDeliveryService(LinearLayout viewGroup, ZiqudianMessage_hk_paisong ziqudianMessage_hk_paisong) {
        // Fills the panel from a ZiqudianMessage_hk_paisong. This is the only filler that puts a
        // visible placeholder in the three collect-price fields when they are empty. It is also
        // the only one that renders othernote as HTML instead of replacing line-break markers.
        try {
            // Clearing first keeps the container to a single item, even if this fragment's view
            // were rebuilt or a filler were called twice on the same group.
            viewGroup.removeAllViews();
            // A fresh item view is inflated on every call and only attached at the end. Until
            // addView runs, nothing set here is visible on screen.
            View v = UIUtils.inflate(R.layout.item_hk_paisong_ziqudianmessage);
            TextView ziqu_hk_paisong_content_name;
            TextView ziqu_hk_paisong_content_firstweight; //首重
            TextView ziqu_hk_paisong_content_addweight; //续重
            TextView ziqu_hk_paisong_content_subcharge; //每票手续费
            TextView ziqu_hk_paisong_content_firstweight_collect; //到付首重
            TextView ziqu_hk_paisong_content_addweight_collect;
            TextView ziqu_hk_paisong_content_subcharge_collect;
            TextView ziqu_hk_paisong_content_address;
            TextView ziqu_hk_paisong_content_shixiao;
            TextView ziqu_hk_paisong_content_tel;
            TextView ziqu_hk_paisong_content_limitweight;
            TextView ziqu_hk_paisong_content_limitlenght;
            TextView ziqu_hk_paisong_content_allowcollect;
            TextView ziqu_hk_paisong_content_limitweight_single;
            TextView ziqu_hk_paisong_content_servicearea;
            TextView ziqu_hk_paisong_content_noservicearea;
            TextView ziqu_hk_paisong_content_subchargearea;
            TextView ziqu_hk_paisong_content_othernote;
            RelativeLayout frame_hk_paisong_ziqudian02;
            RelativeLayout frame_hk_paisong_ziqudian03;
            RelativeLayout frame_hk_paisong_ziqudian04;
            RelativeLayout frame_hk_paisong_ziqudian_collect_fist_weight;
            RelativeLayout frame_hk_paisong_ziqudian_collect_add_weight;
            RelativeLayout frame_hk_paisong_ziqudian_collect_faraway_extra_fee;
            View frame_hk_paisong_ziqudian_division_02;
            View frame_hk_paisong_ziqudian_division_03;
            View frame_hk_paisong_ziqudian_division_04;
            View frame_hk_paisong_ziqudian_division_05;
            View frame_hk_paisong_ziqudian_division_06;
            View frame_hk_paisong_ziqudian_division_07;
            // findViewById returns null for an id that is absent from
            // item_hk_paisong_ziqudianmessage. The first call on such a null view throws
            // NullPointerException, which the catch below turns into an empty panel. The ids used
            // here must stay in sync with that layout.
            ziqu_hk_paisong_content_name = v.findViewById(R.id.ziqu_hk_paisong_content_name);
            ziqu_hk_paisong_content_firstweight = v.findViewById(R.id.ziqu_hk_paisong_content_firstweight); //首重
            ziqu_hk_paisong_content_addweight = v.findViewById(R.id.ziqu_hk_paisong_content_addweight); //续重
            ziqu_hk_paisong_content_subcharge = v.findViewById(R.id.ziqu_hk_paisong_content_subcharge); //每票手续费
            ziqu_hk_paisong_content_firstweight_collect = v.findViewById(R.id.ziqu_hk_paisong_content_firstweight_collect);
            ziqu_hk_paisong_content_addweight_collect = v.findViewById(R.id.ziqu_hk_paisong_content_addweight_collect);
            ziqu_hk_paisong_content_subcharge_collect = v.findViewById(R.id.ziqu_hk_paisong_content_subcharge_collect);
            ziqu_hk_paisong_content_address = v.findViewById(R.id.ziqu_hk_paisong_content_address);
            ziqu_hk_paisong_content_shixiao = v.findViewById(R.id.ziqu_hk_paisong_content_shixiao);
            ziqu_hk_paisong_content_tel = v.findViewById(R.id.ziqu_hk_paisong_content_tel);
            ziqu_hk_paisong_content_limitweight = v.findViewById(R.id.ziqu_hk_paisong_content_limitweight);
            ziqu_hk_paisong_content_limitlenght = v.findViewById(R.id.ziqu_hk_paisong_content_limitlenght);
            ziqu_hk_paisong_content_allowcollect = v.findViewById(R.id.ziqu_hk_paisong_content_allowcollect);
            ziqu_hk_paisong_content_limitweight_single = v.findViewById(R.id.ziqu_hk_paisong_content_limitweight_single);
            ziqu_hk_paisong_content_servicearea = v.findViewById(R.id.ziqu_hk_paisong_content_servicearea);
            ziqu_hk_paisong_content_noservicearea = v.findViewById(R.id.ziqu_hk_paisong_content_noservicearea);
            ziqu_hk_paisong_content_subchargearea = v.findViewById(R.id.ziqu_hk_paisong_content_subchargearea);
            ziqu_hk_paisong_content_othernote = v.findViewById(R.id.ziqu_hk_paisong_content_othernote);
            frame_hk_paisong_ziqudian02 = v.findViewById(R.id.frame_hk_paisong_ziqudian02);
            frame_hk_paisong_ziqudian03 = v.findViewById(R.id.frame_hk_paisong_ziqudian03);
            frame_hk_paisong_ziqudian04 = v.findViewById(R.id.frame_hk_paisong_ziqudian04);
            frame_hk_paisong_ziqudian_collect_fist_weight = v.findViewById(R.id.frame_hk_paisong_ziqudian_collect_fist_weight);
            frame_hk_paisong_ziqudian_collect_add_weight = v.findViewById(R.id.frame_hk_paisong_ziqudian_collect_add_weight);
            frame_hk_paisong_ziqudian_collect_faraway_extra_fee = v.findViewById(R.id.frame_hk_paisong_ziqudian_collect_faraway_extra_fee);
            frame_hk_paisong_ziqudian_division_02 = v.findViewById(R.id.frame_hk_paisong_ziqudian_division02);
            frame_hk_paisong_ziqudian_division_03 = v.findViewById(R.id.frame_hk_paisong_ziqudian_division03);
            frame_hk_paisong_ziqudian_division_04 = v.findViewById(R.id.frame_hk_paisong_ziqudian_division04);
            frame_hk_paisong_ziqudian_division_05 = v.findViewById(R.id.frame_hk_paisong_ziqudian_division05);
            frame_hk_paisong_ziqudian_division_06 = v.findViewById(R.id.frame_hk_paisong_ziqudian_division06);
            frame_hk_paisong_ziqudian_division_07 = v.findViewById(R.id.frame_hk_paisong_ziqudian_division07);
            // These rows and divider views exist in the layout but this method never fills them,
            // so they are hidden unconditionally. GONE removes them from layout measurement, so
            // the rows that remain close up with no gaps. Nothing later in the method makes them
            // visible again.
            frame_hk_paisong_ziqudian02.setVisibility(View.GONE);
            frame_hk_paisong_ziqudian03.setVisibility(View.GONE);
            frame_hk_paisong_ziqudian04.setVisibility(View.GONE);
            frame_hk_paisong_ziqudian_collect_fist_weight.setVisibility(View.GONE); //到付首重
            frame_hk_paisong_ziqudian_collect_add_weight.setVisibility(View.GONE); //到付续重
            frame_hk_paisong_ziqudian_collect_faraway_extra_fee.setVisibility(View.GONE); //到付偏远附加费
            frame_hk_paisong_ziqudian_division_02.setVisibility(View.GONE);
            frame_hk_paisong_ziqudian_division_03.setVisibility(View.GONE);
            frame_hk_paisong_ziqudian_division_04.setVisibility(View.GONE);
            frame_hk_paisong_ziqudian_division_05.setVisibility(View.GONE);
            frame_hk_paisong_ziqudian_division_06.setVisibility(View.GONE);
            frame_hk_paisong_ziqudian_division_07.setVisibility(View.GONE);
            // Name and the two base weight fields are set without an emptiness check.
            // TextView.setText treats a null CharSequence as empty text, so a missing value shows
            // as a blank row rather than the layout's default text.
            ziqu_hk_paisong_content_name.setText(ziqudianMessage_hk_paisong.getName());
            ziqu_hk_paisong_content_firstweight.setText(ziqudianMessage_hk_paisong.getFirstweight()); //首重
            ziqu_hk_paisong_content_addweight.setText(ziqudianMessage_hk_paisong.getAddweight()); //续重
            // Collect prices fall back to a fixed label when the value is empty. For example,
            // getFirstweight_collect() returning "" shows "不支持", while "30" shows "30". The same
            // rule is repeated for the next two collect fields.
            if (StringUtils.isEmpty(ziqudianMessage_hk_paisong.getFirstweight_collect())) {
                ziqu_hk_paisong_content_firstweight_collect.setText("不支持");
            } else {
                ziqu_hk_paisong_content_firstweight_collect.setText(ziqudianMessage_hk_paisong.getFirstweight_collect());
            }
            if (StringUtils.isEmpty(ziqudianMessage_hk_paisong.getAddweight_collect())) {
                ziqu_hk_paisong_content_addweight_collect.setText("不支持");
            } else {
                ziqu_hk_paisong_content_addweight_collect.setText(ziqudianMessage_hk_paisong.getAddweight_collect());
            }
            if (StringUtils.isEmpty(ziqudianMessage_hk_paisong.getSubcharge_collect())) {
                ziqu_hk_paisong_content_subcharge_collect.setText("不支持");
            } else {
                ziqu_hk_paisong_content_subcharge_collect.setText(ziqudianMessage_hk_paisong.getSubcharge_collect());
            }
            // Tel is written unconditionally, like name, so a null tel blanks the field.
            ziqu_hk_paisong_content_tel.setText(ziqudianMessage_hk_paisong.getTel());
            // The area text is converted only when present. A null value keeps the layout's text.
            if (ziqudianMessage_hk_paisong.getSubchargearea() != null) {
                ziqu_hk_paisong_content_subchargearea.setText(ziqudianMessage_hk_paisong.getSubchargearea().replace("<br>", "\n")); //附加费地区
            }
            // Set without an emptiness check, so the field is blanked when the value is null.
            ziqu_hk_paisong_content_limitweight_single.setText(ziqudianMessage_hk_paisong.getLimitweight_single()); //单件重量
            // Only non-empty addresses are converted, so an empty one keeps the layout's text. The
            // replace chain works on literal text: "\\r\\n" in source is the four characters
            // backslash, r, backslash, n, not a CR-LF pair. For example, "Shop A<br>Unit
            // 3</br>Floor 2\r\nHall" with those literal backslashes becomes four lines. Because
            // "</br>" does not contain "<br>", the order of the first two replaces does not
            // matter.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_paisong.getAddress())) {
                ziqu_hk_paisong_content_address.setText(ziqudianMessage_hk_paisong.getAddress().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n"));
            }
            // From here to the end of this block, each field is written only when
            // StringUtils.isEmpty reports the value non-empty. Otherwise the layout's own
            // placeholder text stays in place.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_paisong.getSubcharge())) {
                ziqu_hk_paisong_content_subcharge.setText(ziqudianMessage_hk_paisong.getSubcharge());
            }
            if (!StringUtils.isEmpty(ziqudianMessage_hk_paisong.getShixiao())) {
                ziqu_hk_paisong_content_shixiao.setText(ziqudianMessage_hk_paisong.getShixiao());
            }
            if (!StringUtils.isEmpty(ziqudianMessage_hk_paisong.getLimitweight())) {
                ziqu_hk_paisong_content_limitweight.setText(ziqudianMessage_hk_paisong.getLimitweight());
            }
            if (!StringUtils.isEmpty(ziqudianMessage_hk_paisong.getLimitlenght())) {
                ziqu_hk_paisong_content_limitlenght.setText(ziqudianMessage_hk_paisong.getLimitlenght());
            }
            if (!StringUtils.isEmpty(ziqudianMessage_hk_paisong.getAllowcollect())) {
                ziqu_hk_paisong_content_allowcollect.setText(ziqudianMessage_hk_paisong.getAllowcollect());
            }
            if (!StringUtils.isEmpty(ziqudianMessage_hk_paisong.getServicearea())) {
                // Service areas convert only "<br>". A "</br>" or literal backslash sequence in
                // this text is shown as-is.
                ziqu_hk_paisong_content_servicearea.setText(ziqudianMessage_hk_paisong.getServicearea().replace("<br>", "\n"));
            }
            if (!StringUtils.isEmpty(ziqudianMessage_hk_paisong.getNoservicearea())) {
                ziqu_hk_paisong_content_noservicearea.setText(ziqudianMessage_hk_paisong.getNoservicearea().replace("<br>", "\n"));
            }
            if (!StringUtils.isEmpty(ziqudianMessage_hk_paisong.getOthernote())) {
                // Html.fromHtml parses the note as HTML, so tags such as <br> or <b> become line
                // breaks or styling instead of being replaced textually as in the other fillers.
                // Entities like &amp; are also decoded here, which the replace-based fields do not
                // do.
                ziqu_hk_paisong_content_othernote.setText(Html.fromHtml(ziqudianMessage_hk_paisong.getOthernote()));
            }

            // Appending only after every field is set means a failure anywhere above leaves the
            // container empty, because removeAllViews already ran and this line is never reached.
            viewGroup.addView(v);
        } catch (Exception e) {
            // Catches every Exception from this method, including null getters and missing views,
            // and only prints the stack trace. The caller gets no signal that the panel is empty.
            e.printStackTrace();
        }
    }

    //联营网点
    private void setDataOfCollaborateSite(LinearLayout viewGroup, CollaborateSiteDetailResult collaborateSiteDetailResult) {
        // Fills the panel from a CollaborateSiteDetailResult. Unlike the other fillers, it reads a
        // nested entry from the result's info list and maps allowcollect from a code to display
        // text.
        try {
            // Clears any earlier item so this method's view is the container's only child.
            viewGroup.removeAllViews();
            // This filler inflates item_hk_express_mszq_ziqudianmessage, so the ids below must
            // exist in that layout or the lookup yields null and the method aborts into the catch.
            View v = UIUtils.inflate(R.layout.item_hk_express_mszq_ziqudianmessage);
            TextView ziqu_hk_express_mszq_content_name;
            TextView ziqu_hk_express_mszq_content_firstweight; //首重
            TextView ziqu_hk_express_mszq_content_addweight; //续重
            TextView ziqu_hk_express_mszq_content_firstweight_collect;
            TextView ziqu_hk_express_mszq_content_addweight_collect;
            TextView ziqu_hk_express_mszq_content_tel;
            TextView ziqu_hk_express_mszq_content_address;
            TextView ziqu_hk_express_mszq_content_dutytime;
            TextView ziqu_hk_express_mszq_content_freeday;
            TextView ziqu_hk_express_mszq_content_chargeafterfree;
            TextView ziqu_hk_express_mszq_content_limitweight;
            TextView ziqu_hk_express_mszq_content_limitweight_single;
            TextView ziqu_hk_express_mszq_content_limitlenght;
            TextView ziqu_hk_express_mszq_content_allowcollect;
            TextView ziqu_hk_express_mszq_content_othernote;
            TextView ziqu_hk_express_mszq_content_smsnote;
            RelativeLayout frame_hk_express_mszq_ziqudian02;
            RelativeLayout frame_hk_express_mszq_ziqudian03;
            RelativeLayout frame_hk_express_mszq_ziqudian04;
            RelativeLayout frame_hk_express_mszq_ziqudian05;
            View frame_hk_express_mszq_ziqudian_division02;
            View frame_hk_express_mszq_ziqudian_division03;
            View view_hk_express_ziqudian04;
            View view_hk_express_ziqudian05;
            // These lookups only bind references. Ordering among them has no effect, but all must
            // finish before the visibility and text calls below use them.
            ziqu_hk_express_mszq_content_name = v.findViewById(R.id.ziqu_hk_express_mszq_content_name);
            ziqu_hk_express_mszq_content_firstweight = v.findViewById(R.id.ziqu_hk_express_mszq_content_firstweight); //首重
            ziqu_hk_express_mszq_content_addweight = v.findViewById(R.id.ziqu_hk_express_mszq_content_addweight); //续重
            ziqu_hk_express_mszq_content_firstweight_collect = v.findViewById(R.id.ziqu_hk_express_mszq_content_firstweight_collect);
            ziqu_hk_express_mszq_content_addweight_collect = v.findViewById(R.id.ziqu_hk_express_mszq_content_addweight_collect);
            ziqu_hk_express_mszq_content_tel = v.findViewById(R.id.ziqu_hk_express_mszq_content_tel);
            ziqu_hk_express_mszq_content_address = v.findViewById(R.id.ziqu_hk_express_mszq_content_address);
            ziqu_hk_express_mszq_content_dutytime = v.findViewById(R.id.ziqu_hk_express_mszq_content_dutytime);
            ziqu_hk_express_mszq_content_freeday = v.findViewById(R.id.ziqu_hk_express_mszq_content_freeday);
            ziqu_hk_express_mszq_content_chargeafterfree = v.findViewById(R.id.ziqu_hk_express_mszq_content_chargeafterfree);
            ziqu_hk_express_mszq_content_limitweight = v.findViewById(R.id.ziqu_hk_express_mszq_content_limitweight);
            ziqu_hk_express_mszq_content_limitweight_single = v.findViewById(R.id.ziqu_hk_express_mszq_content_limitweight_single);
            ziqu_hk_express_mszq_content_limitlenght = v.findViewById(R.id.ziqu_hk_express_mszq_content_limitlenght);
            ziqu_hk_express_mszq_content_allowcollect = v.findViewById(R.id.ziqu_hk_express_mszq_content_allowcollect);
            ziqu_hk_express_mszq_content_othernote = v.findViewById(R.id.ziqu_hk_express_mszq_content_othernote);
            ziqu_hk_express_mszq_content_smsnote = v.findViewById(R.id.ziqu_hk_express_mszq_content_smsnote);

            frame_hk_express_mszq_ziqudian02 = v.findViewById(R.id.frame_hk_express_mszq_ziqudian02);
            frame_hk_express_mszq_ziqudian03 = v.findViewById(R.id.frame_hk_express_mszq_ziqudian03);
            frame_hk_express_mszq_ziqudian04 = v.findViewById(R.id.frame_hk_express_mszq_ziqudian04);
            frame_hk_express_mszq_ziqudian05 = v.findViewById(R.id.frame_hk_express_mszq_ziqudian05);
            frame_hk_express_mszq_ziqudian_division02 = v.findViewById(R.id.frame_hk_express_mszq_ziqudian_division02);
            frame_hk_express_mszq_ziqudian_division03 = v.findViewById(R.id.frame_hk_express_mszq_ziqudian_division03);
            view_hk_express_ziqudian04 = v.findViewById(R.id.view_hk_express_ziqudian04);
            view_hk_express_ziqudian05 = v.findViewById(R.id.view_hk_express_ziqudian05);

            // Four detail rows and four separator views that this method never fills are hidden
            // unconditionally, collapsing their space.
            frame_hk_express_mszq_ziqudian02.setVisibility(View.GONE);
            frame_hk_express_mszq_ziqudian03.setVisibility(View.GONE);
            frame_hk_express_mszq_ziqudian04.setVisibility(View.GONE);
            frame_hk_express_mszq_ziqudian05.setVisibility(View.GONE);
            frame_hk_express_mszq_ziqudian_division02.setVisibility(View.GONE);
            frame_hk_express_mszq_ziqudian_division03.setVisibility(View.GONE);
            view_hk_express_ziqudian04.setVisibility(View.GONE);
            view_hk_express_ziqudian05.setVisibility(View.GONE);


            // Only the first entry of the info list is shown, and any further entries are ignored.
            // A null list or an empty list throws inside the try, giving an empty panel. For
            // example, a result whose getInfo() returns a list of size 0 fails at get(0).
            CollaborateSiteDetailResult.CollaborateSiteDetailInfo collaborateSiteDetailInfo = collaborateSiteDetailResult.getInfo().get(0);
            // The name row takes the entry's express company value, not a name field. It is set
            // unconditionally, so a null value blanks the row.
            ziqu_hk_express_mszq_content_name.setText(collaborateSiteDetailInfo.getExpresscom());
            ziqu_hk_express_mszq_content_firstweight.setText(collaborateSiteDetailInfo.getFirstweight()); //首重
            ziqu_hk_express_mszq_content_addweight.setText(collaborateSiteDetailInfo.getAdditionalweight()); //续重
            // The SMS note is written unconditionally, so a null value shows as blank.
            ziqu_hk_express_mszq_content_smsnote.setText(collaborateSiteDetailInfo.getSmsnote());
            // The collect weights are set only when non-empty. With no value the layout's default
            // text stays, instead of the "不支持" fallback used by the delivery-service filler.
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getFirstweight_collect()))
                ziqu_hk_express_mszq_content_firstweight_collect.setText(collaborateSiteDetailInfo.getFirstweight_collect());
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getAdditionalweight_collect()))
                ziqu_hk_express_mszq_content_addweight_collect.setText(collaborateSiteDetailInfo.getAdditionalweight_collect());
            ziqu_hk_express_mszq_content_tel.setText(collaborateSiteDetailInfo.getTel());
            // Uses the same three-step line-break conversion as the other address fields, so
            // literal backslash-r-backslash-n text and both br forms each become a newline.
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getAddress()))
                ziqu_hk_express_mszq_content_address.setText(collaborateSiteDetailInfo.getAddress().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n"));
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getDutytime()))
                ziqu_hk_express_mszq_content_dutytime.setText(collaborateSiteDetailInfo.getDutytime());
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getFreeday()))
                ziqu_hk_express_mszq_content_freeday.setText(collaborateSiteDetailInfo.getFreeday());
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getCharge_afterfree()))
                ziqu_hk_express_mszq_content_chargeafterfree.setText(collaborateSiteDetailInfo.getCharge_afterfree());
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getLimitweight()))
                ziqu_hk_express_mszq_content_limitweight.setText(collaborateSiteDetailInfo.getLimitweight());
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getLimitweight_single()))
                ziqu_hk_express_mszq_content_limitweight_single.setText(collaborateSiteDetailInfo.getLimitweight_single());
            // The getter is named limitlength while the view id is spelled limitlenght. Only
            // "<br>" is converted in this field.
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getLimitlength()))
                ziqu_hk_express_mszq_content_limitlenght.setText(collaborateSiteDetailInfo.getLimitlength().replace("<br>", "\n"));
            // Maps the stored code to display text: exactly "1" shows "支持", and any other
            // non-empty value, such as "0", "true" or " 1", shows "不支持". The comparison is exact
            // and case-sensitive. An empty value leaves the layout's text.
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getAllowcollect()))
                ziqu_hk_express_mszq_content_allowcollect.setText(collaborateSiteDetailInfo.getAllowcollect().equals("1") ? "支持" : "不支持");
            // The remark from zqdremark fills the othernote view, with the full line-break
            // conversion applied.
            if (!StringUtils.isEmpty(collaborateSiteDetailInfo.getZqdremark()))
                ziqu_hk_express_mszq_content_othernote.setText(collaborateSiteDetailInfo.getZqdremark().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n")
                );
            // Attaching last keeps the container empty if any step above threw.
            viewGroup.addView(v);
        } catch (Exception e) {
            // Any failure, including the empty info list case, is only printed, and the panel
            // stays empty.
            e.printStackTrace();
        }
    }

    //顺丰
    private void setDataOfShunFeng(LinearLayout viewGroup, ZiqudianMessage_hk_sf ziqudianMessage_hk_sf) {
        // Fills the panel from a ZiqudianMessage_hk_sf. It inflates item_hk_sf_ziqudianmessage,
        // hides that layout's surcharge rows and dividers, then copies prices, contact details,
        // limits and notes.
        try {
            // Clears any previous item so only the item built below is shown.
            viewGroup.removeAllViews();
            View v = UIUtils.inflate(R.layout.item_hk_sf_ziqudianmessage);
            TextView ziqu_hk_express_sf_content_name;
            TextView ziqu_hk_express_sf_content_firstweight; //首重
            TextView ziqu_hk_express_sf_content_addweight; //续重
            TextView ziqu_hk_express_sf_content_subcharge; //每票最低手续费
            TextView ziqu_hk_express_sf_content_firstweight_collect;
            TextView ziqu_hk_express_sf_content_addweight_collect;
            TextView ziqu_hk_express_sf_content_subcharge_collect;
            TextView ziqu_hk_express_sf_content_tel;
            TextView ziqu_hk_express_sf_content_address;
            TextView ziqu_hk_express_sf_content_dutytime;
            TextView ziqu_hk_express_sf_content_freeday;
            TextView ziqu_hk_express_sf_content_chargeafterfree;
            TextView ziqu_hk_express_sf_content_limitweight;
            TextView ziqu_hk_express_sf_content_limitweight_single;
            TextView ziqu_hk_express_sf_content_limitlenght;
            TextView ziqu_hk_express_sf_content_allowcollect;
            TextView ziqu_hk_express_sf_content_othernote;
            TextView ziqu_hk_express_sf_content_smsnote;

            RelativeLayout frame_hk_express_sf_ziqudian02;
            RelativeLayout frame_hk_express_sf_ziqudian03;
            RelativeLayout frame_hk_express_sf_ziqudian_faraway_extra_fee;
            RelativeLayout frame_hk_express_sf_ziqudian04;
            RelativeLayout frame_hk_express_sf_ziqudian05;
            RelativeLayout frame_hk_express_sf_ziqudian_collect_faraway_extra_fee;
            View frame_hk_express_sf_ziqudian_division02;
            View frame_hk_express_sf_ziqudian_division03;
            View frame_hk_express_sf_ziqudian_division04;
            View view_hk_express_ziqudian04;
            View view_hk_express_ziqudian05;
            View frame_hk_express_sf_ziqudian_collect_faraway_extra_fee_division;

            ziqu_hk_express_sf_content_name = v.findViewById(R.id.ziqu_hk_express_sf_content_name);
            ziqu_hk_express_sf_content_firstweight = v.findViewById(R.id.ziqu_hk_express_sf_content_firstweight); //首重
            ziqu_hk_express_sf_content_addweight = v.findViewById(R.id.ziqu_hk_express_sf_content_addweight); //续重
            ziqu_hk_express_sf_content_subcharge = v.findViewById(R.id.ziqu_hk_express_sf_content_subcharge); //每票最低手续费
            ziqu_hk_express_sf_content_firstweight_collect = v.findViewById(R.id.ziqu_hk_express_sf_content_firstweight_collect);
            ziqu_hk_express_sf_content_addweight_collect = v.findViewById(R.id.ziqu_hk_express_sf_content_addweight_collect);
            ziqu_hk_express_sf_content_subcharge_collect = v.findViewById(R.id.ziqu_hk_express_sf_content_subcharge_collect);
            ziqu_hk_express_sf_content_tel = v.findViewById(R.id.ziqu_hk_express_sf_content_tel);
            ziqu_hk_express_sf_content_address = v.findViewById(R.id.ziqu_hk_express_sf_content_address);
            ziqu_hk_express_sf_content_dutytime = v.findViewById(R.id.ziqu_hk_express_sf_content_dutytime);
            ziqu_hk_express_sf_content_freeday = v.findViewById(R.id.ziqu_hk_express_sf_content_freeday);
            ziqu_hk_express_sf_content_chargeafterfree = v.findViewById(R.id.ziqu_hk_express_sf_content_chargeafterfree);
            ziqu_hk_express_sf_content_limitweight = v.findViewById(R.id.ziqu_hk_express_sf_content_limitweight);
            ziqu_hk_express_sf_content_limitweight_single = v.findViewById(R.id.ziqu_hk_express_sf_content_limitweight_single);
            ziqu_hk_express_sf_content_limitlenght = v.findViewById(R.id.ziqu_hk_express_sf_content_limitlenght);
            ziqu_hk_express_sf_content_allowcollect = v.findViewById(R.id.ziqu_hk_express_sf_content_allowcollect);
            ziqu_hk_express_sf_content_othernote = v.findViewById(R.id.ziqu_hk_express_sf_content_othernote);
            ziqu_hk_express_sf_content_smsnote = v.findViewById(R.id.ziqu_hk_express_sf_content_smsnote);

            // Besides the numbered frames, this layout has separate faraway-fee rows and a divider
            // under the collect faraway-fee row. All of them are looked up here so they can be
            // hidden below.
            frame_hk_express_sf_ziqudian02 = v.findViewById(R.id.frame_hk_express_sf_ziqudian02);
            frame_hk_express_sf_ziqudian03 = v.findViewById(R.id.frame_hk_express_sf_ziqudian03);
            frame_hk_express_sf_ziqudian_faraway_extra_fee = v.findViewById(R.id.frame_hk_express_sf_ziqudian_faraway_extra_fee);
            frame_hk_express_sf_ziqudian04 = v.findViewById(R.id.frame_hk_express_sf_ziqudian04);
            frame_hk_express_sf_ziqudian05 = v.findViewById(R.id.frame_hk_express_sf_ziqudian05);
            frame_hk_express_sf_ziqudian_collect_faraway_extra_fee = v.findViewById(R.id.frame_hk_express_sf_ziqudian_collect_faraway_extra_fee);
            frame_hk_express_sf_ziqudian_collect_faraway_extra_fee_division = v.findViewById(R.id.frame_hk_express_sf_ziqudian_collect_faraway_extra_fee_division);
            frame_hk_express_sf_ziqudian_division02 = v.findViewById(R.id.frame_hk_express_sf_ziqudian_division02);
            frame_hk_express_sf_ziqudian_division03 = v.findViewById(R.id.frame_hk_express_sf_ziqudian_division03);
            frame_hk_express_sf_ziqudian_division04 = v.findViewById(R.id.frame_hk_express_sf_ziqudian_division04);
            view_hk_express_ziqudian04 = v.findViewById(R.id.view_hk_express_ziqudian04);
            view_hk_express_ziqudian05 = v.findViewById(R.id.view_hk_express_ziqudian05);

            // Six rows and six divider views are hidden unconditionally. The divider under the
            // collect faraway-fee row must be hidden along with that row, or a stray separator
            // line would remain.
            frame_hk_express_sf_ziqudian02.setVisibility(View.GONE);
            frame_hk_express_sf_ziqudian03.setVisibility(View.GONE);
            frame_hk_express_sf_ziqudian_faraway_extra_fee.setVisibility(View.GONE); //偏远服务费
            frame_hk_express_sf_ziqudian04.setVisibility(View.GONE);
            frame_hk_express_sf_ziqudian05.setVisibility(View.GONE);
            frame_hk_express_sf_ziqudian_collect_faraway_extra_fee.setVisibility(View.GONE); //到付偏远附加费
            frame_hk_express_sf_ziqudian_collect_faraway_extra_fee_division.setVisibility(View.GONE); //到付偏远附加费下的划分线
            frame_hk_express_sf_ziqudian_division02.setVisibility(View.GONE);
            frame_hk_express_sf_ziqudian_division03.setVisibility(View.GONE);
            frame_hk_express_sf_ziqudian_division04.setVisibility(View.GONE);
            view_hk_express_ziqudian04.setVisibility(View.GONE);
            view_hk_express_ziqudian05.setVisibility(View.GONE);


            // These six fields, including both subcharge values and the SMS note, are written
            // without an emptiness check, so a null value blanks the field instead of keeping
            // layout text.
            ziqu_hk_express_sf_content_name.setText(ziqudianMessage_hk_sf.getName());
            ziqu_hk_express_sf_content_firstweight.setText(ziqudianMessage_hk_sf.getFirstweight()); //首重
            ziqu_hk_express_sf_content_addweight.setText(ziqudianMessage_hk_sf.getAddweight()); //续重
            ziqu_hk_express_sf_content_subcharge.setText(ziqudianMessage_hk_sf.getSubcharge()); //每票最低手续费
            // Here the collect subcharge is unconditional, while the delivery-service filler
            // substitutes "不支持" when it is empty and the Taiwan and domestic fillers skip it when
            // it is empty.
            ziqu_hk_express_sf_content_subcharge_collect.setText(ziqudianMessage_hk_sf.getSubcharge_collect());
            ziqu_hk_express_sf_content_smsnote.setText(ziqudianMessage_hk_sf.getSmsnote());

            // The collect weights are copied only when non-empty. Otherwise the layout's text
            // stays.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getFirstweight_collect()))
                ziqu_hk_express_sf_content_firstweight_collect.setText(ziqudianMessage_hk_sf.getFirstweight_collect());
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getAddweight_collect()))
                ziqu_hk_express_sf_content_addweight_collect.setText(ziqudianMessage_hk_sf.getAddweight_collect());
            ziqu_hk_express_sf_content_tel.setText(ziqudianMessage_hk_sf.getTel());
            // Converts the three kinds of break marker in the address to real newlines.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getAddress()))
                ziqu_hk_express_sf_content_address.setText(ziqudianMessage_hk_sf.getAddress().replace("<br>", "\n").replace("</br>", "\n")
                        .replace("\\r\\n", "\n"));
            // The fields from duty time through allowcollect are each written only when non-empty,
            // so absent data leaves the layout's default text.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getDutytime()))
                ziqu_hk_express_sf_content_dutytime.setText(ziqudianMessage_hk_sf.getDutytime());
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getFreeday()))
                ziqu_hk_express_sf_content_freeday.setText(ziqudianMessage_hk_sf.getFreeday());
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getChargeafterfree()))
                ziqu_hk_express_sf_content_chargeafterfree.setText(ziqudianMessage_hk_sf.getChargeafterfree());
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getLimitweight()))
                ziqu_hk_express_sf_content_limitweight.setText(ziqudianMessage_hk_sf.getLimitweight());
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getLimitweight_single()))
                ziqu_hk_express_sf_content_limitweight_single.setText(ziqudianMessage_hk_sf.getLimitweight_single());
            // Only "<br>" is converted in the length limit text.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getLimitlenght()))
                ziqu_hk_express_sf_content_limitlenght.setText(ziqudianMessage_hk_sf.getLimitlenght().replace("<br>", "\n"));
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getAllowcollect()))
                ziqu_hk_express_sf_content_allowcollect.setText(ziqudianMessage_hk_sf.getAllowcollect());
            // The other-note text gets the full break conversion. Unlike the delivery-service
            // filler, it is shown as plain text, so any other HTML tags appear literally.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_sf.getOthernote()))
                ziqu_hk_express_sf_content_othernote.setText(ziqudianMessage_hk_sf.getOthernote().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n"));

            // Attached last, so an exception above leaves the container empty.
            viewGroup.addView(v);
        } catch (Exception e) {
            // Prints the failure and returns normally, leaving the panel blank.
            e.printStackTrace();
        }
    }

    //智能庫
    private void setDataOfIntelligentCell(LinearLayout viewGroup, ZiqudianMessage_hk_zng ziqudianMessage_hk_zng) {
        // Fills the panel from a ZiqudianMessage_hk_zng using item_hk_zng_ziqudianmessage. The
        // flow is the same as the other fillers, except that the name row gets a fixed label
        // instead of a value from the message.
        try {
            // Removes any earlier child so the container holds a single item.
            viewGroup.removeAllViews();
            View v = UIUtils.inflate(R.layout.item_hk_zng_ziqudianmessage);
            TextView ziqu_hk_express_zng_content_name;
            TextView ziqu_hk_express_zng_content_firstweight; //首重
            TextView ziqu_hk_express_zng_content_addweight; //续重
            TextView ziqu_hk_express_zng_content_firstweight_collect;
            TextView ziqu_hk_express_zng_content_addweight_collect;
            TextView ziqu_hk_express_zng_content_tel;
            TextView ziqu_hk_express_zng_content_address;
            TextView ziqu_hk_express_zng_content_dutytime;
            TextView ziqu_hk_express_zng_content_freeday;
            TextView ziqu_hk_express_zng_content_chargeafterfree;
            TextView ziqu_hk_express_zng_content_limitweight;
            TextView ziqu_hk_express_zng_content_limitweight_single;
            TextView ziqu_hk_express_zng_content_limitlenght;
            TextView ziqu_hk_express_zng_content_allowcollect;
            TextView ziqu_hk_express_zng_content_othernote;
            TextView ziqu_hk_express_zng_content_smsnote;
            RelativeLayout frame_hk_express_zng_ziqudian02;
            RelativeLayout frame_hk_express_zng_ziqudian03;
            RelativeLayout frame_hk_express_zng_ziqudian04;
            RelativeLayout frame_hk_express_zng_ziqudian05;
            View frame_hk_express_zng_ziqudian_division_02;
            View frame_hk_express_zng_ziqudian_division_03;
            View frame_hk_express_zng_ziqudian_division_04;
            View view_hk_express_ziqudian05;
            ziqu_hk_express_zng_content_name = v.findViewById(R.id.ziqu_hk_express_zng_content_name);
            ziqu_hk_express_zng_content_firstweight = v.findViewById(R.id.ziqu_hk_express_zng_content_firstweight); //首重
            ziqu_hk_express_zng_content_addweight = v.findViewById(R.id.ziqu_hk_express_zng_content_addweight); //续重
            ziqu_hk_express_zng_content_firstweight_collect = v.findViewById(R.id.ziqu_hk_express_zng_content_firstweight_collect);
            ziqu_hk_express_zng_content_addweight_collect = v.findViewById(R.id.ziqu_hk_express_zng_content_addweight_collect);
            ziqu_hk_express_zng_content_tel = v.findViewById(R.id.ziqu_hk_express_zng_content_tel);
            ziqu_hk_express_zng_content_address = v.findViewById(R.id.ziqu_hk_express_zng_content_address);
            ziqu_hk_express_zng_content_dutytime = v.findViewById(R.id.ziqu_hk_express_zng_content_dutytime);
            ziqu_hk_express_zng_content_freeday = v.findViewById(R.id.ziqu_hk_express_zng_content_freeday);
            ziqu_hk_express_zng_content_chargeafterfree = v.findViewById(R.id.ziqu_hk_express_zng_content_chargeafterfree);
            ziqu_hk_express_zng_content_limitweight = v.findViewById(R.id.ziqu_hk_express_zng_content_limitweight);
            ziqu_hk_express_zng_content_limitweight_single = v.findViewById(R.id.ziqu_hk_express_zng_content_limitweight_single);
            ziqu_hk_express_zng_content_limitlenght = v.findViewById(R.id.ziqu_hk_express_zng_content_limitlenght);
            ziqu_hk_express_zng_content_allowcollect = v.findViewById(R.id.ziqu_hk_express_zng_content_allowcollect);
            ziqu_hk_express_zng_content_othernote = v.findViewById(R.id.ziqu_hk_express_zng_content_othernote);
            ziqu_hk_express_zng_content_smsnote = v.findViewById(R.id.ziqu_hk_express_zng_content_smsnote);

            // Looks up four frames and four separator views so they can be hidden below. The
            // fourth separator is found by the id view_hk_express_ziqudian04.
            frame_hk_express_zng_ziqudian02 = v.findViewById(R.id.frame_hk_express_zng_ziqudian02);
            frame_hk_express_zng_ziqudian03 = v.findViewById(R.id.frame_hk_express_zng_ziqudian03);
            frame_hk_express_zng_ziqudian04 = v.findViewById(R.id.frame_hk_express_zng_ziqudian04);
            frame_hk_express_zng_ziqudian05 = v.findViewById(R.id.frame_hk_express_zng_ziqudian05);
            frame_hk_express_zng_ziqudian_division_02 = v.findViewById(R.id.frame_hk_express_zng_ziqudian_division02);
            frame_hk_express_zng_ziqudian_division_03 = v.findViewById(R.id.frame_hk_express_zng_ziqudian_division03);
            frame_hk_express_zng_ziqudian_division_04 = v.findViewById(R.id.view_hk_express_ziqudian04);
            view_hk_express_ziqudian05 = v.findViewById(R.id.view_hk_express_ziqudian05);

            // All eight looked-up rows and separators are hidden unconditionally. A missing id
            // yields null and aborts the method into the catch, leaving an empty panel.
            frame_hk_express_zng_ziqudian02.setVisibility(View.GONE);
            frame_hk_express_zng_ziqudian03.setVisibility(View.GONE);
            frame_hk_express_zng_ziqudian04.setVisibility(View.GONE);
            frame_hk_express_zng_ziqudian05.setVisibility(View.GONE);
            frame_hk_express_zng_ziqudian_division_02.setVisibility(View.GONE);
            frame_hk_express_zng_ziqudian_division_03.setVisibility(View.GONE);
            frame_hk_express_zng_ziqudian_division_04.setVisibility(View.GONE);
            view_hk_express_ziqudian05.setVisibility(View.GONE);


            // The name row always shows this fixed text, whatever the message holds.
            ziqu_hk_express_zng_content_name.setText("派送商/自取門市資料");
            // The base weights are set unconditionally, so a null value shows as blank.
            ziqu_hk_express_zng_content_firstweight.setText(ziqudianMessage_hk_zng.getFirstweight()); //首重
            ziqu_hk_express_zng_content_addweight.setText(ziqudianMessage_hk_zng.getAddweight()); //续重
            Log.d("debug", "***********************->" + ziqudianMessage_hk_zng.getSmsnote());

            // Collect weights, and every field below except tel, are written only when non-empty.
            // Tel is written unconditionally and blanks on null.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getFirstweight_collect()))
                ziqu_hk_express_zng_content_firstweight_collect.setText(ziqudianMessage_hk_zng.getFirstweight_collect());
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getAddweight_collect()))
                ziqu_hk_express_zng_content_addweight_collect.setText(ziqudianMessage_hk_zng.getAddweight_collect());
            ziqu_hk_express_zng_content_tel.setText(ziqudianMessage_hk_zng.getTel());
            // Applies the full break conversion to the address.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getAddress()))
                ziqu_hk_express_zng_content_address.setText(ziqudianMessage_hk_zng.getAddress().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n"));
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getDutytime()))
                ziqu_hk_express_zng_content_dutytime.setText(ziqudianMessage_hk_zng.getDutytime());
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getFreeday()))
                ziqu_hk_express_zng_content_freeday.setText(ziqudianMessage_hk_zng.getFreeday());
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getChargeafterfree()))
                ziqu_hk_express_zng_content_chargeafterfree.setText(ziqudianMessage_hk_zng.getChargeafterfree());
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getLimitweight()))
                ziqu_hk_express_zng_content_limitweight.setText(ziqudianMessage_hk_zng.getLimitweight());
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getLimitweight_single()))
                ziqu_hk_express_zng_content_limitweight_single.setText(ziqudianMessage_hk_zng.getLimitweight_single());
            // Only "<br>" is converted in the length limit.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getLimitlenght()))
                ziqu_hk_express_zng_content_limitlenght.setText(ziqudianMessage_hk_zng.getLimitlenght().replace("<br>", "\n"));
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getAllowcollect()))
                ziqu_hk_express_zng_content_allowcollect.setText(ziqudianMessage_hk_zng.getAllowcollect());
            // Full break conversion, shown as plain text.
            if (!StringUtils.isEmpty(ziqudianMessage_hk_zng.getOthernote()))
                ziqu_hk_express_zng_content_othernote.setText(ziqudianMessage_hk_zng.getOthernote().replace("<br>", "\n").
                        replace("</br>", "\n").replace("\\r\\n", "\n"));
            // Appending last keeps the container empty on failure.
            viewGroup.addView(v);
        } catch (Exception e) {
            // Prints the error and leaves the panel empty.
            e.printStackTrace();
        }
    }

    //tw
    private void setDataOfTaiWan(LinearLayout viewGroup, ZiqudianMessage_tw ziqudianMessage_tw) {

        // Fills the panel from a ZiqudianMessage_tw. Unlike the Hong Kong fillers, it hides no
        // rows, so every row in item_tw_ziqudianmessage stays visible with either message data or
        // the layout's own text.
        try {
            // Clears any earlier item so the new one is the only child.
            viewGroup.removeAllViews();
            View v = UIUtils.inflate(R.layout.item_tw_ziqudianmessage);
            TextView ziqu_tw_content_name;
            TextView ziqu_tw_content_firstweight; //首重
            TextView ziqu_tw_content_addweight; //续重
            TextView ziqu_tw_content_subcharge;
            TextView ziqu_tw_content_firstweight_collect;
            TextView ziqu_tw_content_addweight_collect;
            TextView ziqu_tw_content_subcharge_collect;
            TextView ziqu_tw_content_address;
            TextView ziqu_tw_content_shixiao;
            TextView ziqu_tw_content_tel;
            TextView ziqu_tw_content_limitweight;
            TextView ziqu_tw_content_limitlenght;
            TextView ziqu_tw_content_allowcollect;
            TextView ziqu_tw_content_limitweight_single;
            TextView ziqu_tw_content_servicearea;
            TextView ziqu_tw_content_noservicearea;
            TextView ziqu_tw_content_subchargearea;
            TextView ziqu_tw_content_othernote;
            // All eighteen views are found before any text is set. A missing id leads to
            // NullPointerException on first use and an empty panel.
            ziqu_tw_content_name = v.findViewById(R.id.ziqu_tw_content_name);
            ziqu_tw_content_firstweight = v.findViewById(R.id.ziqu_tw_content_firstweight);//首重
            ziqu_tw_content_addweight = v.findViewById(R.id.ziqu_tw_content_addweight); //续重
            ziqu_tw_content_subcharge = v.findViewById(R.id.ziqu_tw_content_subcharge);
            ziqu_tw_content_firstweight_collect = v.findViewById(R.id.ziqu_tw_content_firstweight_collect);
            ziqu_tw_content_addweight_collect = v.findViewById(R.id.ziqu_tw_content_addweight_collect);
            ziqu_tw_content_subcharge_collect = v.findViewById(R.id.ziqu_tw_content_subcharge_collect);
            ziqu_tw_content_address = v.findViewById(R.id.ziqu_tw_content_address);
            ziqu_tw_content_shixiao = v.findViewById(R.id.ziqu_tw_content_shixiao);
            ziqu_tw_content_tel = v.findViewById(R.id.ziqu_tw_content_tel);
            ziqu_tw_content_limitweight = v.findViewById(R.id.ziqu_tw_content_limitweight);
            ziqu_tw_content_limitlenght = v.findViewById(R.id.ziqu_tw_content_limitlenght);
            ziqu_tw_content_allowcollect = v.findViewById(R.id.ziqu_tw_content_allowcollect);
            ziqu_tw_content_limitweight_single = v.findViewById(R.id.ziqu_tw_content_limitweight_single);
            ziqu_tw_content_servicearea = v.findViewById(R.id.ziqu_tw_content_servicearea);
            ziqu_tw_content_noservicearea = v.findViewById(R.id.ziqu_tw_content_noservicearea);
            ziqu_tw_content_subchargearea = v.findViewById(R.id.ziqu_tw_content_subchargearea);
            ziqu_tw_content_othernote = v.findViewById(R.id.ziqu_tw_content_othernote);
            ziqu_tw_content_name.setText(ziqudianMessage_tw.getName());
            // Logs the first-weight value under the "debug" tag before it is displayed.
            Log.d("debug", "打印一下台湾的首重->" + ziqudianMessage_tw.getFirstweight());
            // Set without an emptiness check, so a null value blanks the field.
            ziqu_tw_content_firstweight.setText(ziqudianMessage_tw.getFirstweight()); //首重
            ziqu_tw_content_addweight.setText(ziqudianMessage_tw.getAddweight()); //续重

            // The three collect fields are written only when non-empty. An empty value keeps the
            // layout's placeholder text and does not fall back to "不支持".
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getFirstweight_collect()))
                ziqu_tw_content_firstweight_collect.setText(ziqudianMessage_tw.getFirstweight_collect());
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getAddweight_collect()))
                ziqu_tw_content_addweight_collect.setText(ziqudianMessage_tw.getAddweight_collect());
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getSubcharge_collect()))
                ziqu_tw_content_subcharge_collect.setText(ziqudianMessage_tw.getSubcharge_collect());

            // Tel, subcharge area and single-item limit are unconditional. Subcharge area is shown
            // raw here, with no break conversion, unlike the delivery-service filler.
            ziqu_tw_content_tel.setText(ziqudianMessage_tw.getTel());
            ziqu_tw_content_subchargearea.setText(ziqudianMessage_tw.getSubchargearea());
            ziqu_tw_content_limitweight_single.setText(ziqudianMessage_tw.getLimitweight_single());
            // Converts the address's break markers to newlines.
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getAddress()))
                ziqu_tw_content_address.setText(ziqudianMessage_tw.getAddress().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n"));
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getSubcharge()))
                ziqu_tw_content_subcharge.setText(ziqudianMessage_tw.getSubcharge());
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getShixiao()))
                ziqu_tw_content_shixiao.setText(ziqudianMessage_tw.getShixiao());
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getLimitweight()))
                ziqu_tw_content_limitweight.setText(ziqudianMessage_tw.getLimitweight());
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getLimitlenght()))
                ziqu_tw_content_limitlenght.setText(ziqudianMessage_tw.getLimitlenght());
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getAllowcollect()))
                ziqu_tw_content_allowcollect.setText(ziqudianMessage_tw.getAllowcollect());
            // Service and no-service areas are shown without converting "<br>", so any markers in
            // the data appear literally.
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getServicearea()))
                ziqu_tw_content_servicearea.setText(ziqudianMessage_tw.getServicearea());
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getNoservicearea()))
                ziqu_tw_content_noservicearea.setText(ziqudianMessage_tw.getNoservicearea());
            // Full break conversion, shown as plain text.
            if (!StringUtils.isEmpty(ziqudianMessage_tw.getOthernote()))
                ziqu_tw_content_othernote.setText(ziqudianMessage_tw.getOthernote().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n"));


            // Attached last, so an exception above leaves the container empty.
            viewGroup.addView(v);
        } catch (Exception e) {
            // Prints the failure and leaves the panel empty.
            e.printStackTrace();
        }
    }

    //國際件
    private void setDataOfInternational(LinearLayout viewGroup, ZiqudianMessage_hw ziqudianMessage_hw) {
        // Fills the panel from a ZiqudianMessage_hw using item_hw_ziqudianmessage. It has no
        // collect-price fields and hides no rows.
        try {
            // Removes any earlier item first.
            viewGroup.removeAllViews();
            View v = UIUtils.inflate(R.layout.item_hw_ziqudianmessage);
            TextView ziqu_hw_content_name;
            TextView ziqu_hw_content_firstweight; //首重
            TextView ziqu_hw_content_addweight; //续重
            TextView ziqu_hw_content_subcharge;
            TextView ziqu_hw_content_address;
            TextView ziqu_hw_content_shixiao;
            TextView ziqu_hw_content_tel;
            TextView ziqu_hw_content_limitweight;
            TextView ziqu_hw_content_limitlenght;
            TextView ziqu_hw_content_allowcollect;
            TextView ziqu_hw_content_limitweight_single;
            TextView ziqu_hw_content_servicearea;
            TextView ziqu_hw_content_noservicearea;
            TextView ziqu_hw_content_subchargearea;
            TextView ziqu_hw_content_othernote;
            ziqu_hw_content_name = (TextView) v.findViewById(R.id.ziqu_hw_content_name);
            // Every view must exist in this layout, because a null lookup aborts the whole fill
            // into the catch.
            ziqu_hw_content_firstweight = v.findViewById(R.id.ziqu_hw_content_firstweight); //首重
            ziqu_hw_content_addweight = v.findViewById(R.id.ziqu_hw_content_addweight); //续重
            ziqu_hw_content_subcharge = v.findViewById(R.id.ziqu_hw_content_subcharge);
            ziqu_hw_content_address = v.findViewById(R.id.ziqu_hw_content_address);
            ziqu_hw_content_shixiao = v.findViewById(R.id.ziqu_hw_content_shixiao);
            ziqu_hw_content_tel = v.findViewById(R.id.ziqu_hw_content_tel);
            ziqu_hw_content_limitweight = v.findViewById(R.id.ziqu_hw_content_limitweight);
            ziqu_hw_content_limitlenght = v.findViewById(R.id.ziqu_hw_content_limitlenght);
            ziqu_hw_content_allowcollect = v.findViewById(R.id.ziqu_hw_content_allowcollect);
            ziqu_hw_content_limitweight_single = v.findViewById(R.id.ziqu_hw_content_limitweight_single);
            ziqu_hw_content_servicearea = v.findViewById(R.id.ziqu_hw_content_servicearea);
            ziqu_hw_content_noservicearea = v.findViewById(R.id.ziqu_hw_content_noservicearea);
            ziqu_hw_content_subchargearea = v.findViewById(R.id.ziqu_hw_content_subchargearea);
            ziqu_hw_content_othernote = v.findViewById(R.id.ziqu_hw_content_othernote);
            // Name, weights, tel, subcharge area and single-item limit are written
            // unconditionally, so any null among them blanks its field. The subcharge area is not
            // break-converted.
            ziqu_hw_content_name.setText(ziqudianMessage_hw.getName());
            ziqu_hw_content_firstweight.setText(ziqudianMessage_hw.getFirstweight()); //首重
            ziqu_hw_content_addweight.setText(ziqudianMessage_hw.getAddweight()); //续重
            ziqu_hw_content_tel.setText(ziqudianMessage_hw.getTel());
            ziqu_hw_content_subchargearea.setText(ziqudianMessage_hw.getSubchargearea());
            ziqu_hw_content_limitweight_single.setText(ziqudianMessage_hw.getLimitweight_single());
            // The address is the only field here besides othernote that gets the three-step break
            // conversion.
            if (!StringUtils.isEmpty(ziqudianMessage_hw.getAddress()))
                ziqu_hw_content_address.setText(ziqudianMessage_hw.getAddress().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n"));
            // From subcharge through no-service area, each field is set only when non-empty and
            // copied without conversion.
            if (!StringUtils.isEmpty(ziqudianMessage_hw.getSubcharge()))
                ziqu_hw_content_subcharge.setText(ziqudianMessage_hw.getSubcharge());
            if (!StringUtils.isEmpty(ziqudianMessage_hw.getShixiao()))
                ziqu_hw_content_shixiao.setText(ziqudianMessage_hw.getShixiao());
            if (!StringUtils.isEmpty(ziqudianMessage_hw.getLimitweight()))
                ziqu_hw_content_limitweight.setText(ziqudianMessage_hw.getLimitweight());
            if (!StringUtils.isEmpty(ziqudianMessage_hw.getLimitlenght()))
                ziqu_hw_content_limitlenght.setText(ziqudianMessage_hw.getLimitlenght());
            if (!StringUtils.isEmpty(ziqudianMessage_hw.getAllowcollect()))
                ziqu_hw_content_allowcollect.setText(ziqudianMessage_hw.getAllowcollect());
            if (!StringUtils.isEmpty(ziqudianMessage_hw.getServicearea()))
                ziqu_hw_content_servicearea.setText(ziqudianMessage_hw.getServicearea());
            if (!StringUtils.isEmpty(ziqudianMessage_hw.getNoservicearea()))
                ziqu_hw_content_noservicearea.setText(ziqudianMessage_hw.getNoservicearea());
            // Full break conversion, displayed as plain text.
            if (!StringUtils.isEmpty(ziqudianMessage_hw.getOthernote()))
                ziqu_hw_content_othernote.setText(ziqudianMessage_hw.getOthernote().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n"));

            // Attached last, so a failure leaves the container empty.
            viewGroup.addView(v);
        } catch (Exception e) {
            // Prints the error and returns, with the panel left empty.
            e.printStackTrace();
        }
    }

    //國內件
    private void setDataOfNative(LinearLayout viewGroup, ZiqudianMessage_gnth ziqudianMessage_gnth) {
        // Fills the panel from a ZiqudianMessage_gnth using item_gnth_ziqudianmessage. The field
        // handling matches the Taiwan filler: collect fields are optional, some fields are
        // unconditional, and no rows are hidden.
        try {
            // Clears the container so only this item is shown.
            viewGroup.removeAllViews();
            View v = UIUtils.inflate(R.layout.item_gnth_ziqudianmessage);
            TextView ziqu_gnth_content_name; //名称
            TextView ziqu_gnth_content_firstweight; //首重
            TextView ziqu_gnth_content_addweight; //续重
            TextView ziqu_gnth_content_subcharge; //每票最低手续费
            TextView ziqu_gnth_content_firstweight_collect; //到付首重
            TextView ziqu_gnth_content_addweight_collect; //到付续重
            TextView ziqu_gnth_content_subcharge_collect; //到付每票最低手续费
            TextView ziqu_gnth_content_address;
            TextView ziqu_gnth_content_shixiao;
            TextView ziqu_gnth_content_tel;
            TextView ziqu_gnth_content_limitweight;
            TextView ziqu_gnth_content_limitlenght;
            TextView ziqu_gnth_content_allowcollect;
            TextView ziqu_gnth_content_limitweight_single;
            TextView ziqu_gnth_content_servicearea;
            TextView ziqu_gnth_content_noservicearea;
            TextView ziqu_gnth_content_subchargearea;
            TextView ziqu_gnth_content_othernote;
            // All eighteen views are bound here. The first use of an id missing from the layout
            // throws and ends in the catch.
            ziqu_gnth_content_name = v.findViewById(R.id.ziqu_gnth_content_name); //名称
            ziqu_gnth_content_firstweight = v.findViewById(R.id.ziqu_gnth_content_firstweight); //首重
            ziqu_gnth_content_addweight = v.findViewById(R.id.ziqu_gnth_content_addweight); //续重
            ziqu_gnth_content_subcharge = v.findViewById(R.id.ziqu_gnth_content_subcharge); //每票最低手续费
            ziqu_gnth_content_firstweight_collect = v.findViewById(R.id.ziqu_gnth_content_firstweight_collect); //到付首重
            ziqu_gnth_content_addweight_collect = v.findViewById(R.id.ziqu_gnth_content_addweight_collect); //到付续重
            ziqu_gnth_content_subcharge_collect = v.findViewById(R.id.ziqu_gnth_content_subcharge_collect); //到付每票最低手续费
            ziqu_gnth_content_address = v.findViewById(R.id.ziqu_gnth_content_address);
            ziqu_gnth_content_shixiao = v.findViewById(R.id.ziqu_gnth_content_shixiao);
            ziqu_gnth_content_tel = v.findViewById(R.id.ziqu_gnth_content_tel);
            ziqu_gnth_content_limitweight = v.findViewById(R.id.ziqu_gnth_content_limitweight);
            ziqu_gnth_content_limitlenght = v.findViewById(R.id.ziqu_gnth_content_limitlenght);
            ziqu_gnth_content_allowcollect = v.findViewById(R.id.ziqu_gnth_content_allowcollect);
            ziqu_gnth_content_limitweight_single = v.findViewById(R.id.ziqu_gnth_content_limitweight_single);
            ziqu_gnth_content_servicearea = v.findViewById(R.id.ziqu_gnth_content_servicearea);
            ziqu_gnth_content_noservicearea = v.findViewById(R.id.ziqu_gnth_content_noservicearea);
            ziqu_gnth_content_subchargearea = v.findViewById(R.id.ziqu_gnth_content_subchargearea);
            ziqu_gnth_content_othernote = v.findViewById(R.id.ziqu_gnth_content_othernote);
            // The name and both base weights are unconditional, so null values show as blank.
            ziqu_gnth_content_name.setText(ziqudianMessage_gnth.getName());

            ziqu_gnth_content_firstweight.setText(ziqudianMessage_gnth.getFirstweight()); //首重
            ziqu_gnth_content_addweight.setText(ziqudianMessage_gnth.getAddweight()); //续重

            // The three collect fields are optional. An empty value leaves the layout's text
            // rather than showing "不支持".
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getFirstweight_collect()))
                ziqu_gnth_content_firstweight_collect.setText(ziqudianMessage_gnth.getFirstweight_collect());
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getAddweight_collect()))
                ziqu_gnth_content_addweight_collect.setText(ziqudianMessage_gnth.getAddweight_collect());
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getSubcharge_collect()))
                ziqu_gnth_content_subcharge_collect.setText(ziqudianMessage_gnth.getSubcharge_collect());

            // Tel, subcharge area and single-item limit are unconditional, and the area text is
            // not break-converted.
            ziqu_gnth_content_tel.setText(ziqudianMessage_gnth.getTel());
            ziqu_gnth_content_subchargearea.setText(ziqudianMessage_gnth.getSubchargearea());
            ziqu_gnth_content_limitweight_single.setText(ziqudianMessage_gnth.getLimitweight_single());
            // Converts the address's break markers into newlines.
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getAddress()))
                ziqu_gnth_content_address.setText(ziqudianMessage_gnth.getAddress().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n"));
            // The remaining fields are set only when non-empty, copied as-is. Service areas keep
            // any "<br>" markers literally.
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getSubcharge()))
                ziqu_gnth_content_subcharge.setText(ziqudianMessage_gnth.getSubcharge());
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getShixiao()))
                ziqu_gnth_content_shixiao.setText(ziqudianMessage_gnth.getShixiao());
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getLimitweight()))
                ziqu_gnth_content_limitweight.setText(ziqudianMessage_gnth.getLimitweight());
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getLimitlenght()))
                ziqu_gnth_content_limitlenght.setText(ziqudianMessage_gnth.getLimitlenght());
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getAllowcollect()))
                ziqu_gnth_content_allowcollect.setText(ziqudianMessage_gnth.getAllowcollect());
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getServicearea()))
                ziqu_gnth_content_servicearea.setText(ziqudianMessage_gnth.getServicearea());
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getNoservicearea()))
                ziqu_gnth_content_noservicearea.setText(ziqudianMessage_gnth.getNoservicearea());
            // Full break conversion, shown as plain text.
            if (!StringUtils.isEmpty(ziqudianMessage_gnth.getOthernote()))
                ziqu_gnth_content_othernote.setText(ziqudianMessage_gnth.getOthernote().replace("<br>", "\n")
                        .replace("</br>", "\n").replace("\\r\\n", "\n"));

            // Attached after all fields are filled, so any failure above leaves the container
            // empty.
            viewGroup.addView(v);
        } catch (Exception e) {
            // Prints the exception and leaves the panel blank.
            e.printStackTrace();
        }
    }
}
