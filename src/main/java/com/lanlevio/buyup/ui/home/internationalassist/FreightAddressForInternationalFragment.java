/*
 * Shows a warehouse's forwarding address for the current member and lets the user copy any field
 * to the clipboard with a tap. The Warehouse arrives in the fragment arguments under "warehouse"
 * and is stored in a field by initNetData. That field must be set before createLoadedView runs,
 * because that method dereferences it at once. createLoadedView picks one of two layouts by the
 * warehouse's windowstyle, hides the other, and binds and fills only the chosen layout's TextViews
 * and row listeners. It appends the member code, read from shared preferences, in red to the last
 * address line. onClick maps each tapped row id to its bound TextView and passes the shown text to
 * copyContentToClipboard.
 */
package com.lanlevio.buyup.ui.home.internationalassist;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.LogUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Warehouse;

/**
 * Acts as the click listener for every address row it binds, so one onClick handles the rows of
 * both layouts.
 */
public class FreightAddressForInternationalFragment extends LoadingBaseFragment implements View.OnClickListener {


    /**
     * Tag string taken from the class's simple name.
     */
    public static final String TAG = FreightAddressForInternationalFragment.class.getSimpleName();
    private Warehouse warehouse;
    /**
     * The fields from here to tvRemark1 belong to the Europe layout; they are assigned only when
     * windowstyle is "europe" and stay null otherwise.
     */
    private TextView tvFirstName;
    private TextView tvLastName;
    private TextView tvCountry;
    private TextView tvState;
    private TextView tvCity;
    private TextView tvZipcode;
    private TextView tvTel;
    private TextView tvLine1;
    private TextView tvLine2;
    private TextView tvRemark;
    private TextView tvRemark1;

    //亚洲的TextView
    private TextView tvAsianConsignee;
    /**
     * Like tvAsianConsignee above, these Asia-layout fields are assigned only when windowstyle is
     * "asia" and stay null on the Europe path.
     */
    private TextView tvAsianCountry;
    private TextView tvAsianCity;
    private TextView tvAsianTel;
    private TextView tvAsianZipcode;
    private TextView tvAsianLine;
    /**
     * Holds the second local address line; its row is hidden when the warehouse has no local
     * Line2.
     */
    private TextView tvLocalAddressLine2Value;
    private TextView tvEnAddressLine1;
    private TextView tvEnAddressLine2;
    private TextView tvChAddressLine1;
    private TextView tvChAddressLine2;
    private TextView tvAsianRemark;
    private TextView tvAsianRemark1;


    @Override
    protected LoadingPager.LoadResult load() {
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        //从arguments中得到传进来的warehouse对象
        Bundle bundle = this.getArguments();
        // getArguments() must be non-null and hold a Serializable Warehouse under "warehouse"; the
        // bundle and the result are both dereferenced with no check, here and in the log call
        // below.
        warehouse = (Warehouse)bundle.getSerializable("warehouse");
        LogUtils.d("上一个Fragment传递过来的对象:" + warehouse.toString());
        // warehouse is assigned before show() is called; createLoadedView reads this field, so the
        // assignment must stay ahead of the call.
        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // No parent is passed, so the inflated root comes back detached and is the view this
        // method returns.
        View view = inflater.inflate(R.layout.fragment_freight_address_for_international, null);

        TextView tvDescription1 = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_description1);

        // 亚洲、欧洲的layout,根据windowstyle判断，如果是欧洲，则Asian这个layout就消失了
        LinearLayout europeAddressLayout = (LinearLayout) view.findViewById(R.id.fragment_freight_address_for_international_europe_layout);
        // Both region layouts are inflated together; the branch below hides whichever one does not
        // apply.
        LinearLayout asianAddressLayout = (LinearLayout) view.findViewById(R.id.fragment_freight_address_for_international_asian_layout);




