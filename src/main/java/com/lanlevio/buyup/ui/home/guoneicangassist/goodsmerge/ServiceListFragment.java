/*
 * Shows a pull-to-refresh list of delivery services inside MergePublicActivity and routes the user
 * to the next step after a service is chosen. The service list arrives from NetDataLoader as XML
 * text, is parsed into ServiceEntity objects, and is filtered before reaching ServiceListAdapter.
 * onCreate must run first because it stores the host activity and the selected total weight, which
 * the click handler later compares with each service's weight limit. A click can show a limit
 * dialog or a message dialog, and then the service code decides which fragment is opened through
 * the host activity, with a Bundle of arguments.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

import rx.Observable;
import rx.Observer;

/**
 * The fragment itself is registered as the adapter's item-click listener and as the swipe layout's
 * refresh listener, so both callbacks land in this class.
 */
public class ServiceListFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener{

    public static final String TAG=ServiceListFragment.class.getSimpleName();
    /**
     * Host activity, assigned in onCreate, and used for toasts, dialogs, the title and switching
     * to the next fragment.
     */
    private MergePublicActivity mergePublicActivity;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ServiceListAdapter serviceListAdapter;
    /**
     * Total weight of the selected goods, compared with each service's limit when an item is
     * tapped.
     */
    private float selectedSumWeight;
    public ServiceListFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if(activity instanceof  MergePublicActivity){
            mergePublicActivity = (MergePublicActivity) activity;
        }
        // realtgw is parsed once here, so later changes to the composite entity do not reach
        // selectedSumWeight; for example, "12.5" becomes 12.5f.
        String realtgw = mergePublicActivity.getMergeGoodsCompositeEntity().getRealtgw();
        selectedSumWeight = Float.parseFloat(realtgw);
        mergePublicActivity.setMainTitle("合併貨物(香港)-服務選擇(2)");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_service_list, container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.merge2_hk_ship_method_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = rootView.findViewById(R.id.merge2_hk_ship_method_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts empty and is filled only by responseServiceListData through
        // setNewData.
        serviceListAdapter = new ServiceListAdapter(new ArrayList<>());
        serviceListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(serviceListAdapter);
        // First load happens as soon as the view exists, and onRefresh repeats the same call for
        // pull-to-refresh.
        getServiceListData();
        return  rootView;
    }


