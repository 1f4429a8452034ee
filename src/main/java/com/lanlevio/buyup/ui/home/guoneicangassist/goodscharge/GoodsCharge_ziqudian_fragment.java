/*
 * Shows the pickup sites of the partner stores, grouped by area, in an expandable list, with a
 * search box that swaps the list for a RecyclerView of search results. netData reads an XML string
 * from SharedPreferences, and nextActionOk parses one that getResultDataOk stored from a response.
 * loadExpressCom parses that XML into four area lists, and createLoadedView sorts each list by
 * showindex, after which setData copies names into children and messages into children1 for
 * MyExpandableListAdapter. A parse must therefore happen before createLoadedView, because both the
 * sort and setData read the area lists. Tapping a site or a search hit opens
 * SalesroomRoomScrollingActivity with its name and id as extras.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.data.OrderClassify;
import com.lanlevio.buyup.domain.InvitingSiteForCollaborateSalesroomBean;
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity;
import com.lanlevio.buyup.utils.CacheUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 国内仓——自取点
 *
 */
public class GoodsCharge_ziqudian_fragment extends LoadingBaseFragment implements OkDataCallback {
    public static final String TAG = "GoodsCharge_ziqudian_fragment";

    /**
     * Slot order is the group order of the adapter: 0 香港島, 1 九龍, 2 新界, 3 深圳. A slot stays null
     * until setData fills it, and getChildrenCount counts a null slot as empty.
     */
    public String[][] children = new String[4][];
    /**
     * Keyed by the same group positions as children and filled in the same setData step, so
     * children1.get(k).get(i) is the site whose name is children[k][i]. A key is only added for an
     * area with at least one site.
     */
    public Map<Integer, List<ZiqudianMessage>> children1 = new HashMap<Integer, List<ZiqudianMessage>>();
    private ExpandableListView mListView;

    private static final int REQUEST_CHARGEZIQUDIAN = 102;
    /**
     * Request code that initNetData hands to netData and that getResultDataOk and nextActionOk
     * compare against before touching mDataListStr.
     */
    private static final int REQUEST_DESTINATION = 108;
    /**
     * Raw XML text of the site list, taken from the cache in netData or from the response text in
     * getResultDataOk, and then fed to loadExpressCom.
     */
    private String mDataListStr;

    private String xadress;
    /**
     * Reassigned to a new object for each XML node in loadExpressCom, and the area lists keep
     * references to those objects.
     */
    private ZiqudianMessage ziqudianMessage;
    /**
     * Stays null until a parse succeeds and then points at listData_hkd, so load() judges the page
     * by the Hong Kong Island list alone.
     */
    private ArrayList<ZiqudianMessage> mDataList;
    /**
     * The four area lists are replaced by new empty lists at the start of every loadExpressCom
     * call, so a new parse never appends to old results.
     */
    private ArrayList<ZiqudianMessage> listData_hkd;
    private ArrayList<ZiqudianMessage> listData_jiulong;
    private ArrayList<ZiqudianMessage> listData_xinjie;
    private ArrayList<ZiqudianMessage> listData_shenzhen;
    private MyExpandableListAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshWidget;

    @Override
    protected LoadingPager.LoadResult load() {
        // Whatever check makes of mDataList decides the page state; before any successful parse it
        // receives null.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // Builds the list from the SharedPreferences copy rather than from a request.
        netData(REQUEST_DESTINATION);
    }

