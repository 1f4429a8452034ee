/*
 * Shows the address of the user's assigned consolidation warehouse and copies any field to the
 * clipboard on tap. initNetData finds CN_warehouselist.xml in the app-private "xml" directory and
 * parses every warehouse entry. It then keeps the one whose shortcode equals the stored
 * allocate_warehouse_cn preference and fills the views through setData1. load() reports the
 * loading base class's result from the parsed list. The user's member number and phone are read
 * from the same preferences file and added into the displayed address and consignee lines.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.lanlevio.buyup.domain.WarehouseForCH;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 运费模板地址fragment
 */

public class FreightAddressFragment extends LoadingBaseFragment implements View.OnClickListener {
    private TextView freight_address_shop_province;//运费模板 仓库名称省份
    private TextView freight_address_shop_city;//运费模板 仓库名称城市
    private TextView freight_address_shop_town;//运费模板 仓库名称乡镇
    private TextView freight_address_shop_address;//运费模板 仓库名称 详细地址
    private TextView freight_address_shop_consignee;//运费模板 仓库名称收货人
    private TextView freight_address_shop_tel;//运费模板 仓库电话
    private TextView freight_address_shop_zipcode;//运费模板 仓库邮编
    /**
     * This is the only row that gets no click listener, so its value cannot be copied.
     */
    private LinearLayout freightAddressShopAreaLine;
    private TextView freightAddressShopArea;
    /**
     * Stays null until a parse succeeds, and load() passes it to check as it stands.
     */
    private List<WarehouseForCH> warehouses;
    /**
     * This is the single matching warehouse; setData1 does nothing while it is null.
     */
    private WarehouseForCH warehouseData;
    /**
     * Hidden together with the area row when the warehouse has no area.
     */
    private View division;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(warehouses);
    }

    @Override
    protected void initNetData() {
        //获取集运仓信息的xml文件  CN_warehouselist.xml
        File[] files = getContext().getDir("xml", Context.MODE_PRIVATE).listFiles();
        //通用sharedPreference
        SharedPreferences commonSharedPreference = getContext()
                .getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE);
        // The user's assigned warehouse shortcode. When the key is absent, the default applies and
        // a match is unlikely.
        String allocateWarehouseCN = commonSharedPreference
                .getString("allocate_warehouse_cn", "");
        // Scanning stops at the first file with this exact name.
        for (File file : files) {
            //找到集运仓信息的xml文件
            if (file.getName().equals("CN_warehouselist.xml")) {
                try {
                    // ParserConfigurationException, SAXException and IOException are printed and
                    // swallowed below. That leaves warehouses at its earlier value and shows
                    // nothing. A NullPointerException or NumberFormatException from parseXML is
                    // not caught here.
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
                    //将xml中的信息转换为warehouses：包含所有的集运仓信息
                    warehouses = parseXML(doc.getDocumentElement());
                    List<WarehouseForCH> cnWarehouses = new ArrayList<>();
                    // Stops at the first warehouse whose shortcode matches. For example, a stored
                    // value "GZ" against shortcodes "SH" and "GZ" selects the second one, calls
                    // show() and then setData1().
                    for (WarehouseForCH warehouse : warehouses) {
                        String shortcode = warehouse.getShortcode();
                        LogUtils.d("取出的数据:" + shortcode);
                        //判断集运仓的shortcode是否与用户的allocate_warehouse相同，相同表示用户的默认仓库
                        if (shortcode.equals(allocateWarehouseCN)) {
                            warehouseData = warehouse;
                            cnWarehouses.add(warehouse);
                            if (cnWarehouses.size() > 0) {
                                show();
                                setData1();
                            }
                            break;
                        }
                    }
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Ends the file scan whether or not parsing succeeded.
                break;
            }
        }
    }

    /**
     * Looks up each value TextView and gives every row container this fragment as its click
     * listener. onClick then maps the container id back to the TextView whose text it copies.
     */
    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.freight_addresslist, null);
        //运费模板 仓省份
        freight_address_shop_province = (TextView) view.findViewById(R.id.freight_address_shop_province);
        LinearLayout freight_address_shop_province_lin = (LinearLayout) view.findViewById(R.id.freight_address_shop_province_lin);
        freight_address_shop_province_lin.setOnClickListener(this);
        //运费模板 仓城市
        freight_address_shop_city = (TextView) view.findViewById(R.id.freight_address_shop_city);
        LinearLayout freight_address_shop_city_lin = (LinearLayout) view.findViewById(R.id.freight_address_shop_city_lin);
        freight_address_shop_city_lin.setOnClickListener(this);
        //运费模板 仓乡镇
        freight_address_shop_town = (TextView) view.findViewById(R.id.freight_address_shop_town);
        LinearLayout freight_address_shop_town_lin = (LinearLayout) view.findViewById(R.id.freight_address_shop_town_lin);
        freight_address_shop_town_lin.setOnClickListener(this);
        //运费模板 仓库详细地址
        freight_address_shop_address = (TextView) view.findViewById(R.id.freight_address_shop_address);
        RelativeLayout freight_address_shop_address_lin = (RelativeLayout) view.findViewById(R.id.freight_address_shop_address_lin);
        freight_address_shop_address_lin.setOnClickListener(this);
        //运费模板 仓收货人
        freight_address_shop_consignee = (TextView) view.findViewById(R.id.freight_address_shop_consignee);
        RelativeLayout freight_address_shop_consignee_lin = (RelativeLayout) view.findViewById(R.id.freight_address_shop_consignee_lin);
        freight_address_shop_consignee_lin.setOnClickListener(this);
        //运费模板 仓库电话
        freight_address_shop_tel = (TextView) view.findViewById(R.id.freight_address_shop_tel);
        RelativeLayout freight_address_shop_tel_lin = (RelativeLayout) view.findViewById(R.id.freight_address_shop_tel_lin);
        freight_address_shop_tel_lin.setOnClickListener(this);
        //运费模板 仓邮编
        freight_address_shop_zipcode = (TextView) view.findViewById(R.id.freight_address_shop_zipcode);
        LinearLayout freight_address_shop_zipcode_lin = (LinearLayout) view.findViewById(R.id.freight_address_shop_zipcode_lin);
        freight_address_shop_zipcode_lin.setOnClickListener(this);

        // The area row and its text are kept so setData1 can fill them or hide the row.
        freightAddressShopAreaLine = (LinearLayout) view.findViewById(R.id.freight_address_shop_area_lin);
        freightAddressShopArea = (TextView) view.findViewById(R.id.freight_address_shop_area);
        division = view.findViewById(R.id.freight_address_list_division);
        return view;
    }

    /**
     * Runs after show() and writes into the TextViews found by createLoadedView, so that view must
     * already exist.
     */
    private void setData1() {
        //通用sharedPreference
        SharedPreferences commonSharedPreference;
        if (warehouseData != null) {
            commonSharedPreference = getContext()
                    .getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE);
            String memberNum = commonSharedPreference.getString("membernum", "");
            String customer_num;
            // A leading "B" is dropped from the member number. For example, "B10086" becomes
            // "10086", while "10086" stays as it is.
            if (memberNum.startsWith("B")) {
                customer_num = memberNum.substring(1);
            } else {
                customer_num = memberNum;
            }
            String customer_tel = commonSharedPreference.getString("customer_tel", "");
            freight_address_shop_province.setText(warehouseData.getState());
            freight_address_shop_city.setText(warehouseData.getCity());
            freight_address_shop_town.setText(warehouseData.getTown());
            // For example, address line "Room 5" with member "10086" is shown as "Room
            // 5(#10086#)".
            freight_address_shop_address.setText(warehouseData.getAddressline1() + "(#" + customer_num + "#)");
            // The first name, last name and the user's phone are joined with no separators.
            freight_address_shop_consignee.setText(warehouseData.getFirstname() + warehouseData
                    .getLastname() + customer_tel);
            freight_address_shop_tel.setText(warehouseData.getWhtel());
            freight_address_shop_zipcode.setText(warehouseData.getZipcode());
            // An area that is missing (null when the XML had no area tag) or empty hides both the
            // area row and its divider.
            if (warehouseData.getArea() != null && (!warehouseData.getArea().equals(""))) {
                freightAddressShopArea.setText(warehouseData.getArea());
            } else {
                freightAddressShopAreaLine.setVisibility(View.GONE);
                division.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 运费名称地址的  item的点击复制功能
     * */
    @Override
    public void onClick(View view) {
        // Each branch copies the text of the TextView inside the clicked row. For an id outside
        // these seven, text stays empty, yet the toast below still shows.
        String text = "";
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (view.getId() == R.id.freight_address_shop_province_lin) {
            text = freight_address_shop_province.getText().toString();
            cm.setText(text);
        } else if (view.getId() == R.id.freight_address_shop_city_lin) {
            text = freight_address_shop_city.getText().toString();
            cm.setText(text);
        } else if (view.getId() == R.id.freight_address_shop_town_lin) {
            text = freight_address_shop_town.getText().toString();
            cm.setText(text);
        } else if (view.getId() == R.id.freight_address_shop_address_lin) {
            text = freight_address_shop_address.getText().toString();
            cm.setText(text);
        } else if (view.getId() == R.id.freight_address_shop_consignee_lin) {
            text = freight_address_shop_consignee.getText().toString();
            cm.setText(text);
        } else if (view.getId() == R.id.freight_address_shop_tel_lin) {
            text = freight_address_shop_tel.getText().toString();
            cm.setText(text);
        } else if (view.getId() == R.id.freight_address_shop_zipcode_lin) {
            text = freight_address_shop_zipcode.getText().toString();
            cm.setText(text);
        }
        // The toast shows for every click, with the copied text followed by the success message.
        Toast.makeText(getContext(), text + "複製成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns each warehouse element under the root into a WarehouseForCH and returns them in
     * document order. For each field it takes the text of the first descendant with the matching
     * tag. Every field except area is required: a missing tag makes item(0) return null, and the
     * getTextContent call throws a NullPointerException.
     */
    public List<WarehouseForCH> parseXML(Element rootElement) {
        NodeList nodeList = rootElement.getElementsByTagName("warehouse");
        List<WarehouseForCH> warehouses = new ArrayList<WarehouseForCH>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Element warehouseelement = (Element) nodeList.item(i);

            Element shortcodeelement = (Element) warehouseelement
                    .getElementsByTagName("shortcode").item(0);
            Element nameelement = (Element) warehouseelement
                    .getElementsByTagName("name").item(0);
            Element showindexelement = (Element) warehouseelement
                    .getElementsByTagName("showindex").item(0);
            Element currencyelement = (Element) warehouseelement
                    .getElementsByTagName("currency").item(0);
            Element quxiang_serviceelement = (Element) warehouseelement
                    .getElementsByTagName("quxiang_service").item(0);
            Element its_expresscomfileelement = (Element) warehouseelement
                    .getElementsByTagName("its_expresscomfile").item(0);
            Element windowstyleelement = (Element) warehouseelement
                    .getElementsByTagName("windowstyle").item(0);
            Element firstnameelement = (Element) warehouseelement
                    .getElementsByTagName("firstname").item(0);
            Element lastnameelement = (Element) warehouseelement
                    .getElementsByTagName("lastname").item(0);

            Element countryelement = (Element) warehouseelement
                    .getElementsByTagName("country").item(0);
            Element stateelement = (Element) warehouseelement
                    .getElementsByTagName("state").item(0);
            Element cityelement = (Element) warehouseelement
                    .getElementsByTagName("city").item(0);
            Element areaelement = (Element) warehouseelement
                    .getElementsByTagName("area").item(0);
            Element townelement = (Element) warehouseelement
                    .getElementsByTagName("town").item(0);
            Element zipcodeelement = (Element) warehouseelement
                    .getElementsByTagName("zipcode").item(0);
            Element whtelelement = (Element) warehouseelement
                    .getElementsByTagName("whtel").item(0);
            Element addressline1element = (Element) warehouseelement
                    .getElementsByTagName("addressline1").item(0);
            Element addressline2element = (Element) warehouseelement
                    .getElementsByTagName("addressline2").item(0);
            Element storage_periodelement = (Element) warehouseelement
                    .getElementsByTagName("storage_period").item(0);
            Element enableelement = (Element) warehouseelement
                    .getElementsByTagName("enable").item(0);

            WarehouseForCH warehouse = new WarehouseForCH();

            // Text values are trimmed before they are stored or parsed.
            warehouse.setShortcode(shortcodeelement.getTextContent().trim());
            warehouse.setName(nameelement.getTextContent().trim());
            // showindex, quxiang_service and storage_period must hold integers after trimming, so
            // " 3 " gives 3, while non-numeric text throws a NumberFormatException.
            warehouse.setShowindex(Integer.valueOf(showindexelement.getTextContent()
                    .trim()));
            warehouse.setCurrency(currencyelement.getTextContent().trim());
            warehouse.setQuxiang_service(Integer.valueOf(quxiang_serviceelement
                    .getTextContent().trim()));
            warehouse
                    .setIts_expresscomfile(its_expresscomfileelement.getTextContent()
                            .trim());
            warehouse.setWindowstyle(windowstyleelement.getTextContent().trim());
            warehouse.setFirstname(firstnameelement.getTextContent().trim());
            warehouse.setLastname(lastnameelement.getTextContent().trim());
            warehouse.setCountry(countryelement.getTextContent().trim());
            warehouse.setState(stateelement.getTextContent().trim());
            warehouse.setCity(cityelement.getTextContent().trim());
            // Area is the only optional tag. When it is absent, the warehouse's area is left
            // unset.
            if (areaelement != null) {
                warehouse.setArea(areaelement.getTextContent().trim());
            }
            warehouse.setTown(townelement.getTextContent().trim());
            warehouse.setZipcode(zipcodeelement.getTextContent().trim());
            warehouse.setWhtel(whtelelement.getTextContent().trim());
            warehouse.setAddressline1(addressline1element.getTextContent().trim());
            warehouse.setAddressline2(addressline2element.getTextContent().trim());

            // Trimmed like the other integers before Integer.valueOf.
            warehouse.setStorage_period(Integer.valueOf(storage_periodelement
                    .getTextContent().trim()));
            // Boolean.valueOf returns true only for "true", ignoring case; any other text,
            // including a blank one, gives false.
            warehouse.setEnable(Boolean.valueOf(enableelement.getTextContent()));
            Log.d("debug", "解析的数据->" + warehouse.toString());

            // The list keeps the order of the warehouse tags in the file, so initNetData matches
            // the first warehouse in that order.
            warehouses.add(warehouse);
        }
        return warehouses;
    }
}
