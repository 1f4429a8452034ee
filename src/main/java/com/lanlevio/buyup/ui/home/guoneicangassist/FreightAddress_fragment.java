/*
 * Shows the shipping address of the user's preferred Chinese warehouse and lets each field be
 * copied to the clipboard. On init it looks in the app-private "xml" directory for a cached
 * CN_warehouselist.xml, parses it with parseXML and picks the warehouse whose shortcode equals the
 * code stored under "allocate_warehouse_cn". If no match is found, it downloads the list, and the
 * OkDataCallback methods parse it (getResultDataOk) and then match and display it (nextActionOk).
 * A second path posts for a JSON address into freightADD, shown by setData. Each display step
 * calls show() before writing the views.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.LogUtils;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.constant.SharedPreferenceConstant;
import com.lanlevio.buyup.data.FreightAddressData;
import com.lanlevio.buyup.db.UserDao;
import com.lanlevio.buyup.domain.WarehouseForCH;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Acts as its own network callback and click listener: request codes route responses through the
 * two getResultDataOk overloads and then nextActionOk, and every copy row shares the single
 * onClick.
 */
public class FreightAddress_fragment extends LoadingBaseFragment implements OkDataCallback,View.OnClickListener{
    /**
     * Request code for the JSON address post in netData; in nextActionOk it leads to setData.
     */
    private final static int REQUEST_FREIGHT_ADDRESS_INFO = 130;
    /**
     * Request code for the warehouse XML download; in getResultDataOk it leads to parseXML, and in
     * nextActionOk it leads to setData1.
     */
    private final static int REQUEST_CN_WAREHOUSE_LIST = 131;
    /**
     * Address parsed by Gson from the JSON response; it stays null until that response arrives.
     */
    private FreightAddressData freightADD;
    /**
     * Holds at most one entry, freightADD, and is set only when freightADD is non-null.
     */
    private ArrayList<FreightAddressData> mDataList;
    /**
     * Rebuilt as a one-element list holding warehouseData each time a shortcode matches.
     */
    private ArrayList<WarehouseForCH> mDataList1;
    private TextView freight_address_shop_province;
    private LinearLayout freight_address_shop_province_lin;
    private TextView freight_address_shop_city;
    private LinearLayout freight_address_shop_city_lin;
    private TextView freight_address_shop_town;
    private LinearLayout freight_address_shop_town_lin;
    private TextView freight_address_shop_address;
    private RelativeLayout freight_address_shop_address_lin;
    private TextView freight_address_shop_consignee;
    private RelativeLayout freight_address_shop_consignee_lin;
    private TextView freight_address_shop_tel;
    private RelativeLayout freight_address_shop_tel_lin;
    private TextView freight_address_shop_zipcode;
    private LinearLayout freight_address_shop_zipcode_lin;
    private LinearLayout freightAddressShopAreaLine;
    private TextView freightAddressShopArea;
    private View division;
    /**
     * Full parsed warehouse list, filled from either the cached file or the downloaded XML; it is
     * null until one of them parses.
     */
    private List<WarehouseForCH> warehouses;
    /**
     * The warehouse whose shortcode equals the cached preferred code; it is the only source for
     * setData1.
     */
    private WarehouseForCH warehouseData;


    /**
     * Hands the current warehouse list to the base class's check, so the load result depends on
     * whether warehouses has been filled yet.
     */
    @Override
    protected LoadingPager.LoadResult load() {
        return check(warehouses);
    }