    private void netData(int requestChargeziqudian) {
        // getActivity() is null once the fragment is detached, and then the title update is
        // skipped.
        Goodscharge_public_ac goodschargePublicAc = (Goodscharge_public_ac) getActivity();
        if (goodschargePublicAc != null) {
            goodschargePublicAc.setMainTitle("收費介紹-合作門市");
        }
        try {
            //从SharedPreference中取出数据
            mDataListStr = CacheUtils.getString(UIUtils.getContext(),"destination_note",null);
            Log.d("按区域查看","从SharedPreference中取出的mDataListStr:->"+ mDataListStr);
            if (!StringUtils.isEmpty(mDataListStr)){
                // loadExpressCom returns 1 when the whole document parsed and -1 when any
                // exception was thrown.
                int re = loadExpressCom(mDataListStr);
                if (1 == re) {
                    // show() is only reached after a successful parse; a failed parse leaves the
                    // page as it was.
                    mDataList = listData_hkd;
                    show();		//UI组件显示数据
                }
            } else {
                // Empty or missing cache only shows a toast; mDataList is not touched.
                Toast.makeText(getActivity(),"數據獲取異常!",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getResultDataOk(int requestCode, Element ele, String data) {
        try {
            if (!StringUtils.isEmpty(data)) {
                if (REQUEST_DESTINATION == requestCode) {
                    LogUtils.i(data.toString());
                    mDataListStr = data;
                }
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public void nextActionOk(int requestCode, int result) {
        // Both tests are needed: a result of 1 can come with another request code, whose data was
        // not stored in mDataListStr.
        if ((1 == result) && (REQUEST_DESTINATION == requestCode)) {  //我们得到Xml数据之后，我们要对XML数据进行解析
            if (!StringUtils.isEmpty(mDataListStr)) {
                int re = loadExpressCom(mDataListStr);
                if (1 == re) {
                    mDataList = listData_hkd;
                }
            }
            // A list that did not parse leaves mDataList null: the error page shows.
            show();
        }
    }

    @Override
    public void closeRefresh() {
        // Posted to the main thread because show() and the toast both touch views, and this
        // callback may arrive on another thread.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                GoodsCharge_ziqudian_fragment.this.show();
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // Inflated with no parent; the loading base class takes the returned view.
        View view = inflater.inflate(R.layout.goodscharge_ziqudian_f, null);
        mListView = (ExpandableListView) view.findViewById(R.id.googschage_ziqudian_fragment_list);
        //将箭头隐藏
        mListView.setGroupIndicator(null);

        //排序函数
        if (listData_hkd != null) {
            // Sorting happens in place before setData, so the order set here is the order setData
            // copies into children and children1.
            SortListData(listData_hkd);
        }
        if (listData_jiulong != null) {
            SortListData(listData_jiulong);
        }
        if (listData_xinjie != null) {
            SortListData(listData_xinjie);
        }
        if (listData_shenzhen != null) {
            SortListData(listData_shenzhen);
        }

        //搜索相关，初始化
        initSearch(view);

        //设置适配器
        setData();

        return view;
    }

    /**
     * Sorts the given list in place with MyComparator; callers ignore the return value.
     */
    private List<ZiqudianMessage> SortListData(List<ZiqudianMessage> listData) {
        Collections.sort(listData, new MyComparator());
        return null;
    }

    /**
     * 提供数据，并为listview提供Adapter
     */
    private void setData() {
        // For each non-empty area k, builds a name array for children[k] and a list with the same
        // ClientMessage references for children1 under key k, one entry per index i. With three
        // Kowloon sites, children[1] gets three names and children1 key 1 gets the same three
        // sites in the same order.
        try {
            //hkd的子列表数据
            if (listData_hkd != null && listData_hkd.size() > 0) {
                String child1[] = new String[listData_hkd.size()];
                List<ZiqudianMessage> CityList_hkd = new ArrayList<ZiqudianMessage>();
                for (int i = 0; i < listData_hkd.size(); i++) {
                    child1[i] = listData_hkd.get(i).getName();
                    CityList_hkd.add(listData_hkd.get(i));
                }
                children[0] = child1;
                children1.put(0, CityList_hkd);
            }

            //9l的子列表数据
            if (listData_jiulong != null && listData_jiulong.size() > 0) {
                String child2[] = new String[listData_jiulong.size()];
                List<ZiqudianMessage> CityList_9l = new ArrayList<ZiqudianMessage>();
                for (int i = 0; i < listData_jiulong.size(); i++) {
                    child2[i] = listData_jiulong.get(i).getName();
                    CityList_9l.add(listData_jiulong.get(i));
                }
                children[1] = child2;
                children1.put(1, CityList_9l);
            }

            //xj的子列表数据
            if (listData_xinjie != null && listData_xinjie.size() > 0) {
                String child3[] = new String[listData_xinjie.size()];
                List<ZiqudianMessage> CityList_xj = new ArrayList<ZiqudianMessage>();
                for (int i = 0; i < listData_xinjie.size(); i++) {
                    child3[i] = listData_xinjie.get(i).getName();
                    CityList_xj.add(listData_xinjie.get(i));
                }
                children[2] = child3;
                children1.put(2, CityList_xj);
            }

            //sz的子列表数据
            if (listData_shenzhen != null && listData_shenzhen.size() > 0) {
                String child4[] = new String[listData_shenzhen.size()];
                List<ZiqudianMessage> CityList_sz = new ArrayList<ZiqudianMessage>();
                for (int i = 0; i < listData_shenzhen.size(); i++) {
                    child4[i] = listData_shenzhen.get(i).getName();
                    CityList_sz.add(listData_shenzhen.get(i));
                }
                children[3] = child4;
                children1.put(3, CityList_sz);
            }

            // The adapter reads children and children1 from the fragment when the list asks for
            // rows, so both must be filled before this line.
            mAdapter = new MyExpandableListAdapter(getActivity());
            mListView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("出錯了");
        }
    }

    /**
     * Parses src with the JDK DOM parser and sorts each "ziqudian" node into an area list. A node
     * is kept only with a non-empty id attribute, enabled text exactly "true" and psorzq text
     * "zq". For example, a node with id "5", enabled "true", psorzq "zq" and area "九龍" ends up in
     * listData_jiulong. A required child tag that is absent makes item(0) null, and the exception
     * returns -1 with the lists holding only the nodes read before it.
     */
    private int loadExpressCom(String src) {
        int result;
        try {
            String Id = "";
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(src)));
            Element root = doc.getDocumentElement();
            // getElementsByTagName matches descendants at any depth, not only direct children of
            // the root.
            NodeList nodelist = root.getElementsByTagName("ziqudian");//返回结点名字为ziqudian的全部结点的集合

            listData_hkd = new ArrayList<ZiqudianMessage>();
            listData_jiulong = new ArrayList<ZiqudianMessage>();
            listData_xinjie = new ArrayList<ZiqudianMessage>();
            listData_shenzhen = new ArrayList<ZiqudianMessage>();
            for (int i = 0; i < nodelist.getLength(); i++) {
                Element curEle = (Element) nodelist.item(i);
                ziqudianMessage = new ZiqudianMessage();
                Id = curEle.getAttribute("id");
                if (!StringUtils.isEmpty(Id)) {
                    ziqudianMessage.setId(Id);
                }
                // Writes into the static OrderClassify.ps, which other code can read; each node
                // overwrites it, so after the loop it holds the last node's psorzq.
                OrderClassify.ps = curEle.getElementsByTagName("psorzq").item(0).getTextContent(); //这里对数据进行了筛选需要过滤
                String enabled = curEle.getElementsByTagName("enabled").item(0).getTextContent();
                // The enabled text was read once already, so this test and the "true" test skip
                // disabled or unnamed sites before any other field is read.
                if (!StringUtils.isEmpty(Id) && !StringUtils.isEmpty(enabled)) {
                    if (enabled.equals("true")) {
                        if (OrderClassify.ps.equals("zq")) {
                            ziqudianMessage.setName(curEle.getElementsByTagName("name").item(0).getTextContent());
                            ziqudianMessage.setArea(curEle.getElementsByTagName("area").item(0).getTextContent());
                            ziqudianMessage.setEnabled(curEle.getElementsByTagName("enabled").item(0).getTextContent());
                            ziqudianMessage.setShowindex(curEle.getElementsByTagName("showindex").item(0).getTextContent());
                            ziqudianMessage.setFirstweight(curEle.getElementsByTagName("firstweight").item(0).getTextContent());
                            ziqudianMessage.setShowindex(curEle.getElementsByTagName("showindex").item(0).getTextContent());
                            ziqudianMessage.setAddweight(curEle.getElementsByTagName("addweight").item(0).getTextContent());
                            ziqudianMessage.setSubcharge(curEle.getElementsByTagName("subcharge").item(0).getTextContent());
                            ziqudianMessage.setAddress(curEle.getElementsByTagName("address").item(0).getTextContent());
                            ziqudianMessage.setDutytime(curEle.getElementsByTagName("dutytime").item(0).getTextContent());
                            ziqudianMessage.setTel(curEle.getElementsByTagName("tel").item(0).getTextContent());
                            ziqudianMessage.setFreeday(curEle.getElementsByTagName("freeday").item(0).getTextContent());
                            ziqudianMessage.setChargeafterfree(curEle.getElementsByTagName("chargeafterfree").item(0).getTextContent());
                            ziqudianMessage.setLimitweight(curEle.getElementsByTagName("limitweight").item(0).getTextContent());
                            ziqudianMessage.setLimitlenght(curEle.getElementsByTagName("limitlenght").item(0).getTextContent());
                            ziqudianMessage.setAllowcollect(curEle.getElementsByTagName("allowcollect").item(0).getTextContent());
                            ziqudianMessage.setSmsnote(curEle.getElementsByTagName("smsnote").item(0).getTextContent());
                            ziqudianMessage.setOthernote(curEle.getElementsByTagName("othernote").item(0).getTextContent());
                            ziqudianMessage.setServicearea(curEle.getElementsByTagName("servicearea").item(0).getTextContent());
                            ziqudianMessage.setNoservicearea(curEle.getElementsByTagName("noservicearea").item(0).getTextContent());
                            ziqudianMessage.setZiqudianmap(curEle.getElementsByTagName("ziqudianmap").item(0).getTextContent());
                            ziqudianMessage.setArea(curEle.getElementsByTagName("area").item(0).getTextContent());
                            ziqudianMessage.setShixiao(curEle.getElementsByTagName("shixiao").item(0).getTextContent());
                            ziqudianMessage.setLimitweight_single(curEle.getElementsByTagName("limitweight_single").item(0).getTextContent());
                            ziqudianMessage.setPsorzq(curEle.getElementsByTagName("psorzq").item(0).getTextContent());
                            ziqudianMessage.setTui(curEle.getElementsByTagName("tui").item(0).getTextContent());

                            //以下是代收款的模块，有些站点有，有些站点没有
                            if (!StringUtils.isEmpty(ziqudianMessage.getPsorzq()) && ziqudianMessage.getPsorzq().equals("zq")) {
                                if (curEle.getElementsByTagName("firstweight_collect").getLength() > 0) {
                                    ziqudianMessage.setFirstweight_collect(curEle.getElementsByTagName("firstweight_collect").item(0).getTextContent());
                                }
                                if (curEle.getElementsByTagName("addweight_collect").getLength() > 0) {
                                    ziqudianMessage.setAddweight_collect(curEle.getElementsByTagName("addweight_collect").item(0).getTextContent());
                                }
                            }
                            //这里我对数据进行筛选，并将它们简单放到不同的list里面
                            String area = ziqudianMessage.getArea();
                            String enabled1 = ziqudianMessage.getEnabled();
                            // enabled was already checked against "true" above, so this guard
                            // passes for every site that gets here.
                            if (!StringUtils.isEmpty(enabled1) && enabled1.equals("true")) {
                                if (!StringUtils.isEmpty(area)) {
                                    // The area text must match one of the four names exactly; any
                                    // other area drops the site from all lists.
                                    if (area.equals("香港島")) {
                                        listData_hkd.add(ziqudianMessage);
                                    } else if (area.equals("九龍")) {
                                        listData_jiulong.add(ziqudianMessage);
                                    } else if (area.equals("新界")) {
                                        listData_xinjie.add(ziqudianMessage);
                                    } else if (area.equals("深圳")) {
                                        listData_shenzhen.add(ziqudianMessage);
                                    }
                                }
                            }
                            //到这里结束
                        }
                    } else {
                        continue;
                    }
                }
            }
            // Also reached when no node qualified, so success can mean four empty lists.
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * Reads the area lists directly rather than children1; both hold the same objects in the same
     * order, because setData copies the lists after sorting. A group position outside 0 to 3
     * returns a new, empty ZiqudianMessage.
     */
    public ZiqudianMessage getItemZiqudianMessage(int groupPosition, int childPosition) {
        ZiqudianMessage itemZiqudianMessage = new ZiqudianMessage();
        switch (groupPosition) {
            case 0:
                itemZiqudianMessage = listData_hkd.get(childPosition);
                break;
            case 1:
                itemZiqudianMessage = listData_jiulong.get(childPosition);
                break;
            case 2:
                itemZiqudianMessage = listData_xinjie.get(childPosition);
                break;
            case 3:
                itemZiqudianMessage = listData_shenzhen.get(childPosition);
                break;
            default:
                break;
        }

        return itemZiqudianMessage;
    }
    
    private EditText editTextSearcher;
    private ImageView imageViewClear;
    private List<InvitingSiteForCollaborateSalesroomBean> searchResultList;
    private InvitingSiteForCollaborateSalesroomAdapter invitingSiteForCollaborateSalesroomAdapter;
    private RecyclerView mRecyclerView;
    private int focus = 0;
    /**
     * 搜索相关，初始化
     * @param view
     */
    private void initSearch(View view){
        // These ids belong to the layout inflated in createLoadedView, so view must be that
        // layout.
        editTextSearcher = view.findViewById(R.id.activity_order_center_EditText_Searcher);
        imageViewClear = view.findViewById(R.id.activity_order_center_ImageView_Clear);
        mRecyclerView = view.findViewById(R.id.fragment_search_inviting_site_recycler_view);
        // Inflated with the RecyclerView's parent only for layout parameters and not attached; it
        // is handed to the search adapter when a search finds nothing.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent(),false);

        editTextSearcher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted, so a deletion gives 0 and hides the
                // clear button until afterTextChanged runs next.
                if (count > 0) {
                    imageViewClear.setVisibility(View.VISIBLE);
                }
                else {
                    imageViewClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after onTextChanged for the same edit, so the clear button
                // ends up visible after every change.
                imageViewClear.setVisibility(View.VISIBLE);
            }
        });
        // Clears the text, hides the search results and brings the grouped list back.
        imageViewClear.setOnClickListener(v -> {
            editTextSearcher.setText("");
            editTextSearcher.clearFocus();
            // setText("") fires the watcher, which makes the button visible, so hiding it has to
            // come after that call.
            imageViewClear.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is closed through the window token of the search field.
            imm.hideSoftInputFromWindow(editTextSearcher.getWindowToken(), 0);
        });

        editTextSearcher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                 // Reacts only to IME_NULL, which is what the Enter key reports; other editor
                 // actions leave the list shown. Returning false lets the default handling run as
                 // well.
                 if (actionId==EditorInfo.IME_NULL){
                        //显示和隐藏
                    mListView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    String content = editTextSearcher.getText().toString();

                    //通过Content为依据，从数据库里面获取数据
                    searchResultList = SelectPOIUtils.getInstance().selectFromInvitingSiteCSTable(content);
                    invitingSiteForCollaborateSalesroomAdapter.setNewData(searchResultList);
                    // Covers both a null and an empty result with the empty view.
                    if (searchResultList == null || searchResultList.size() < 1){
                        invitingSiteForCollaborateSalesroomAdapter.setEmptyView(emptyView);
                    }
                    UIUtils.hideSoftInput(getActivity());
                }
                return false;
            }
        });

        // Clearing focus when the keyboard closes leaves the search field with no cursor.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                editTextSearcher.clearFocus();
            }
        });

