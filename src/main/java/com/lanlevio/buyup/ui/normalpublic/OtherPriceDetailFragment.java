/*
 * Builds a read-only price and pickup-point detail screen for one delivery option, driven entirely
 * by the fragment's arguments. onCreateView reads a "type" string and an optional serialized
 * Warehouse, then pulls the parsed entity stored in the bundle under a key equal to that type. It
 * copies the entity's fields into local strings and hides the layout rows that do not apply to
 * that type or route. It then writes every string into its TextView and loads an image whose
 * address is a fixed base plus a path taken from the entity. No state is kept between calls, so
 * the arguments must be set before the view is created.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.parsxml.ExpressComHkXmlParser;
import com.lanlevio.buyup.parsxml.ExpressComSfzqXmlParser;
import com.lanlevio.buyup.parsxml.ExpressComZngXmlParser;

/**
 * Holds no fields beyond the constant below; all lookups, branching and binding happen inside
 * onCreateView each time the view is created.
 */
public class OtherPriceDetailFragment extends Fragment {
    public static final String TAG="OtherPriceDetailFragment";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The value returned by the superclass is discarded; the view handed back to the framework
        // is the one inflated on the next line.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the framework attaches the returned view to the fragment's
        // container after this method returns.
        View view= inflater.inflate(R.layout.fragment_other_price_detail,null);
        // The four weight value views come in a prepaid pair and a collect pair; they are filled
        // at the end from firstWeight/addWeight and collectFirstWeight/collectAddWeight
        // respectively.
        TextView tvFirstWeight=view.findViewById(R.id.salesroom_prepaid_first_weight_value);
        TextView tvAddWeight=view.findViewById(R.id.salesroom_prepaid_add_weight_value);
        TextView tvFirstWeightCollect=view.findViewById(R.id.salesroom_collect_first_weight_value);
        TextView tvAddWeightCollect=view.findViewById(R.id.salesroom_collect_add_weight_value);
        // The extra-fee views and the three area views below get text on every path, even when
        // their enclosing row is hidden.
        TextView tvPrepaidExtraFee=view.findViewById(R.id.content_scrolling_price_detail_text_view_prepaid_extra_fee_value);
        TextView tvCollectExtraFee=view.findViewById(R.id.content_scrolling_price_detail_text_view_collect_extra_fee_value);
        TextView tvAddress=view.findViewById(R.id.salesroom_address_value);
        TextView tvWorkTime=view.findViewById(R.id.salesroom_shop_hours_value);
        TextView tvPlacePeriod=view.findViewById(R.id.salesroom_place_period_value);
        TextView tvOverdueExtraFee=view.findViewById(R.id.salesroom_overdue_fee_value);
        TextView tvLimitWeight=view.findViewById(R.id.salesroom_limited_weight_value);
        TextView tvSingleLimitWeight=view.findViewById(R.id.salesroom_single_limited_weight_value);
        TextView tvLimitLength=view.findViewById(R.id.salesroom_limited_length_value);
        TextView tvIsAllowCollect=view.findViewById(R.id.salesroom_is_collect_value);
        TextView tvArrivedNotice=view.findViewById(R.id.salesroom_arrived_notice_value);
        TextView tvServiceArea=view.findViewById(R.id.content_scrolling_price_detail_text_view_service_area_value);
        TextView tvNoServiceArea=view.findViewById(R.id.content_scrolling_price_detail_text_view_no_service_area_value);
        TextView tvSubChargeArea=view.findViewById(R.id.content_scrolling_price_detail_text_view_sub_charge_area_value);
        TextView tvOtherNote=view.findViewById(R.id.salesroom_remark_value);
        // These containers wrap the value views above, and hiding one with GONE removes its label
        // and value without changing the text set later. Views not hidden by any branch keep the
        // visibility given in the layout.
        LinearLayout llPrepaidExtra=view.findViewById(R.id.content_scrolling_price_detail_linear_layout_prepaid_extra_fee);
        LinearLayout llCollectExtra=view.findViewById(R.id.content_scrolling_price_detail_linear_layout_collect_extra_fee);
        LinearLayout llServiceArea=view.findViewById(R.id.content_scrolling_price_detail_linear_layout_service_area);
        LinearLayout llNoServiceArea=view.findViewById(R.id.content_scrolling_price_detail_linear_layout_no_service_area);
        LinearLayout llSubChargeArea=view.findViewById(R.id.content_scrolling_price_detail_linear_layout_sub_charge_area);
        LinearLayout llPrepaidFirstWeight=view.findViewById(R.id.content_scrolling_linear_layout_prepaid_first_weight);
        LinearLayout llPrepaidAddWeight=view.findViewById(R.id.content_scrolling_linear_layout_prepaid_add_weight);
        LinearLayout llAddress=view.findViewById(R.id.content_scrolling_price_detail_linear_layout_address);
        LinearLayout llWorkTime=view.findViewById(R.id.content_scrolling_price_detail_linear_layout_work_time);
        LinearLayout llPlacePeriod=view.findViewById(R.id.content_scrolling_price_detail_linear_layout_place_period);
        LinearLayout llOverdueExtra=view.findViewById(R.id.content_scrolling_price_detail_linear_layout_overdue_fee);
        // Made VISIBLE only on warehouse routes; on the China routes, and when no type matches, it
        // keeps whatever visibility the layout gives it.
        View dividerView=view.findViewById(R.id.content_scrolling_view_divider);
        ImageView ivLogo=view.findViewById(R.id.fragment_other_price_detail_logo);

