/*
 * Loads a list of services as XML over the network, keeps the ones enabled for the member's
 * shipping mode and shows them in a pull-to-refresh list. onCreate reads the selected goods'
 * summed weight and the shipping mode from the arguments, and onCreateView builds the list and
 * starts the first load; a swipe reloads it the same way. Tapping a row compares the stored weight
 * with that service's limit, may show the service's message dialog, and then passes the service
 * code to selectDeliveryType. selectDeliveryType opens the next fragment through the host
 * activity, which must be a MergePublicInternationalActivity because every title change, stored
 * choice and fragment switch goes through it.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.ServiceEntity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.ServiceListAdapter;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.utils.FormatUtil;

import java.io.IOException;
import java.io.StringReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import rx.Observer;

/**
 * 國際入倉-合併貨物-取貨方式
 */
public class ServiceListFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final static String TAG = "ServiceListFragment";
    /**
     * Set by casting getActivity() in onCreate, so the fragment only works inside
     * MergePublicInternationalActivity; any other host makes the cast throw.
     */
    private MergePublicInternationalActivity mergePublicInternationalActivity;
    /**
     * Argument value that decides, during parsing, which enable flag filters the service list: the
     * advance-shipping value uses the YX flag and any other value uses the ZS flag.
     */
    private String isAdvanceShip;
    /**
     * Summed weight of the goods chosen earlier, parsed once in onCreate; 0.0 when the argument is
     * empty, so every numeric limit of zero or more then passes.
     */
    private double selectedSumWeight;
    /**
     * Spinner turned on when a load starts and turned off by the error callback or at the start of
     * response handling; both places check for null first.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private ServiceListAdapter serviceListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "" default makes a missing key behave like an empty value, giving 0.0; for example
        // "12.5" becomes 12.5.
        String str_goodSumWeight = getArguments().getString("GoodsWeight", "");
        isAdvanceShip = getArguments().getString("isAdvanceShip");//會員是專屬or預先集運

        if (str_goodSumWeight.equals("")) {
            selectedSumWeight = 0.0;
        } else {
            selectedSumWeight = Double.parseDouble(str_goodSumWeight);
        }
        Log.d("选中的货物的总重量", str_goodSumWeight);

        // Must happen before setMainTitle and before any tap, since every later step uses this
        // reference.
        mergePublicInternationalActivity = (MergePublicInternationalActivity) getActivity();
        mergePublicInternationalActivity.setMainTitle("合併貨物-方式選擇(2)");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_delivery_way, container, false);
        swipeRefreshLayout = view.findViewById(R.id.fragment_delivery_way_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);//設置刷新時動畫的顏色，可以設置4個
        swipeRefreshLayout.setOnRefreshListener(this);

        RecyclerView deliveryWayRecyclerView = view.findViewById(R.id.merge2_hk_ship_method_RecyclerView);
        deliveryWayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts empty; setNewData replaces the contents after each successful parse.
        serviceListAdapter = new ServiceListAdapter(new ArrayList<ServiceEntity>());
        serviceListAdapter.setOnItemClickListener(this);
        deliveryWayRecyclerView.setAdapter(serviceListAdapter);

        // Called only after swipeRefreshLayout and serviceListAdapter exist, because the load uses
        // both.
        getServiceListData();
        return view;
    }

    //获取服务列表的数据（取件方式）
    private void getServiceListData() {
        // Shows the spinner before the request so the user sees loading on the first load too, not
        // only after a swipe.
        swipeRefreshLayout.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        netDataLoader.getServiceList().subscribe(new Observer<String>() {
            // Left empty because onNext already does all the work for each response.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A null context means the fragment is no longer attached, so no toast can be
                // shown and the method returns before touching the spinner.
                if (getContext() == null) {
                    return;
                }
                // A failed host lookup gets a fixed no-network message; every other error shows
                // its own message text.
                if (e instanceof UnknownHostException) {
                    Toast.makeText(getContext(), "無網絡異常", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onNext(String xmlResponse) {
                // Each emitted string is parsed and shown; a second emission would replace the
                // first list.
                responseServiceListData(xmlResponse);
            }
        });
    }

    //解析服務列表的XML回應並顯示
    private void responseServiceListData(String xmlResponse) {
        // The spinner stops before parsing, so it ends even when parsing throws or the response is
        // null.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A null response leaves the list as it was.
        if (xmlResponse != null) {//解析XML
            try {
                List<ServiceEntity> serviceEntities = new ArrayList<>();//建立集合，存储数据

                //這部分是在解析xml檔案
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();//創建DocumentBuilderFactory對象
                DocumentBuilder builder = factory.newDocumentBuilder();//創建DocumentBuilder對象
                Document document = builder.parse(new InputSource(new StringReader(xmlResponse)));//將字符串轉成Document對象
                // getElementsByTagName searches the whole document, so service elements are found
                // at any depth, in document order.
                NodeList serviceSrc = document.getElementsByTagName("service");//第一次解析，獲取Service節點集合

                for (int i = 0; i < serviceSrc.getLength(); i++) {//周遊，解析每一個Service節點
                    // Each field below comes from the first descendant with that tag, so every
                    // service element is expected to contain all eleven tags.
                    Element serviceElement = (Element) serviceSrc.item(i);

                    //進行第二次解析，獲取他服務裏面的值
                    Element nameSrc = (Element) serviceElement.getElementsByTagName("name").item(0);
                    String name = nameSrc.getTextContent();//获取內容

                    Element showindexSrc = (Element) serviceElement.getElementsByTagName("showindex").item(0);
                    String showindex = showindexSrc.getTextContent();

                    Element businessEnableHktoHK_YHDSrc = (Element) serviceElement.getElementsByTagName("business_enable_hktohkYX").item(0);
                    String businessEnableHktoHK_YHD = businessEnableHktoHK_YHDSrc.getTextContent();

                    Element businessEnableHktoHKSrc = (Element) serviceElement.getElementsByTagName("business_enable_hktohkZS").item(0);
                    String businessEnableHkToHK = businessEnableHktoHKSrc.getTextContent();

                    Element businessEnableCnToHK_YHDSrc = (Element) serviceElement.getElementsByTagName("business_enable_cntohk").item(0);
                    String businessEnableCnToHK_YHD = businessEnableCnToHK_YHDSrc.getTextContent();

                    Element onClickMsgSrc = (Element) serviceElement.getElementsByTagName("onclick_msg").item(0);
                    String onClickMsg = onClickMsgSrc.getTextContent();

                    Element serviceCodeHkTocntSrc = (Element) serviceElement.getElementsByTagName("servicecode_cntohk").item(0);
                    String serviceCodeHkTocnt = serviceCodeHkTocntSrc.getTextContent();

                    Element serviceCodeOstohkSrc = (Element) serviceElement.getElementsByTagName("servicecode_ostohk").item(0);
                    String serviceCodeOstohk = serviceCodeOstohkSrc.getTextContent();

                    Element limitWeightHkToHKSrc = (Element) serviceElement.getElementsByTagName("limitweight_ostohk").item(0);
                    String limitWeight_hkToHK = limitWeightHkToHKSrc.getTextContent();
                    Element limitWeightClickMsg_HkToHKSrc = (Element) serviceElement.getElementsByTagName("limitweight_ostohk_clickmsg").item(0);
                    String limitWeightClickMsg_HKToHK = limitWeightClickMsg_HkToHKSrc.getTextContent();

                    Element serviceCodeSrc = (Element) serviceElement.getElementsByTagName("service_code").item(0);
                    String code = serviceCodeSrc.getTextContent();

                    //先集運或專屬集運不同顯示狀態(當businessEnableHktoHK_YHD==1的時候對應先集運的選中狀態; businessEnableHkToHK==1對應專屬集運的選中狀態)
                    boolean select_isAdvanceShipping = isAdvanceShip.equals("預先集運");
                    if (select_isAdvanceShipping) {//先集運
                        if (!businessEnableHktoHK_YHD.equals("1")) {
                            Log.d("debug", "DeliveryFragment跳過");
                            continue;//跳過
                        }
                        Log.d("debug", "DeliveryFragment只要有一個為1就顯示");
                    } else {//專屬集運
                        if (!businessEnableHkToHK.equals("1")) {
                            Log.d("debug", "DeliveryFragment跳過");
                            continue;//跳過
                        }
                        Log.d("debug", "DeliveryFragment只要有一個為1就顯示");
                    }
                    // Every parsed field is stored, including the weight limit, its message and
                    // the codes that onItemClick reads later.
                    ServiceEntity de = new ServiceEntity();//新建实体类对象用于存储数据
                    de.setName(name);
                    de.setShowindex(showindex);
                    de.setBusiness_enable_hktohkYX(businessEnableHktoHK_YHD);
                    de.setBusiness_enable_hktohkZS(businessEnableHkToHK);
                    de.setBusiness_enable_cntohk(businessEnableCnToHK_YHD);
                    de.setOnclick_msg(onClickMsg);
                    de.setServicecode_cntohk(serviceCodeHkTocnt);
                    de.setServicecode_ostohk(serviceCodeOstohk);
                    de.setLimitweight_ostohk(limitWeight_hkToHK);
                    de.setLimitweight_ostohk_clickmsg(limitWeightClickMsg_HKToHK);
                    de.setServiceCode(code);
                    serviceEntities.add(de);
                }
                // Replaces the adapter data with the filtered list, which may be empty; the catch
                // blocks only print the error, so a failed parse leaves the old rows showing.
                serviceListAdapter.setNewData(serviceEntities);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //item click
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's entity comes from the adapter's current data, so a refresh between display and
        // tap changes what a position refers to.
        ServiceEntity serviceEntity = (ServiceEntity) adapter.getData().get(position);
        if (serviceEntity != null) {
            String limitWeight_hkToHK = serviceEntity.getLimitweight_ostohk();
            String limitWeightClickMsg_HKToHK = serviceEntity.getLimitweight_ostohk_clickmsg();

            // The limit text must pass FormatUtil.isNumber; if it does not, only a toast appears
            // and no service is chosen.
            if (FormatUtil.isNumber(limitWeight_hkToHK)) {
                double limitWeightMAX_hkToHK = Double.parseDouble(limitWeight_hkToHK);
                // Example: a summed weight of 30 with limit "25" gives 30 > 25, so the limit
                // message appears and nothing more happens; a weight of exactly 25 passes and goes
                // on.
                if (selectedSumWeight > limitWeightMAX_hkToHK) {//弹出提示框
                    CircleDialog.Builder builder = new CircleDialog.Builder(mergePublicInternationalActivity);
                    builder.setText(limitWeightClickMsg_HKToHK);
                    builder.setCancelable(false);
                    builder.setCanceledOnTouchOutside(false);
                    // No listener is attached to the button, so pressing it starts no navigation
                    // and the user stays on the list.
                    builder.setPositive("確定", null);
                    builder.show();
                } else {
                    String onClickMsg = serviceEntity.getOnclick_msg();
                    String serviceCode = serviceEntity.getServiceCode();
                    //傳遞servicecode_ostohk
                    String serviceCodeOstohk = serviceEntity.getServicecode_ostohk();
                    // The service code is stored on the activity before any dialog or navigation,
                    // so it is set as soon as the weight check passes.
                    mergePublicInternationalActivity.setServicecode_ostohk(serviceCodeOstohk);
                    //根據點擊不同，切換不同的fragment以及彈出框的不同
                    if (!onClickMsg.equals("")) {
                        showSimpleDialog(onClickMsg, serviceCode);
                    } else {
                        selectDeliveryType(serviceCode);
                    }
                }
            } else {
                Toast.makeText(mergePublicInternationalActivity, "servicelist.xml限重字符串異常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //刷新監聽
    @Override
    public void onRefresh() {
        // A swipe runs the same load as the first display, and the new list replaces the old one.
        getServiceListData();
    }

    //彈出框
    private void showSimpleDialog(String dialogMsg, final String code) {
        // Back and outside touches cannot close this dialog, so the only way out is its button,
        // which continues with the given code.
        new CircleDialog.Builder(getActivity())
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setText(dialogMsg)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDeliveryType(code);
                    }
                })
                .show();
    }

    //點擊時跳轉到指定的fragment
    private void selectDeliveryType(String code) {
        // Codes "0" to "3" each open a different next step, and any other code does nothing; the
        // checks are separate ifs, but the values cannot overlap, so at most one branch runs.
        if (code.equals("0")) {
            // The order of the items matters: position 0 maps to "gs" and position 1 maps to "fgs"
            // below.
            final String[] items = new String[]{"工商區", "非工商區"};
            new CircleDialog.Builder(getActivity())
                    .configDialog(new ConfigDialog() {
                        @Override
                        public void onConfig(DialogParams params) {
                            params.animStyle = R.style.dialogWindowAnim;//添加动画
                        }
                    })
                    .setItems(items, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // These empty defaults stay only if a position other than 0 or 1
                            // arrives, which two items do not produce.
                            String area = "";
                            String gsareaShow = "";
                            if (position == 0) {
                                area = "gs";//工商
                                gsareaShow = "工商區";
                            } else if (position == 1) {
                                area = "fgs";//非工商
                                gsareaShow = "非工商區";
                            }
                            // The readable area label is kept on the activity, while the short
                            // area code goes to the next fragment as its "shiptype" argument.
                            mergePublicInternationalActivity.setGsarea(gsareaShow);
                            Bundle bundle = new Bundle();
                            bundle.putString("shiptype", area);
                            ConsigneeAndAddressListFragment consigneeAndAddressListFragment = new ConsigneeAndAddressListFragment();
                            consigneeAndAddressListFragment.setArguments(bundle);
                            // Opened under a literal tag, unlike the other branches, which use
                            // each fragment's TAG constant.
                            mergePublicInternationalActivity.setToStartFragment(consigneeAndAddressListFragment, "merge2_address_fragment");
                        }
                    })
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            // Only the colour of the cancel button's text is changed; the button
                            // itself has no listener, so it only closes the dialog.
                            params.textColor = getResources().getColor(R.color.iphone_color_text_quxiao);
                        }
                    })
                    .show();
        }
        // Code "1" opens the collaborating-salesroom site list with areaselect "mszq".
        if (code.equals("1")) {
            InviteSiteOfCollaborateSalesroomFragment inviteSiteOfCollaborateSalesroomFragment = new InviteSiteOfCollaborateSalesroomFragment();
            Bundle inviteSiteOfCollaborateSalesroomBundle = new Bundle();
            inviteSiteOfCollaborateSalesroomBundle.putString("areaselect", "mszq");
            inviteSiteOfCollaborateSalesroomFragment.setArguments(inviteSiteOfCollaborateSalesroomBundle);
            mergePublicInternationalActivity.setToStartFragment(inviteSiteOfCollaborateSalesroomFragment, InviteSiteOfCollaborateSalesroomFragment.TAG);
        }
        // Code "2" opens the SF salesroom site list with areaselect "sfzq".
        if (code.equals("2")) {
            InviteSiteOfSFSalesroomFragment inviteSiteOfSFSalesroomFragment = new InviteSiteOfSFSalesroomFragment();
            Bundle inviteSiteOfSFSalesroomBundle = new Bundle();
            inviteSiteOfSFSalesroomBundle.putString("areaselect", "sfzq");
            inviteSiteOfSFSalesroomFragment.setArguments(inviteSiteOfSFSalesroomBundle);
            mergePublicInternationalActivity.setToStartFragment(inviteSiteOfSFSalesroomFragment, InviteSiteOfSFSalesroomFragment.TAG);

        }
        // Code "3" opens the storage-cabinet site list with areaselect "znzq".
        if (code.equals("3")) {
            InviteSiteOfStorageCabinetFragment inviteSiteOfStorageCabinetFragment = new InviteSiteOfStorageCabinetFragment();
            Bundle inviteSiteOfStorageCabinetFragmentBundle = new Bundle();
            inviteSiteOfStorageCabinetFragmentBundle.putString("areaselect", "znzq");
            inviteSiteOfStorageCabinetFragment.setArguments(inviteSiteOfStorageCabinetFragmentBundle);
            mergePublicInternationalActivity.setToStartFragment(inviteSiteOfStorageCabinetFragment, InviteSiteOfStorageCabinetFragment.TAG);
        }
    }
}