    @Override
    protected void initNetData() {
        // getDir creates the directory if it is absent, so on a first run the loop sees no files
        // and falls through to the download.
        File[] files = getContext().getDir("xml",Context.MODE_PRIVATE).listFiles();
        //获取登录时首选调拨仓缓存仓库号
        String cn_code = getContext().getSharedPreferences(SharedPreferenceConstant.NAME, Context.MODE_PRIVATE).getString("allocate_warehouse_cn", "");
        //遍历目录下所有文件
        for (File file : files) {
            //找到目标文件,开始解析
            if (file.getName().equals("CN_warehouselist.xml")) {
                // If parsing fails, only the stack trace is printed, and the code still reaches
                // the download below.
                try {
                    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document document = builder.parse(file);
                    warehouses = parseXML(document.getDocumentElement());
                    // Compares with equals against the stored code; if nothing is cached, the code
                    // is the empty string and matches only a warehouse with an empty shortcode.
                    for (WarehouseForCH warehouse : warehouses) {
                        String shortcode = warehouse.getShortcode();
                        LogUtils.d("取出的数据:" +shortcode);
                        //判断缓存和解析出来的仓库号是否一致
                        if (shortcode.equals(cn_code)) {
                            warehouseData = warehouse;
                            mDataList1 = new ArrayList<>();
                            mDataList1.add(warehouseData);
                            if (mDataList1 != null) {
                                show();
                                setData1();
                            }
                            // Returns right after filling the first match; if nothing matches, the
                            // list is downloaded below.
                            return;
                        }
                    }
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only one file has the expected name, so scanning stops after it whether or not
                // parsing succeeded.
                break;
            }
        }
        // No cached file, or no cached warehouse matches the code: the list is downloaded, and
        // nextActionOk shows the page.
        getNetChWarehouseList(REQUEST_CN_WAREHOUSE_LIST);
    }

    /**
     * The reply comes back through getResultDataOk(JSONObject) and nextActionOk under whatever
     * request code is passed here.
     */
    private void netData(int requestFreightAddressInfo) {
        HashMap<String, String> parameters = new HashMap<>();
        // 拿到登录时缓存
        UserDao userDao = new UserDao(UIUtils.getContext());
        // Member number and wangwang come from the login record in UserDao, not from shared
        // preferences as in setData1.
        UserDao.UserInfo userInfo = userDao.getFenUserInfo();
        String membernum = userInfo.membernum;
        String wangwang = userInfo.wangwang;

        parameters.put("membernum", membernum);
        parameters.put("wangwang", wangwang);

        // The "json" argument selects the JSONObject overload of getResultDataOk for the response.
        OkHttpUtil.getInstance().getPostSyc("https://89.storefront.example/shopaddress_show.ashx",parameters,this,getActivity(),
                requestFreightAddressInfo,"json",false);

    }

    private void getNetChWarehouseList(int requestFreightAddressInfo) {
        // The "xml" argument makes the response arrive as a DOM Element in the Element overload of
        // getResultDataOk.
        OkHttpUtil.getInstance().getData("https://www.storefront.example/xmlfiles/CN_warehouselist.xml",this,
                getActivity(),requestFreightAddressInfo,"xml",false);
    }

    /**
     * Binds each value TextView together with its surrounding row; clicking a row copies that
     * TextView's text in onClick.
     */
    @Override
    protected View createLoadedView( LayoutInflater inflater) {

        View mView = inflater.inflate(R.layout.freight_addresslist, null);
        freight_address_shop_province = mView.findViewById(R.id.freight_address_shop_province);
        freight_address_shop_province_lin = mView.findViewById(R.id.freight_address_shop_province_lin);
        freight_address_shop_province_lin.setOnClickListener(this);

        freight_address_shop_city = mView.findViewById(R.id.freight_address_shop_city);
        freight_address_shop_city_lin = mView.findViewById(R.id.freight_address_shop_city_lin);
        freight_address_shop_city_lin.setOnClickListener(this);

        freight_address_shop_town = mView.findViewById(R.id.freight_address_shop_town);
        freight_address_shop_town_lin = mView.findViewById(R.id.freight_address_shop_town_lin);
        freight_address_shop_town_lin.setOnClickListener(this);

        freight_address_shop_address = mView.findViewById(R.id.freight_address_shop_address);
        freight_address_shop_address_lin = mView.findViewById(R.id.freight_address_shop_address_lin);
        freight_address_shop_address_lin.setOnClickListener(this);

        freight_address_shop_consignee = mView.findViewById(R.id.freight_address_shop_consignee);
        freight_address_shop_consignee_lin = mView.findViewById(R.id.freight_address_shop_consignee_lin);
        freight_address_shop_consignee_lin.setOnClickListener(this);

        freight_address_shop_tel = mView.findViewById(R.id.freight_address_shop_tel);
        freight_address_shop_tel_lin = mView.findViewById(R.id.freight_address_shop_tel_lin);
        freight_address_shop_tel_lin.setOnClickListener(this);

        freight_address_shop_zipcode = mView.findViewById(R.id.freight_address_shop_zipcode);
        freight_address_shop_zipcode_lin = mView.findViewById(R.id.freight_address_shop_zipcode_lin);
        freight_address_shop_zipcode_lin.setOnClickListener(this);

        // The area row and its text get no click listener, so area is the only displayed field
        // that cannot be copied.
        freightAddressShopAreaLine = mView.findViewById(R.id.freight_address_shop_area_lin);
        freightAddressShopArea = mView.findViewById(R.id.freight_address_shop_area);

        division = mView.findViewById(R.id.freight_address_list_division);
        // One-key copy joins consignee, phone and address into a single clipboard string.
        Button mButtonOneKeyCopy = (Button) mView.findViewById(R.id.freight_address_list_button_one_key_copy);
        mButtonOneKeyCopy.setOnClickListener(this);
        return mView;
    }

    /**
     * Fills the views from freightADD and does nothing while it is null.
     */
    private void setData() {
        FreightAddressData freightAddressData = freightADD;
        if (freightAddressData != null) {
            freight_address_shop_province.setText(freightAddressData.getShop_province());
            freight_address_shop_city.setText(freightAddressData.getShop_city());
            freight_address_shop_town.setText(freightAddressData.getShop_town());
            freight_address_shop_address.setText(freightAddressData.getShop_address());
            freight_address_shop_consignee.setText(freightAddressData.getShop_consignee());
            freight_address_shop_tel.setText(freightAddressData.getShop_tel());
            freight_address_shop_zipcode.setText(freightAddressData.getShop_zipcode());
            // A null or empty area hides both its row and the divider; nothing in the code makes
            // them visible again.
            if (freightAddressData.getShop_area() != null && !freightAddressData.getShop_area().equals("")) {
                freightAddressShopArea.setText(freightAddressData.getShop_area());
            } else {
                freightAddressShopAreaLine.setVisibility(View.GONE);
                division.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the views from warehouseData, adding the member number and the phone stored in shared
     * preferences.
     */
    private void setData1() {
        if (warehouseData != null) {
            SharedPreferences commonSharedPreference = getContext().getSharedPreferences(SharedPreferenceConstant.NAME, Context.MODE_PRIVATE);
            // Missing keys read as empty strings, so the address suffix becomes "(##)" and the
            // consignee gets no phone.
            String membernum1 = commonSharedPreference.getString("membernum", "");
            String membernum = membernum1;
            //判断如果是人民币用户，去掉开头的B
            if (membernum1.startsWith("B")) {
                // Drops only the first character, so "B12345" becomes "12345", while "12345" is
                // left unchanged.
                membernum = membernum1.substring(1);
            }
            String wangwang = commonSharedPreference.getString("wangwang", "");
            String shoujihao = commonSharedPreference.getString("customer_tel", "");
            freight_address_shop_province.setText(warehouseData.getState());
            freight_address_shop_city.setText(warehouseData.getCity());
            freight_address_shop_town.setText(warehouseData.getTown());
            // The member number is embedded in the address line, for example addressline1 "Road 1"
            // and member "12345" give "Road 1(#12345#)".
            freight_address_shop_address.setText(warehouseData.getAddressline1() + "(#" + membernum + "#)");
            // Joins first name, last name and phone with no separators, so "X" + "Y" +
            // "13800000000" shows as "XY13800000000".
            freight_address_shop_consignee.setText(warehouseData.getFirstname() + warehouseData.getLastname() + shoujihao);
            freight_address_shop_tel.setText(warehouseData.getWhtel());
            freight_address_shop_zipcode.setText(warehouseData.getZipcode());
            // Area comes from an optional XML element, so it may be null when the tag was absent.
            if (warehouseData.getArea() != null && !warehouseData.getArea().equals("")) {
                freightAddressShopArea.setText(warehouseData.getArea());
            } else {
                freightAddressShopAreaLine.setVisibility(View.GONE);
                division.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Parses a downloaded XML response and returns 1, the value nextActionOk checks for, or -1 on
     * failure.
     */
    @Override
    public int getResultDataOk(int reqcode, Element response, String json) {
        try {
            // Success depends only on the raw text being non-empty, so the address request code
            // returns 1 here without parsing anything.
            if (!StringUtils.isEmpty(json)){
                switch (reqcode){
                    case REQUEST_FREIGHT_ADDRESS_INFO:
                        break;
                    case REQUEST_CN_WAREHOUSE_LIST:
                        warehouses = parseXML(response);
                        break;
                }
                return 1;
            }
        } catch (Exception e) {
                e.printStackTrace();}
        // Reached for empty text or when parseXML throws, for example when a required tag is
        // missing or showindex is not a number.
        return -1;
    }

    /**
     * JSON counterpart of the method above; only the address request code parses anything here.
     */
    @Override
    public int getResultDataOk(int reqcode, JSONObject response, String json) {
        try {
            if (!StringUtils.isEmpty(json)){
                switch (reqcode){
                    case REQUEST_FREIGHT_ADDRESS_INFO:
                        //调用json解析工具类
                        freightADD = new Gson().fromJson(response.toString(), FreightAddressData.class);
                        com.lidroid.xutils.util.LogUtils.i(json.toString());
                        break;
                    case REQUEST_CN_WAREHOUSE_LIST:
                        break;
                }
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();}
        return -1;
    }

    /**
     * Runs after a getResultDataOk call; any ok value other than 1 leaves the page untouched.
     */
    @Override
    public void nextActionOk(int reqcode, int ok) {
        if (1 == ok) {
            switch (reqcode){
                case REQUEST_FREIGHT_ADDRESS_INFO:
                    try {
                    if (freightADD != null) {
                        //转成list集合在判断,集合不为空时展现数据
                        ArrayList<FreightAddressData> freightAddressDataArrayList = new ArrayList<>();
                        freightAddressDataArrayList.add(freightADD);
                        mDataList = freightAddressDataArrayList;
                    }
                    // get(0) throws when no address was ever parsed; the catch then skips show()
                    // and setData().
                    com.lidroid.xutils.util.LogUtils.i("mDataList" + mDataList.get(0).getShop_address());
                    //刷新发货地址界面
                    if (mDataList != null) {
                        show();
                        setData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    com.lidroid.xutils.util.LogUtils.i("解析json地址错误!" + e.toString());
                }
                    break;
                case REQUEST_CN_WAREHOUSE_LIST:
                    //获取登录时首选调拨仓缓存仓库号
                    String cn_code = getContext().getSharedPreferences(SharedPreferenceConstant.NAME, Context.MODE_PRIVATE).getString("allocate_warehouse_cn", "");
                    try {
                        LogUtils.d("登录缓存的数据:" + cn_code);
                        // If the download failed to parse, warehouses is still null, so this loop
                        // throws and the catch skips show().
                        for (WarehouseForCH warehouse : warehouses) {
                            String shortcode = warehouse.getShortcode();
                            LogUtils.d("取出的数据:" + shortcode);
                            //判断缓存和解析出来的仓库号是否一致
                            if (shortcode.equals(cn_code)) {
                                warehouseData = warehouse;
                                mDataList1 = new ArrayList<>();
                                mDataList1.add(warehouseData);
                                if (mDataList1 != null) {
                                    show();
                                    setData1();
                                }
                                return;
                            }
                        }
                        // No shortcode matched: the page is shown with none of its values filled
                        // in.
                        show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void closeRefresh() {
        // The callback may arrive off the main thread, so show() and the toast are posted to it;
        // the page is revealed even though no data loaded.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                show();
                UIUtils.showToastSafe("當前網絡出錯!",getActivity());
            }
        });
    }


    @Override
    public void onClick(View v) {
        //复制到粘贴板
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Each row copies only its own field's current text; if the data never arrived, that text
        // is whatever the layout holds.
        switch (v.getId()) {
            case R.id.freight_address_shop_province_lin:
                cmb.setText(freight_address_shop_province.getText().toString());
                break;

            case R.id.freight_address_shop_city_lin:
                cmb.setText(freight_address_shop_city.getText().toString());
                break;

            case R.id.freight_address_shop_town_lin:
                cmb.setText(freight_address_shop_town.getText().toString());
                break;

            case R.id.freight_address_shop_address_lin:
                cmb.setText(freight_address_shop_address.getText().toString());
                break;

            case R.id.freight_address_shop_consignee_lin:
                cmb.setText(freight_address_shop_consignee.getText().toString());
                break;

            case R.id.freight_address_shop_tel_lin:
                cmb.setText(freight_address_shop_tel.getText().toString());
                break;

            case R.id.freight_address_shop_zipcode_lin:
                cmb.setText(freight_address_shop_zipcode.getText().toString());
                break;

            //一键复制
            case R.id.freight_address_list_button_one_key_copy:
                // Uses full-width commas, for example "XY138…，+86…，Road 1(#12345#)".
                cmb.setText(freight_address_shop_consignee.getText().toString() + "，" +
                        freight_address_shop_tel.getText().toString() + "，" +
                        freight_address_shop_address.getText().toString());
                break;
        }
        // The toast appears after every click that reaches this listener, because it sits outside
        // the switch.
        UIUtils.showToastSafe("複製成功",getActivity());
    }

    /**
     * 传进来document添加进集合
     * @param document
     * @return
     */
    public List<WarehouseForCH> parseXML(Element document) {
        // getElementsByTagName searches all descendants, so each warehouse element is found at any
        // depth and taken in document order.
        NodeList warehouseElements = document.getElementsByTagName("warehouse");
        List<WarehouseForCH> warehouses = new ArrayList<WarehouseForCH>();
        // Each field takes the first matching descendant tag; only area may be missing, and any
        // other missing tag throws NullPointerException from getTextContent.
        for (int i = 0; i < warehouseElements.getLength(); i++) {
            //循环到warehouse标签
            Element warehouseElement = (Element) warehouseElements.item(i);
            //shortcode
            Element shortcodeElement = (Element) warehouseElement.getElementsByTagName("shortcode").item(0);
            //name
            Element nameElement = (Element) warehouseElement.getElementsByTagName("name").item(0);
            //showindex
            Element showindexElement = (Element) warehouseElement.getElementsByTagName("showindex").item(0);
            //currency
            Element currencyElement = (Element) warehouseElement.getElementsByTagName("currency").item(0);
            //quxiang_service
            Element quxiang_serviceElement = (Element) warehouseElement.getElementsByTagName("quxiang_service").item(0);
            //its_expresscomfile
            Element its_expresscomfileElement = (Element) warehouseElement.getElementsByTagName("its_expresscomfile").item(0);
            //windowstyle
            Element windowstyleElement = (Element) warehouseElement.getElementsByTagName("windowstyle").item(0);
            //firstname
            Element firstnameElement = (Element) warehouseElement.getElementsByTagName("firstname").item(0);
            //lastname
            Element lastnameElement = (Element) warehouseElement.getElementsByTagName("lastname").item(0);
            //country
            Element countryElement = (Element) warehouseElement.getElementsByTagName("country").item(0);
            //state
            Element stateElement = (Element) warehouseElement.getElementsByTagName("state").item(0);
            //city
            Element cityElement = (Element) warehouseElement.getElementsByTagName("city").item(0);
            //area
            Element areaElement = (Element) warehouseElement.getElementsByTagName("area").item(0);
            //town
            Element townElement = (Element) warehouseElement.getElementsByTagName("town").item(0);
            //zipcode
            Element zipcodeElement = (Element) warehouseElement.getElementsByTagName("zipcode").item(0);
            //whtel
            Element whtelElement = (Element) warehouseElement.getElementsByTagName("whtel").item(0);
            //addressline1
            Element addressline1Element = (Element) warehouseElement.getElementsByTagName("addressline1").item(0);
            //addressline2
            Element addressline2Element = (Element) warehouseElement.getElementsByTagName("addressline2").item(0);
            //storage_period
            Element storage_periodElement = (Element) warehouseElement.getElementsByTagName("storage_period").item(0);
            //enable
            Element enableElement = (Element) warehouseElement.getElementsByTagName("enable").item(0);
            //创建javaBean
            WarehouseForCH warehouse = new WarehouseForCH();
            //赋值
            warehouse.setShortcode(shortcodeElement.getTextContent().trim());
            warehouse.setName(nameElement.getTextContent().trim());
            // showindex, quxiang_service and storage_period must be plain integers after trimming,
            // or Integer.valueOf throws NumberFormatException and the whole list is lost.
            warehouse.setShowindex(Integer.valueOf(showindexElement.getTextContent().trim()));
            warehouse.setCurrency(currencyElement.getTextContent().trim());
            warehouse.setQuxiang_service(Integer.valueOf(quxiang_serviceElement.getTextContent().trim()));
            warehouse.setIts_expresscomfile(its_expresscomfileElement.getTextContent().trim());
            warehouse.setWindowstyle(windowstyleElement.getTextContent().trim());
            warehouse.setFirstname(firstnameElement.getTextContent().trim());
            warehouse.setLastname(lastnameElement.getTextContent().trim());
            warehouse.setCountry(countryElement.getTextContent().trim());
            warehouse.setState(stateElement.getTextContent().trim());
            warehouse.setCity(cityElement.getTextContent().trim());
            // When the area tag is absent, setArea is never called, which setData1 treats the same
            // as an empty area.
            if (areaElement != null) {
                warehouse.setArea(areaElement.getTextContent().trim());
            }
            warehouse.setTown(townElement.getTextContent().trim());
            warehouse.setZipcode(zipcodeElement.getTextContent().trim());
            warehouse.setWhtel(whtelElement.getTextContent().trim());
            warehouse.setAddressline1(addressline1Element.getTextContent().trim());
            warehouse.setAddressline2(addressline2Element.getTextContent().trim());
            // storage_period is trimmed like the other integers; enable is read without trimming,
            // so surrounding whitespace reaches Boolean.valueOf unchanged.
            warehouse.setStorage_period(Integer.valueOf(storage_periodElement.getTextContent().trim()));
            // Boolean.valueOf is true only for "true" in any letter case, so " true" with a
            // leading space gives false.
            warehouse.setEnable(Boolean.valueOf(enableElement.getTextContent()));
            Log.d("debug", "解析的数据->" + warehouse.toString());
            // Every warehouse is added, whatever its enable flag, so matching by shortcode can
            // also select a disabled one.
            warehouses.add(warehouse);//将解析好的数据封装到集合中
        }
        return warehouses;//返回集合
    }
}