    /**
     * Turns the spinner on, then subscribes to the observable from getServiceList; no scheduler is
     * chosen here, so the callbacks run on whatever thread that observable uses.
     */
    private void getServiceListData() {
        swipeRefreshLayout.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        Observable<String> observable = netDataLoader.getServiceList();
        observable.subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof UnknownHostException) {
                    Toast.makeText(mergePublicActivity, "網絡連接異常", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onNext(String data) {
                responseServiceListData(data);
            }
        });
    }

    /**
     * Stops the spinner before parsing, so the spinner is off even when the XML fails to parse; a
     * null response only shows a no-data toast.
     */
    private void responseServiceListData(String data) {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        if (data != null) {
            // A new list is built on every response, so a refresh replaces the old entries instead
            // of adding to them.
            List<ServiceEntity>  serviceList=new ArrayList<>();
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Refuse DOCTYPE declarations where the parser supports it, so no external entities are resolved
                try {
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }
                // Entity references are left as reference nodes rather than being replaced by
                // their text.
                factory.setExpandEntityReferences(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                // 解析XML文档
                Document document = builder.parse(new InputSource(new StringReader(data)));
                // getElementsByTagName searches all descendants in document order, and each
                // service element is expected to contain all eleven child tags read below, of
                // which only the first match of each is used.
                NodeList citiesNodeList = document.getElementsByTagName("service");
                for (int i = 0; i < citiesNodeList.getLength(); i++) {
                    Element serviceElement = (Element) citiesNodeList.item(i);
                    Element nameElement = (Element) serviceElement.getElementsByTagName("name").item(0);
                    String name = nameElement.getTextContent();
                    Element showindexElement = (Element) serviceElement.getElementsByTagName("showindex").item(0);
                    String showindex = showindexElement.getTextContent();
                    Element business_enable_hktohkYXElement = (Element) serviceElement.getElementsByTagName("business_enable_hktohkYX").item(0);
                    String business_enable_hktohkYX = business_enable_hktohkYXElement.getTextContent();
                    Element business_enable_hktohkZSElement = (Element) serviceElement.getElementsByTagName("business_enable_hktohkZS").item(0);
                    String business_enable_hktohkZS = business_enable_hktohkZSElement.getTextContent();
                    Element business_enable_cntohkElement = (Element) serviceElement.getElementsByTagName("business_enable_cntohk").item(0);
                    String business_enable_cntohk = business_enable_cntohkElement.getTextContent();
                    Element onclick_msgElement = (Element) serviceElement.getElementsByTagName("onclick_msg").item(0);
                    String onclick_msg = onclick_msgElement.getTextContent();
                    Element servicecode_cntohkElement = (Element) serviceElement.getElementsByTagName("servicecode_cntohk").item(0);
                    String servicecode_cntohk = servicecode_cntohkElement.getTextContent();
                    Element servicecode_ostohkElement = (Element) serviceElement.getElementsByTagName("servicecode_ostohk").item(0);
                    String servicecode_ostohk = servicecode_ostohkElement.getTextContent();
                    Element limitweight_cntohkElement = (Element) serviceElement.getElementsByTagName("limitweight_cntohk").item(0);
                    String limitweight_cntohk = limitweight_cntohkElement.getTextContent();
                    Element limitweight_cntohk_clickmsgElement = (Element) serviceElement.getElementsByTagName("limitweight_cntohk_clickmsg").item(0);
                    String limitweight_cntohk_clickmsg = limitweight_cntohk_clickmsgElement.getTextContent();
                    Element service_codeElement = (Element) serviceElement.getElementsByTagName("service_code").item(0);
                    String service_code = service_codeElement.getTextContent();

                    // A service is kept unless business_enable_cntohk is exactly "0", so values
                    // such as "1" or an empty string both keep it.
                    if (!business_enable_cntohk.equals("0")) {
                        ServiceEntity service = new ServiceEntity();
                        service.setName(name);
                        service.setShowindex(showindex);
                        service.setBusiness_enable_hktohkYX(business_enable_hktohkYX);
                        service.setBusiness_enable_hktohkZS(business_enable_hktohkZS);
                        service.setBusiness_enable_cntohk(business_enable_cntohk);
                        service.setOnclick_msg(onclick_msg);
                        service.setServicecode_cntohk(servicecode_cntohk);
                        service.setServicecode_ostohk(servicecode_ostohk);
                        service.setLimitweight_cntohk(limitweight_cntohk);
                        service.setLimitweight_cntohk_clickmsg(limitweight_cntohk_clickmsg);
                        service.setServiceCode(service_code);
                        serviceList.add(service);
                        // Passing the same growing list after each add leaves the adapter holding
                        // the full filtered list; if no service passes the filter, setNewData is
                        // never called and the adapter keeps whatever it showed before.
                        serviceListAdapter.setNewData(serviceList);

                    }

                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mergePublicActivity, "無數據", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An item that comes back as null is ignored.
        ServiceEntity serviceEntity = serviceListAdapter.getItem(position);
        if(serviceEntity!=null){
            String limitweight_cntohk = serviceEntity.getLimitweight_cntohk();
            String limitweight_cntohk_clickmsg = serviceEntity.getLimitweight_cntohk_clickmsg();
            // A numeric limit is checked against the selected weight; with 12.5 selected, a limit
            // of "10" shows the limit message and stops here, while "20" carries on. A non-numeric
            // limit only shows a toast and the selection still goes ahead.
            if(FormatUtil.isNumber(limitweight_cntohk)){
                double limitWeight = Double.parseDouble(limitweight_cntohk);
                if(selectedSumWeight>limitWeight){
                    CircleDialog.Builder builder = new CircleDialog.Builder(mergePublicActivity);
                    builder.setText(limitweight_cntohk_clickmsg);
                    builder.setCancelable(false);
                    builder.setCanceledOnTouchOutside(false);
                    builder.setPositive("確定",null);
                    builder.show();
                    return;
                }
            }else{
                Toast.makeText(mergePublicActivity, "servicelist.xml限重字符串異常", Toast.LENGTH_SHORT).show();
            }

            String onclick_msg = serviceEntity.getOnclick_msg();
            String serviceCode = serviceEntity.getServiceCode();
            // A non-empty onclick_msg is shown first, and the step continues only after the user
            // confirms; an empty message goes straight to delivery selection with service_code.
            if(!onclick_msg.equals("")){
                showSimpleDialog(onclick_msg,serviceCode);
            }else{
                selectDeliveryType(serviceCode);
            }
        }
    }

    @Override
    public void onRefresh() {
        getServiceListData();
    }

    /**
     * The parameter holds the service code. The dialog cannot be cancelled by the back key or by
     * touching outside it, so confirming is the only way to continue.
     */
    private void showSimpleDialog(String onclick_msg, final String name) {
        new CircleDialog.Builder(mergePublicActivity)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setText(onclick_msg)
                .setUpversion(true)
                .setPositive("確定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDeliveryType(name);
                    }
                })
                .show();
    }
    /**
     * Dispatches on the service code: "0" asks for the area type and then opens
     * SelectAddressListFragment, "1" to "3" each open a pick-up spot fragment, and any other code
     * does nothing.
     */
    private void selectDeliveryType(String name) {
        if (name.equals("0")) {
            final String[] items = {"工商區","非工商區"};
            new CircleDialog.Builder(mergePublicActivity)
                    .configDialog(new ConfigDialog() {
                        @Override
                        public void onConfig(DialogParams params) {
                            params.animStyle = R.style.dialogWindowAnim;//添加动画
                        }
                    })
                    .setItems(items, new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Only two items are offered, so position 0 or 1 always sets gsArea;
                            // the empty default would stay only for any other position.
                            String gsArea="";
                            if (position == 0) {
                                gsArea="工商區";
                            } else if (position == 1) {
                                gsArea="非工商區";
                            }
                            // areaLine comes from this fragment's own arguments and is handed on
                            // unchanged, together with areaselect "ps" and the chosen area type.
                            String  areaLine = getArguments().getString("areaLine");
                            Bundle bundle = new Bundle();
                            bundle.putString("areaLine",areaLine);
                            bundle.putString("areaselect", "ps");
                            bundle.putString("gsArea", gsArea);
                            SelectAddressListFragment selectAddressListFragment = new  SelectAddressListFragment();
                            selectAddressListFragment.setArguments(bundle);
                            mergePublicActivity.setToStartFragment(selectAddressListFragment, SelectAddressListFragment.class.getSimpleName());

                        }
                    })
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            //取消按钮字体颜色
                            int color = getResources().getColor(R.color.iphone_color_text_quxiao);
                            params.textColor = color;
                        }
                    })
                    .show();
        } else if (name.equals("1")) {
            // Each pick-up option passes only an areaselect code to its fragment ("mszq" here,
            // "sfzq" and "znzq" below), and each uses that fragment's TAG when it is started
            // through the host activity.
            SelfHelpSpotSelectedFragment selfHelpSpotSelectedFragment = new SelfHelpSpotSelectedFragment();
            Bundle bundle = new Bundle();
            bundle.putString("areaselect", "mszq");
            selfHelpSpotSelectedFragment.setArguments(bundle);
            mergePublicActivity.setToStartFragment(selfHelpSpotSelectedFragment, SelfHelpSpotSelectedFragment.TAG);
        } else if (name.equals("2")) {
            ShunFengSelfHelpSpotSelectedFragment shunFengSelfHelpSpotSelectedFragment = new ShunFengSelfHelpSpotSelectedFragment();
            Bundle bundle = new Bundle();
            bundle.putString("areaselect", "sfzq");
            shunFengSelfHelpSpotSelectedFragment.setArguments(bundle);
            mergePublicActivity.setToStartFragment(shunFengSelfHelpSpotSelectedFragment, ShunFengSelfHelpSpotSelectedFragment.TAG);
        } else if (name.equals("3")) {
            IntelligentCellSelectedFragment intelligentCellSelectedFragment = new IntelligentCellSelectedFragment();
            Bundle bundle = new Bundle();
            bundle.putString("areaselect", "znzq");
            intelligentCellSelectedFragment.setArguments(bundle);
            mergePublicActivity.setToStartFragment(intelligentCellSelectedFragment,IntelligentCellSelectedFragment.TAG);
        }
    }
}