        //能够根据传过来的参数判断属于哪一个快递公司，然后获取相应的数据
        Bundle bundle=getArguments();
        //要显示的内容
        String firstWeight="";
        // Every display string starts as empty rather than null, so a missing bundle or an
        // unrecognised type still reaches the setText and replace calls at the end with valid
        // values and yields blank fields.
        String collectFirstWeight="";
        String addWeight="";
        String collectAddWeight="";
        String prepaidExtraFee="";
        String collectExtraFee="";
        String serviceArea="";
        String noServiceArea="";
        String subChargeArea="";
        String address="";
        String workTime="";
        String placePeriod="";
        String overdueExtraFee="";
        String limitWeight="";
        String singleLimitWeight="";
        String limitLength="";
        String isAllowCollect="";
        String arrivedNotice="";
        String otherNote="";
        // Base address for the image; each recognised branch appends its entity's getZiQuDianMap()
        // value. With no bundle or an unknown type, Glide is asked to load this base alone.
        String logoMapUrl="https://www.parcelhub.example/";

        // Without arguments, nothing is hidden and every value view receives an empty string.
        if (bundle!=null){
            //获取传过来的类型
            String fragmentType=bundle.getString("type");
            //获取每个item对应的仓库
            Warehouse warehouse=(Warehouse) bundle.getSerializable("warehouse");
            //判断是哪个快递公司
            if (fragmentType!=null && fragmentType.equals("deliveryExpress")){
                //专线不显示地址、营业时间、存放期和逾期费用
                llAddress.setVisibility(View.GONE);
                // Only the row containers are hidden; address, duty time, free days and the
                // after-free charge are still read from the entity below and set on the
                // now-invisible TextViews.
                llWorkTime.setVisibility(View.GONE);
                llPlacePeriod.setVisibility(View.GONE);
                llOverdueExtra.setVisibility(View.GONE);
                //获取序列化的值
                ExpressComHkXmlParser.DeliveryExpressEntity deliveryExpressEntity=
                        (ExpressComHkXmlParser.DeliveryExpressEntity) bundle
                                .getSerializable("deliveryExpress");
                //判断从哪个分站点出发
                if (warehouse!=null){
                    //到达地和目的地是不同的，那么显示不同的路线
                    //判断出发点是哪个仓库，然后使用switch进行分支
                    Log.d("debug","专线走海外的线路");
                    //当起点是海外仓库时，值显示收件人的首重和续重即可
                    llPrepaidFirstWeight.setVisibility(View.GONE);
                    // On a warehouse route the prepaid first and additional weight rows and the
                    // prepaid extra-fee row are hidden, which is why each case below sets
                    // firstWeight and addWeight to empty.
                    llPrepaidAddWeight.setVisibility(View.GONE);
                    llPrepaidExtra.setVisibility(View.GONE);
                    // The divider is turned on here and in the other two warehouse branches, but
                    // never on a China route.
                    dividerView.setVisibility(View.VISIBLE);
                    //根据仓库简码获取相应的数据
                    switch (warehouse.getShortcode()){
                        // A switch on a String compares with equals, so getShortcode() must not
                        // return null or the switch throws NullPointerException. For example,
                        // "jp001" fills the collect pair from the JpToHk getters, while an
                        // unlisted code such as "de001" reaches default and leaves all four
                        // weights empty.
                        case "us001":
                            //美国->香港
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight=deliveryExpressEntity.getFirstWeightUsToHk();
                            collectAddWeight=deliveryExpressEntity.getAddWeightUsToHk();
                            break;
                        case "jp001":
                            //日本->香港
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight=deliveryExpressEntity.getFirstWeightJpToHk();
                            collectAddWeight=deliveryExpressEntity.getAddWeightJpToHk();
                            break;
                        case "tw001":
                            //台湾->香港
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight=deliveryExpressEntity.getFirstWeightTwToHk();
                            collectAddWeight=deliveryExpressEntity.getAddWeightTwToHk();
                            break;
                        case "uk001":
                            //英国->香港
                            firstWeight="";
                            addWeight="";
                            // The "uk001" code reads the getters named with El rather than Uk;
                            // both the deliveryExpress and storage-cabinet branches do the same.
                            collectFirstWeight=deliveryExpressEntity.getFirstWeightElToHk();
                            collectAddWeight=deliveryExpressEntity.getAddWeightElToHk();
                            break;
                        // With an unknown warehouse code the rows above stay hidden and the
                        // collect weights show blank, yet the divider remains visible.
                        default:
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight="";
                            collectAddWeight="";
                            break;
                    }
                    // On the warehouse route the collect extra fee comes from
                    // getSubChargeHkToHk(), whereas the China route uses getSubChargeCollect().
                    // prepaidExtraFee is still assigned even though its row was hidden above.
                    collectExtraFee=deliveryExpressEntity.getSubChargeHkToHk();
                    prepaidExtraFee=deliveryExpressEntity.getSubCharge();
                    address=deliveryExpressEntity.getAddress();
                    workTime=deliveryExpressEntity.getDutyTime();
                    placePeriod=deliveryExpressEntity.getFreeDay();
                    overdueExtraFee=deliveryExpressEntity.getChargeAfterFree();
                    limitWeight=deliveryExpressEntity.getLimitWeight();
                    singleLimitWeight=deliveryExpressEntity.getLimitWeightSingle();
                    limitLength=deliveryExpressEntity.getLimitLenght();
                    isAllowCollect=deliveryExpressEntity.getAllowCollect();
                    arrivedNotice=deliveryExpressEntity.getSmsNote();
                    serviceArea=deliveryExpressEntity.getServiceArea();
                    noServiceArea=deliveryExpressEntity.getNoServiceArea();
                    subChargeArea=deliveryExpressEntity.getSubChargeArea();
                    otherNote=deliveryExpressEntity.getOtherNote();
                    // Plain concatenation: the entity's map path is appended directly to the base
                    // address, so any separator has to come from the entity value.
                    logoMapUrl=logoMapUrl+deliveryExpressEntity.getZiQuDianMap();
                }else {
                    Log.d("debug","专线走中国的线路");
                    //使用原来的方法进行获取数据，设置的是中国至目的地的价格
                    firstWeight=deliveryExpressEntity.getFirstWeight();
                    addWeight=deliveryExpressEntity.getAddWeight();
                    collectFirstWeight=deliveryExpressEntity.getFirstWeightCollect();
                    collectAddWeight=deliveryExpressEntity.getAddWeightCollect();
                    prepaidExtraFee=deliveryExpressEntity.getSubCharge();
                    collectExtraFee=deliveryExpressEntity.getSubChargeCollect();
                    address=deliveryExpressEntity.getAddress();
                    workTime=deliveryExpressEntity.getDutyTime();
                    placePeriod=deliveryExpressEntity.getFreeDay();
                    overdueExtraFee=deliveryExpressEntity.getChargeAfterFree();
                    limitWeight=deliveryExpressEntity.getLimitWeight();
                    singleLimitWeight=deliveryExpressEntity.getLimitWeightSingle();
                    limitLength=deliveryExpressEntity.getLimitLenght();
                    isAllowCollect=deliveryExpressEntity.getAllowCollect();
                    arrivedNotice=deliveryExpressEntity.getSmsNote();
                    serviceArea=deliveryExpressEntity.getServiceArea();
                    noServiceArea=deliveryExpressEntity.getNoServiceArea();
                    subChargeArea=deliveryExpressEntity.getSubChargeArea();
                    otherNote=deliveryExpressEntity.getOtherNote();
                    logoMapUrl=logoMapUrl+deliveryExpressEntity.getZiQuDianMap();
                }

            }else if (fragmentType!=null && fragmentType.equals
                    ("shunFengSalesroomPrice")){
                //顺丰-------客自寄：寄件人首重续重；客自收：收件人首重续重
                ExpressComSfzqXmlParser.ShunFengPriceEntity shunFengPriceEntity=
                        (ExpressComSfzqXmlParser.ShunFengPriceEntity) bundle
                                .getSerializable("shunFengSalesroomPrice");
                // Unlike deliveryExpress, this warehouse route does not hide the prepaid extra-fee
                // row here, because both extra-fee rows are hidden after the if/else for either
                // route.
                if (warehouse!=null){
                    //从仓库走向目的地
                    Log.d("debug","顺丰走海外线路");
                    //此处只有收件人的首重和续重，隐藏寄件人的首重和续重
                    llPrepaidFirstWeight.setVisibility(View.GONE);
                    llPrepaidAddWeight.setVisibility(View.GONE);

                    dividerView.setVisibility(View.VISIBLE);
                    //判断从哪个仓库出发，然后获取相应的值
                    switch (warehouse.getShortcode()){
                        case "us001":
                            //美国
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight=shunFengPriceEntity.getFirstWeightUsToHk();
                            collectAddWeight=shunFengPriceEntity.getAddWeightUsToHk();
                            break;
                        case "jp001":
                            //日本
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight=shunFengPriceEntity.getFirstWeightJpToHk();
                            collectAddWeight=shunFengPriceEntity.getAddWeightJpToHk();
                            break;
                        case "tw001":
                            //台湾
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight=shunFengPriceEntity.getFirstWeightTwToHk();
                            collectAddWeight=shunFengPriceEntity.getAddWeightTwToHk();
                            break;
                        case "uk001":
                            //英国
                            firstWeight="";
                            addWeight="";
                            // In this branch "uk001" has no dedicated getters, so it produces the
                            // same empty collect weights as the default case.
                            collectFirstWeight="";
                            collectAddWeight="";
                            break;
                        default:
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight="";
                            collectAddWeight="";
                            break;
                    }
                }else {
                    //从中国出发
                    Log.d("debug","顺丰走中国线路");
                    // The China route fills both the prepaid and the collect weight pairs, and the
                    // prepaid rows stay visible.
                    firstWeight=shunFengPriceEntity.getFirstWeight();
                    addWeight=shunFengPriceEntity.getAddWeight();
                    collectFirstWeight=shunFengPriceEntity.getFirstWeightCollect();
                    collectAddWeight=shunFengPriceEntity.getAddWeightCollect();
                }
                //隐藏多余的项
                llPrepaidExtra.setVisibility(View.GONE);
                llCollectExtra.setVisibility(View.GONE);
                address=shunFengPriceEntity.getAddress();
                workTime=shunFengPriceEntity.getDutyTime();
                placePeriod=shunFengPriceEntity.getFreeDay();
                overdueExtraFee=shunFengPriceEntity.getChargeAfterFree();
                limitWeight=shunFengPriceEntity.getLimitWeight();
                singleLimitWeight=shunFengPriceEntity.getLimitWeightSingle();
                limitLength=shunFengPriceEntity.getLimitLenght();
                isAllowCollect=shunFengPriceEntity.getAllowCollect();
                arrivedNotice=shunFengPriceEntity.getSmsNote();
                serviceArea=shunFengPriceEntity.getServiceArea();
                noServiceArea=shunFengPriceEntity.getNoServiceArea();
                // Here subChargeArea is taken from getSubCharge(), not getSubChargeArea(); the
                // storage-cabinet branch does the same. The value is still set, and logged at the
                // end, even though its row is hidden just below.
                subChargeArea=shunFengPriceEntity.getSubCharge();
                otherNote=shunFengPriceEntity.getOtherNote();
                //顺丰不显示收货范围，派送区域，收取附加费三项
                llServiceArea.setVisibility(View.GONE);
                llNoServiceArea.setVisibility(View.GONE);
                llSubChargeArea.setVisibility(View.GONE);
                // Same composition as the deliveryExpress branch, with the base address plus this
                // entity's map path.
                logoMapUrl=logoMapUrl+shunFengPriceEntity.getZiQuDianMap();

            }else if (fragmentType!=null && fragmentType.equals("storageCabinetPrice")){
                //智能柜
                //获取每个子项目的数据
                ExpressComZngXmlParser.StorageCabinetEntity storageCabinetEntity=
                        (ExpressComZngXmlParser.StorageCabinetEntity)
                                bundle.getSerializable("storageCabinetPrice");
                // Follows the same pattern as the deliveryExpress branch: hide the prepaid weight
                // rows, show the divider, and choose the collect pair by warehouse code.
                if (warehouse!=null){
                    //从国外走
                    Log.d("debug","智能柜走海外线路");
                    llPrepaidFirstWeight.setVisibility(View.GONE);
                    llPrepaidAddWeight.setVisibility(View.GONE);
                    dividerView.setVisibility(View.VISIBLE);
                    //判断哪个站点走
                    switch (warehouse.getShortcode()){
                        case "us001":
                            //美国
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight=storageCabinetEntity.getFirstWeightUsToHk();
                            collectAddWeight=storageCabinetEntity.getAddWeightUsToHk();
                            break;
                        case "jp001":
                            //日本
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight=storageCabinetEntity.getFirstWeightJpToHk();
                            collectAddWeight=storageCabinetEntity.getAddWeightJpToHk();
                            break;
                        case "tw001":
                            //台湾
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight=storageCabinetEntity.getFirstWeightTwToHk();
                            collectAddWeight=storageCabinetEntity.getAddWeightTwToHk();
                            break;
                        case "uk001":
                            //英国
                            firstWeight="";
                            addWeight="";
                            // "uk001" here reads the El-named getters, whereas the previous branch
                            // returns empty values for the same code.
                            collectFirstWeight=storageCabinetEntity.getFirstWeightElToHk();
                            collectAddWeight=storageCabinetEntity.getAddWeightElToHk();
                            break;
                        default:
                            firstWeight="";
                            addWeight="";
                            collectFirstWeight="";
                            collectAddWeight="";
                            break;
                    }
                }else {
                    Log.d("debug","智能柜走中国线路");
                    firstWeight=storageCabinetEntity.getFirstWeight();
                    addWeight=storageCabinetEntity.getAddWeight();
                    collectFirstWeight=storageCabinetEntity.getFirstWeightCollect();
                    collectAddWeight=storageCabinetEntity.getAddWeightCollect();
                }
                //隐藏附加费项
                llPrepaidExtra.setVisibility(View.GONE);
                llCollectExtra.setVisibility(View.GONE);
                address=storageCabinetEntity.getAddress();
                workTime=storageCabinetEntity.getDutyTime();
                placePeriod=storageCabinetEntity.getFreeDay();
                overdueExtraFee=storageCabinetEntity.getChargeAfterFree();
                limitWeight=storageCabinetEntity.getLimitWeight();
                singleLimitWeight=storageCabinetEntity.getLimitWeightSingle();
                limitLength=storageCabinetEntity.getLimitLenght();
                isAllowCollect=storageCabinetEntity.getAllowCollect();
                arrivedNotice=storageCabinetEntity.getSmsNote();
                //隐藏收货范围，派送范围，收取附加费用
                serviceArea=storageCabinetEntity.getServiceArea();
                // Each area string is assigned and its row hidden in alternating steps; the order
                // does not matter because visibility and text are independent.
                llServiceArea.setVisibility(View.GONE);
                noServiceArea=storageCabinetEntity.getNoServiceArea();
                llNoServiceArea.setVisibility(View.GONE);
                subChargeArea=storageCabinetEntity.getSubCharge();
                llSubChargeArea.setVisibility(View.GONE);
                otherNote=storageCabinetEntity.getOtherNote();
                // This is the last branch; any other non-null type, or a null type, skips all
                // three and falls through with the empty defaults.
                logoMapUrl=logoMapUrl+storageCabinetEntity.getZiQuDianMap();
            }
        }
        //设置内容
        tvFirstWeight.setText(firstWeight);
        tvAddWeight.setText(addWeight);
        tvFirstWeightCollect.setText(collectFirstWeight);
        tvAddWeightCollect.setText(collectAddWeight);
        tvPrepaidExtraFee.setText(prepaidExtraFee);
        tvCollectExtraFee.setText(collectExtraFee);
        tvAddress.setText(address);
        tvWorkTime.setText(workTime);
        tvPlacePeriod.setText(placePeriod);
        tvOverdueExtraFee.setText(overdueExtraFee);
        tvLimitWeight.setText(limitWeight);
        tvSingleLimitWeight.setText(singleLimitWeight);
        tvLimitLength.setText(limitLength);
        tvIsAllowCollect.setText(isAllowCollect);
        tvArrivedNotice.setText(arrivedNotice);
        // The area strings are shown as plain text, with each "<br>" replaced by a newline, so
        // "A<br>B" displays as two lines "A" and "B". Other HTML tags would appear literally,
        // unlike the two fields below.
        tvServiceArea.setText(serviceArea.replace("<br>","\n"));
        Log.d("debug","打印不派送区域："+noServiceArea);
        tvNoServiceArea.setText(noServiceArea.replace("<br>","\n"));
        Log.d("debug","打印收取附加费区域："+subChargeArea);
        // Wrapping the value in a span and passing it through Html.fromHtml renders its markup.
        // For example, "x<br>y" becomes a Spanned with a line break and "&amp;" becomes "&". Plain
        // text passes through with only entity decoding.
        tvSubChargeArea.setText
                (Html.fromHtml("<span>"+subChargeArea+"</span>"));
        tvOtherNote.setText
                (Html.fromHtml("<span>"+otherNote+"</span>"));
        Log.d("debug","打印logo的圖片地址->"+logoMapUrl);
        // Glide ties the request to the hosting activity and loads asynchronously, so the image
        // appears after the view is returned. A failed load leaves the ImageView without an image
        // and does not stop this method.
        Glide.with(getActivity()).load(logoMapUrl).into(ivLogo);
        // The view is returned with every value already set; nothing updates it after creation, so
        // new arguments require recreating the fragment.
        return view;
    }
}