        //为recyclerView添加adapter
        searchResultList = new ArrayList<>();
        // Must be assigned before the editor listener runs a search; it is set here, inside
        // initSearch, before any input can arrive.
        invitingSiteForCollaborateSalesroomAdapter = new InvitingSiteForCollaborateSalesroomAdapter(searchResultList);

        invitingSiteForCollaborateSalesroomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The hit is read back from the adapter at the tapped position, and its id is sent
                // as a string in "fix_compcode", matching the string id the list rows send.
                String name = ((InvitingSiteForCollaborateSalesroomBean) adapter.getItem(position)).getName();
                Intent intent = new Intent(getContext(), SalesroomRoomScrollingActivity.class);
                intent.putExtra("salesroom",name);
                intent.putExtra("fix_compcode", String.valueOf(((InvitingSiteForCollaborateSalesroomBean) adapter.getItem(position)).getId()));
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(invitingSiteForCollaborateSalesroomAdapter);
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject json, String data) {
        // This fragment works only with the XML callback; the JSON variant returns 0.
        return 0;
    }

    /**
     * Inner class, so it reads children, children1, mListView and mAdapter straight from the
     * fragment.
     */
    public class MyExpandableListAdapter extends BaseExpandableListAdapter {

        private Context mContext;

        MyExpandableListAdapter(Context context) {
            mContext = context;
        }

        /**
         * getGroupCount returns the length of this array, 3, so the list shows slots 0 to 2 of
         * children and children1.
         */
        private String[] groups = { "香港島", "九龍","新界"};

        //获取与给定组中指定子项相关联的数据
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Safe only for groups that setData filled; getChildrenCount returns 0 for the others,
            // so the list does not ask them for children.
            return children1.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The position serves as the id, alongside hasStableIds returning true.
            return childPosition;
        }

        //获取指定组中的子元素数。
        @Override
        public int getChildrenCount(int groupPosition) {
            // A slot that setData left null because the area list was empty has no children.
            return children[groupPosition] == null ? 0 : children[groupPosition].length;
        }

        //获取与给定组关联的数据。
        @Override
        public Object getGroup(int groupPosition) {
            return groups[groupPosition];
        }

        @Override
        public int getGroupCount() {
            return groups.length;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        //指定位置相应的组视图
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null){
                // Inflated once per recycled row; the ViewHolder in the tag saves repeated
                // findViewById calls.
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_goodscharge_ziqudianarea,parent,false);
                viewHolder = new ViewHolder();
                viewHolder.charge_ziqudianarea_name_tv = (TextView) convertView.findViewById(R.id.googscharge_ziqudianarea_name_tv);
                viewHolder.charge_ziqudianarea_name_iv = (ImageView) convertView.findViewById(R.id.googscharge_ziqudianarea_name_iv);
                viewHolder.charge_ziqudianarea_name_tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                viewHolder.charge_ziqudianarea_name_tv.setPadding(UIUtils.dip2px(20), 0, 0, 0);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.charge_ziqudianarea_name_tv.setText( getGroup(groupPosition).toString());
            // The down arrow is set first and replaced by the right arrow when the group is
            // collapsed, so a reused row always shows the current state.
            viewHolder.charge_ziqudianarea_name_iv.setImageResource(R.mipmap.amlist_me_ic_next2x_xia);
            if (!isExpanded){
                viewHolder.charge_ziqudianarea_name_iv.setImageResource(R.mipmap.amlist_me_ic_next2x);
            }
            return convertView;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            // Runs over every group except the one just expanded and collapses it when the
            // just-expanded group reports itself expanded.
            for (int i = 0; i < mAdapter.getGroupCount(); i++){
                if (groupPosition == i)
                    continue;
                if (mListView.isGroupExpanded(groupPosition)){
                    mListView.collapseGroup(i);
                }
            }
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        //指定位置处于组中的子项的相应视图
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no badge state
            // carries over from a reused row.
            convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_child_goodscharge_ziqudianarea,parent,false);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.googscharge_ziqudianarea_name_child_lin);
            // Every child after the first gets a 60dp left padding; the first keeps the layout's
            // own padding.
            if (childPosition != 0){
                linearLayout.setPadding(UIUtils.dip2px(60), 0, 0, 0);
            }
            RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.click_layout);
            TextView textView = (TextView) convertView.findViewById(R.id.googscharge_ziqudianarea_name_child_tv);
            TextView collect = (TextView) convertView.findViewById(R.id.item_child_goods_charge_ziqudian_area_collect);
            TextView recommends = (TextView) convertView.findViewById(R.id.item_child_goods_charge_ziqudian_area_recommends);
            ZiqudianMessage childZiqudianMessage = (ZiqudianMessage) getChild(groupPosition,childPosition);
            textView.setText(childZiqudianMessage.getName());
            // allowcollect must equal "支持" to show the collect badge, and tui must equal "true" to
            // show the recommended badge.
            if (childZiqudianMessage.getAllowcollect().equals("支持")){
                collect.setVisibility(View.VISIBLE);
            }
            if (childZiqudianMessage.getTui().equals("true")){
                recommends.setVisibility(View.VISIBLE);
            }
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // groupPosition and childPosition are final and captured, so the click looks
                    // the site up again at tap time.
                    String name = getItemZiqudianMessage(groupPosition,childPosition).getName();
                    Intent intent = new Intent(getContext(), SalesroomRoomScrollingActivity.class);
                    intent.putExtra("salesroom",name);
                    intent.putExtra("fix_compcode", getItemZiqudianMessage(groupPosition,childPosition).getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView charge_ziqudianarea_name_tv;
            ImageView charge_ziqudianarea_name_iv;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Builds a full-width TextView 40dp high, with 14sp text in the main text color and
         * vertical centering ORed with groupPosition.
         */
        private TextView getGenericView(int groupPosition) {
            // Layout parameters for the ExpandableListView
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(40));

            TextView textView;
            textView = new TextView(mContext);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER_VERTICAL | groupPosition);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            textView.setTextColor(UIUtils.getContext().getResources().getColor(R.color.buyupapp_bu_color_text_main));
            return textView;
        }

    }
    /**
     * Ascending by showindex parsed as an int. A parse failure keeps the previous intE1 or intE2.
     * Equal values return 0, so sites with the same index keep their relative order.
     */
    class MyComparator implements Comparator {
        /**
         * 自定义排序规则
         * 将传入的参数强制转换成对象,再通过实体类中的字段排序,按由小到大的顺序.
         */
        @Override
        public int compare(Object o1, Object o2) {
            // The casts throw ClassCastException for any element that is not a ZiqudianMessage.
            ZiqudianMessage e1 = (ZiqudianMessage) o1;
            ZiqudianMessage e2 = (ZiqudianMessage) o2;
            try {
                // Parsed as numbers, so "2" comes before "10", which is the reverse of text order.
                intE1 = Integer.valueOf(e1.getShowindex()).intValue();
                intE2 = Integer.valueOf(e2.getShowindex()).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With showindex 3 and 7 this returns -1 and the first site comes first.
            if (intE1 < intE2) {
                return -1;
            } else if (intE1 > intE2) {
                return 1;
            } else {
                return 0;
            }
        }
    }
    /**
     * Fields rather than locals, so values carry over between compare calls; this is the earlier
     * value the comparator comment refers to.
     */
    private int intE1;
    private int intE2;
}