        //在SharedPreference中得到会员代码
        SharedPreferences memberShortCharsPreference = getContext().getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE);
        // The member code is read from "common_shared_preference" under "membershortchars". When
        // nothing is stored it is an empty string, so the red code and the consignee row come out
        // blank.
        String membershortchars = memberShortCharsPreference.getString("membershortchars", "");

        //显示提示信息
        TextView tvPrompt = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_text_view_two_three);
        // The HTML prompt bolds its first sentence, which asks the user to write the member code
        // in the address. The rest says to put the code at the end of Line1 or of the name when a
        // shopping site has no Line2.
        tvPrompt.setText(Html.fromHtml("<p><strong style=\"color: black;\">請必須在地址上填寫會員個人代碼</strong>"+",如"+"購物網站沒有Line2,則填在Line1尾部,姓氏或名字尾部。若因沒有填妥會員個人代碼,所導緻貨件遺失,我司絕不會負任何責任。</p>"));
        TextView tvMembershortchars = (TextView)view.findViewById(R.id.fragment_freight_address_for_international_text_view_two_two);
        // Shows the raw member code on its own, separate from the copies appended to the address
        // lines below.
        tvMembershortchars.setText(membershortchars);

        // The match is exact and case-sensitive, and windowstyle must be non-null. Any value other
        // than "europe" or "asia" leaves both layouts visible, with no fields bound and no
        // listeners set.
        if(warehouse.getWindowstyle().equals("europe")) {
            asianAddressLayout.setVisibility(View.GONE);

            //----------- 欧洲的收件地址 ---------------
            tvFirstName = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_first_name_binding);
            RelativeLayout firstNameLayout = (RelativeLayout) view.findViewById(R.id.layout_first_name);
            // The listener goes on the row layout, not the TextView, so a tap anywhere on the row
            // copies that row's value.
            firstNameLayout.setOnClickListener(this);

            tvLastName = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_last_name_binding);
            RelativeLayout lastNameLayout = (RelativeLayout) view.findViewById(R.id.layout_last_name);
            lastNameLayout.setOnClickListener(this);

            tvCountry = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_country_binding);
            RelativeLayout countryLayout = (RelativeLayout) view.findViewById(R.id.layout_country);
            countryLayout.setOnClickListener(this);

            tvState = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_state_binding);
            RelativeLayout stateLayout = (RelativeLayout) view.findViewById(R.id.layout_state);
            stateLayout.setOnClickListener(this);

            tvCity = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_city_binding);
            RelativeLayout cityLayout = (RelativeLayout) view.findViewById(R.id.layout_city);
            cityLayout.setOnClickListener(this);

            tvZipcode = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_zipcode_binding);
            RelativeLayout zipcodeLayout = (RelativeLayout) view.findViewById(R.id.layout_zip_code);
            zipcodeLayout.setOnClickListener(this);

            tvTel = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_tel_binding);
            LinearLayout telLayout = (LinearLayout) view.findViewById(R.id.layout_tel);
            telLayout.setOnClickListener(this);

            tvLine1 = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_line1_binding);
            LinearLayout address1Layout = (LinearLayout) view.findViewById(R.id.layout_address_line1);
            address1Layout.setOnClickListener(this);

            tvLine2 = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_line2_binding);
            LinearLayout address2Layout = (LinearLayout) view.findViewById(R.id.layout_address_line2);
            address2Layout.setOnClickListener(this);

            // The two note views get no click listener; each is hidden below when its text is null
            // or empty.
            tvRemark = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_remark);

            tvRemark1 = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_remark2);

            if (warehouse != null) {
                //设置第一段文字
                tvDescription1.setText("以下是你的" + warehouse.getName() + "專屬地址信息");

                //设置欧洲地址
                tvFirstName.setText(warehouse.getFirstname());
                tvLastName.setText(warehouse.getLastname());
                tvCountry.setText(warehouse.getCountry());
                tvState.setText(warehouse.getState());
                tvCity.setText(warehouse.getCity());
                tvZipcode.setText(warehouse.getZipcode());
                tvTel.setText(warehouse.getWhtel());
                //adress line 需要对Line2的值进行判断，分别显示
                tvLine1.setText(warehouse.getLocalAddressLine1());

                //Line2有值时在后面加括号显示会员代码，否则只显示会员代码
                if (warehouse.getLocalAddressLine2() == null || warehouse.getLocalAddressLine2().equals("")) {
                    // With Line2 null or empty, the row shows only the member code, in red.
                    String membershortcharsInLine2 = "<font color=\"#FF0000\">" + membershortchars + "</font>";
                    tvLine2.setText(Html.fromHtml(membershortcharsInLine2));
                } else {
                    // Otherwise the code follows Line2 in full-width parentheses. For Line2 "Suite
                    // 5" and code "AB12", the row reads "Suite 5（AB12）" with the bracketed part in
                    // red, and a tap copies that same plain text.
                    String address2 = warehouse.getLocalAddressLine2();
                    address2 = "<div>" + address2 + "<font color=\"#FF0000\">（" + membershortchars + "）</font></div>";
                    tvLine2.setText(Html.fromHtml(address2));
                }

                //取得Notes信息
                String remarkNote = warehouse.getRemark();
                // A null or empty note hides its view. Otherwise each literal "<br>" becomes a
                // newline and the text is set as plain text, so "a<br>b" shows as two lines.
                if (remarkNote == null || remarkNote.equals("")) {
                    tvRemark.setVisibility(View.GONE);
                } else {
                    String noteValue = warehouse.getRemark().replace("<br>", "\n");
                    tvRemark.setText(noteValue);
                }

                //取得Note2信息
                String remark2 = warehouse.getRemark2();
                Log.d("debug", "打印亚洲remark1:" + remark2);
                // The second note follows the same rule on its own, so either, both or neither
                // note may be hidden.
                if (remark2 == null || remark2.equals("")) {
                    tvRemark1.setVisibility(View.GONE);
                } else {
                    String noteValue = warehouse.getRemark2().replace("<br>", "\n");
                    tvRemark1.setText(noteValue);
                }
            }

        } else if(warehouse.getWindowstyle().equals("asia")) {


            // Asia path: hides the Europe layout, then binds the consignee, country, city, tel and
            // zip rows and the local, English and Chinese address rows.
            europeAddressLayout.setVisibility(View.GONE);

            //----------- 亚洲的地址信息布局 --------------

            tvAsianConsignee = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_consignee_binding);
            RelativeLayout consigneeLayout = (RelativeLayout) view.findViewById(R.id.layout_asian_consignee);
            consigneeLayout.setOnClickListener(this);

            tvAsianCountry = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_country_binding);
            RelativeLayout countryLayout = (RelativeLayout) view.findViewById(R.id.layout_asian_country);
            countryLayout.setOnClickListener(this);

            tvAsianCity = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_city_binding);
            RelativeLayout cityLayout = (RelativeLayout) view.findViewById(R.id.layout_asian_city);
            cityLayout.setOnClickListener(this);

            tvAsianTel = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_tel_binding);
            RelativeLayout telLayout = (RelativeLayout) view.findViewById(R.id.layout_asian_tel);
            telLayout.setOnClickListener(this);

            tvAsianZipcode = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_zipcode_binding);
            RelativeLayout zipCodeLayout = (RelativeLayout) view.findViewById(R.id.layout_asian_zip_code);
            zipCodeLayout.setOnClickListener(this);


            //Asian Local Line
            TextView tvLineDescription = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_Line_description);
            // tvLineDescription labels the first local line. Below, its text is replaced only for
            // the countries "日本" and "台灣"; for any other country the layout's own label stays.
            tvAsianLine = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_line_binding);
            RelativeLayout addressLineLayout = (RelativeLayout) view.findViewById(R.id.layout_asian_address_line);
            addressLineLayout.setOnClickListener(this);


            // 亚洲本地地址line2的隐藏控制
            TextView tvLocalAddressLine2Key = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_local_address_line2_key);
            // The local Line2 row and the divider above it are hidden together when there is no
            // local Line2.
            RelativeLayout localAddressLine2Layout = (RelativeLayout) view.findViewById(R.id.layout_asian_local_address_line2);
            View divider_for_local_address1 = (View) view.findViewById(R.id.fragment_freight_address_for_international_asian_divider_for_local_address1);
            localAddressLine2Layout.setOnClickListener(this);
            tvLocalAddressLine2Value = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_local_address_line2_value);


            // 亚洲English地址的Line1和Line2的隐藏控制
            RelativeLayout enAddressLine1Layout = (RelativeLayout) view.findViewById(R.id.layout_asian_en_address_line1);
            // Each English row has a divider that is hidden along with its row.
            View divider_for_en_address1 = view.findViewById(R.id.fragment_freight_address_for_international_asian_divider_for_en_address1);
            enAddressLine1Layout.setOnClickListener(this);
            tvEnAddressLine1 = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_en_address_line1_value);

            RelativeLayout enAddressLine2Layout = (RelativeLayout) view.findViewById(R.id.layout_asian_en_address_line2);
            View divider_for_en_address2 = view.findViewById(R.id.fragment_freight_address_for_international_asian_divider_for_en_address2);
            enAddressLine2Layout.setOnClickListener(this);
            tvEnAddressLine2 = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_en_address_line2_value);


            // 亚洲Chinese地址的Line1和Line2的隐藏控制
            RelativeLayout chAddressLine1Layout = (RelativeLayout) view.findViewById(R.id.layout_asian_ch_address_line1);
            View divider_for_ch_address1 = view.findViewById(R.id.fragment_freight_address_for_international_asian_divider_for_ch_address1);
            chAddressLine1Layout.setOnClickListener(this);
            tvChAddressLine1 = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_ch_address_line1_value);

            RelativeLayout chAddressLin2Layout = (RelativeLayout) view.findViewById(R.id.layout_asian_ch_address_line2);
            chAddressLin2Layout.setOnClickListener(this);
            tvChAddressLine2 = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_ch_address_line2_value);


            // 亚洲的Note部分
            tvAsianRemark = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_remark);
            tvAsianRemark1 = (TextView) view.findViewById(R.id.fragment_freight_address_for_international_asian_remark2);


            if (warehouse != null) {
                // 设置第一段的文字信息
                tvDescription1.setText("以下是你的" + warehouse.getName() + "專屬地址信息");

                // 设置亚洲地址的相关信息
                tvAsianConsignee.setText(membershortchars);
                tvAsianCountry.setText(warehouse.getCountry());
                tvAsianCity.setText(warehouse.getCity());
                tvAsianTel.setText(warehouse.getWhtel());
                tvAsianZipcode.setText(warehouse.getZipcode());
                //需要根据不同的亚洲的国家，显示不同的语言提示信息
                String localAddressLine1 = warehouse.getLocalAddressLine1();
                String localAddressLine2 = warehouse.getLocalAddressLine2();
                String enAddressLine1 = warehouse.getEnAddressLine1();
                String enAddressLine2 = warehouse.getEnAddressLine2();
                String chAddressLine1 = warehouse.getChAddressLine1();
                String chAddressLine2 = warehouse.getChAddressLine2();
                String remark = warehouse.getRemark();
                String remark2 = warehouse.getRemark2();

                if (localAddressLine2 == null || localAddressLine2.equals("")) {
                    // 本地地址只有Line1，那么隐藏Line2的View
                    String asianLocalAddressLine1 = "<div>" + localAddressLine1 + "<font color=\"#FF0000\">（" + membershortchars + "）</font></div>";
                    // With no local Line2, the red code goes after Line1 in full-width
                    // parentheses, and the Line2 row and its divider are hidden.
                    tvAsianLine.setText(Html.fromHtml(asianLocalAddressLine1));
                    localAddressLine2Layout.setVisibility(View.GONE);
                    divider_for_local_address1.setVisibility(View.GONE);
                    // The country is compared exactly, so it must be non-null here. The label
                    // loses its line number because only one local line is shown.
                    if (warehouse.getCountry().equals("日本")) {
                        tvLineDescription.setText("日文地址:");
                    }

                    if(warehouse.getCountry().equals("台灣")) {
                        tvLineDescription.setText("漢文地址");
                    }
                } else {
                    // With a local Line2, Line1 is shown plain and the code is appended to Line2.
                    // Both labels get line-numbered text for the two known countries.
                    tvAsianLine.setText(localAddressLine1);
                    String localAddressLine2Value = "<div>" + localAddressLine2 + "<font color=\"#FF0000\">（" + membershortchars + "）</font></div>";
                    tvLocalAddressLine2Value.setText(Html.fromHtml(localAddressLine2Value));
                    if (warehouse.getCountry().equals("日本")) {
                        tvLineDescription.setText("日文第1行地址:");
                        tvLocalAddressLine2Key.setText("日文第2行地址");
                    }
                    if(warehouse.getCountry().equals("台灣")) {
                        tvLineDescription.setText("漢文第1行地址");
                        tvLocalAddressLine2Key.setText("漢文第2行地址");
                    }
                }






                // 对于英文地址line1和2的处理，如果line2为null，那么只需要看line1的地址信息，如果连line1都不存在，则不用显示下面的两行
                if (enAddressLine2 == null || enAddressLine2.equals("")) {
                    // There are three English cases. With no Line1 and no Line2, both rows and the
                    // first divider are hidden. With Line1 only, the code goes after Line1. With
                    // Line2 present, it goes after Line2. So Line1 "1-2 Chuo" with no Line2 and
                    // code "AB12" shows "1-2 Chuo（AB12）".
                    if (enAddressLine1 == null || enAddressLine1.equals("")) {
                        enAddressLine1Layout.setVisibility(View.GONE);
                        divider_for_en_address1.setVisibility(View.GONE);
                    } else {
                        String enAddressLine1Value = "<div>" + enAddressLine1 + "<font color=\"#FF0000\">（" + membershortchars + "）</font></div>";
                        tvEnAddressLine1.setText(Html.fromHtml(enAddressLine1Value));
                    }
                    // The English Line2 row and its divider are hidden whenever Line2 is null or
                    // empty, whatever Line1 holds.
                    enAddressLine2Layout.setVisibility(View.GONE);
                    divider_for_en_address2.setVisibility(View.GONE);
                } else {
                    // The code appears once per address block, on Line2, so Line1 is set without
                    // markup.
                    tvEnAddressLine1.setText(enAddressLine1);
                    String enAddressLine2Value = "<div>" + enAddressLine2 + "<font color=\"#FF0000\">（" + membershortchars + "）</font></div>";
                    tvEnAddressLine2.setText(Html.fromHtml(enAddressLine2Value));
                }


                // 对于Chinese地址line1和2的处理，如果line2为null，那么只需要看line1的地址信息，如果连line1都不存在，则不用显示下面的两行
                if (chAddressLine2 == null || chAddressLine2.equals("")) {
                    // The Chinese lines follow the same three cases as the English ones: hide when
                    // both are empty, code after Line1 when only Line1 exists, and code after
                    // Line2 otherwise.
                    if (chAddressLine1 == null || chAddressLine1.equals("")) {
                        chAddressLine1Layout.setVisibility(View.GONE);
                        divider_for_ch_address1.setVisibility(View.GONE);
                    } else {
                        String chAddressLine1alue = "<div>" + chAddressLine1 + "<font color=\"#FF0000\">（" + membershortchars + "）</font></div>";
                        tvChAddressLine1.setText(Html.fromHtml(chAddressLine1alue));
                    }
                    // The Chinese Line2 row is hidden whenever Chinese Line2 is null or empty.
                    chAddressLin2Layout.setVisibility(View.GONE);
                } else {
                    tvChAddressLine1.setText(chAddressLine1);
                    String chAddressLine2Value = "<div>" + chAddressLine2 + "<font color=\"#FF0000\">（" + membershortchars + "）</font></div>";
                    tvChAddressLine2.setText(Html.fromHtml(chAddressLine2Value));
                }


                // 处理亚洲的Note
                if (remark == null || remark.equals("")) {
                    // Asian notes use the same rule as the Europe notes: null or empty hides the
                    // view, and otherwise "<br>" turns into a newline.
                    tvAsianRemark.setVisibility(View.GONE);
                } else {
                    String noteValue = remark.replace("<br>", "\n");
                    tvAsianRemark.setText(noteValue);
                }

                // 取得Notes1信息
                Log.d("debug", "打印欧洲remark1:" + remark2);
                // The second Asian note is handled on its own, just like the first.
                if (remark2 == null || remark2.equals("")) {
                    tvAsianRemark1.setVisibility(View.GONE);
                } else {
                    String noteValue = remark2.replace("<br>", "\n");
                    tvAsianRemark1.setText(noteValue);
                }
            }
        }


        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_first_name:
                //欧洲地址:first name
                copyContentToClipboard(tvFirstName.getText().toString());
                break;
            case R.id.layout_last_name:
                //欧洲地址:last name
                copyContentToClipboard(tvLastName.getText().toString());
                break;
            case R.id.layout_country:
                //欧洲地址:country
                copyContentToClipboard(tvCountry.getText().toString());
                break;
            case R.id.layout_state:
                //欧洲地址:state
                copyContentToClipboard(tvState.getText().toString());
                break;
            case R.id.layout_city:
                //欧洲地址:city
                copyContentToClipboard(tvCity.getText().toString());
                break;
            case R.id.layout_zip_code:
                //欧洲地址:zip_code
                copyContentToClipboard(tvZipcode.getText().toString());
                break;
            case R.id.layout_tel:
                //欧洲地址:tel
                copyContentToClipboard(tvTel.getText().toString());
                break;
            case R.id.layout_address_line1:
                //欧洲地址:line1
                copyContentToClipboard(tvLine1.getText().toString());
                break;
            case R.id.layout_address_line2:
                //欧洲地址:line2
                copyContentToClipboard(tvLine2.getText().toString());
                break;
            // The Asia cases start here; the consignee row copies the member code, since that is
            // what it shows.
            case R.id.layout_asian_consignee:
                //亚洲地址:consignee
                copyContentToClipboard(tvAsianConsignee.getText().toString());
                break;
            case R.id.layout_asian_country:
                //亚洲地址:country
                copyContentToClipboard(tvAsianCountry.getText().toString());
                break;
            case R.id.layout_asian_city:
                copyContentToClipboard(tvAsianCity.getText().toString());
                //亚洲地址:city
                break;
            case R.id.layout_asian_tel:
                //亚洲地址:tel
                copyContentToClipboard(tvAsianTel.getText().toString());
                break;
            case R.id.layout_asian_zip_code:
                //亚洲地址:zip_code
                copyContentToClipboard(tvAsianZipcode.getText().toString());
                break;
            case R.id.layout_asian_address_line:
                //亚洲地址:localAddressLine1
                copyContentToClipboard(tvAsianLine.getText().toString());
                break;
            // Rows set to GONE above take no taps, so this case only fires when the local Line2
            // row is shown.
            case R.id.layout_asian_local_address_line2:
                //亚洲地址:local address line2
                copyContentToClipboard(tvLocalAddressLine2Value.getText().toString());
                break;
            case R.id.layout_asian_en_address_line1:
                //亚洲地址:english address line1
                copyContentToClipboard(tvEnAddressLine1.getText().toString());
                break;
            // As with the local line, this fires only when English Line2 exists and its row stays
            // visible.
            case R.id.layout_asian_en_address_line2:
                //亚洲地址:english address line2
                copyContentToClipboard(tvEnAddressLine2.getText().toString());
                break;
            case R.id.layout_asian_ch_address_line1:
                //亚洲地址:chinese address line1
                copyContentToClipboard(tvChAddressLine1.getText().toString());
                break;
            case R.id.layout_asian_ch_address_line2:
                //亚洲地址:chinese address line2
                copyContentToClipboard(tvChAddressLine2.getText().toString());
                break;
        }
    }


    /**
     * Copies content through the host activity's clipboard service and confirms with a short toast
     * showing the content followed by "複製成功". It does nothing when there is no activity, the
     * service is unavailable, or the content is null or empty, so tapping a blank row shows no
     * toast.
     */
    private void copyContentToClipboard(String content) {
        Activity thisActivity = getActivity();
        ClipboardManager clipboardManager = null;
        if(thisActivity != null) {
           clipboardManager  = (ClipboardManager)thisActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (clipboardManager != null && content != null && !content.equals("")) {
            // setText on android.content.ClipboardManager stores the string as plain text,
            // replacing whatever the clipboard held.
            clipboardManager.setText(content);
            Toast.makeText(thisActivity, content + "複製成功", Toast.LENGTH_SHORT).show();
        }
    }
}
