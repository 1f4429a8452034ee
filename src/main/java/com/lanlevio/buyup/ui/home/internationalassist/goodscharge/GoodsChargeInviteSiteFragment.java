/*
 * Shows the partner pickup stations as an expandable list grouped by region. The list comes from a
 * cached XML string, and a name search can swap in a RecyclerView of matches. initNetData reads
 * the cache through netData, and the OkDataCallback methods getResultDataOk and nextActionOk feed
 * a fresh string through the same path. In both cases loadExpressCom splits the stations into four
 * region lists, then show() moves the loading pager on. createLoadedView sorts those lists by
 * showindex, wires the search box and builds the adapter's per-region arrays in setData. A tap on
 * a station in either list opens SalesroomRoomScrollingActivity1 with its name, its id and the
 * warehouse taken from the fragment arguments.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.InvitingSiteForCollaborateSalesroomAdapter;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.SelectPOIUtils;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.SoftKeyBoardListener;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity1;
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
 * Loading-pager fragment for the partner pickup stations. The region lists, the children arrays
 * and the static OrderClassify.ps are shared between the parser, the adapter and the click
 * handlers.
 */
public class GoodsChargeInviteSiteFragment extends LoadingBaseFragment implements OkDataCallback {
    public static final String TAG = GoodsChargeInviteSiteFragment.class.getSimpleName();
    private String xadress;
    /**
     * Region buckets filled by loadExpressCom, which replaces all four lists with new ones on
     * every parse. Groups 0 to 3 of the adapter and of getItemZiqudianMessage map to these lists
     * in this order.
     */
    private ArrayList<ZiqudianMessage> listData_hkd;
    private ArrayList<ZiqudianMessage> listData_jiulong;
    private ArrayList<ZiqudianMessage> listData_xinjie;
    private ArrayList<ZiqudianMessage> listData_shenzhen;
    /**
     * Points at the same list object as listData_hkd after a successful parse, and is passed to
     * check() in load(). It stays null until a parse succeeds.
     */
    private ArrayList<ZiqudianMessage> mDataList;
    /**
     * Raw XML of the pickup stations. It is read from the cache under "destination_note" or stored
     * by getResultDataOk, and loadExpressCom parses it.
     */
    private String mDataListStr;
    /**
     * One name array per region index 0 to 3, built by setData. A null slot means the region had
     * no stations, and getChildrenCount turns that into zero children.
     */
    public String[][] children = new String[4][];
    /**
     * Station objects per region index, built alongside children in the same order, so
     * children[g][c] names children1.get(g).get(c).
     */
    public Map<Integer,List<ZiqudianMessage>> children1 = new HashMap<>();
    private ExpandableListView mListView;
    private GoodsChargePublicInternationalActivity goodsChargePublicInternationalActivity;
    private int focus=0;
    /**
     * Request codes that tell callbacks apart. Only REQUEST_DESTINATION is acted on in
     * getResultDataOk and nextActionOk.
     */
    private static final int REQUEST_CHARGEZIQUDIAN=0x0066;
    private static final int REQUEST_DESTINATION=0x006c;
    private EditText editTextSearcher;
    private ImageView imageViewClear;
    private RecyclerView mRecyclerView;
    private List<InvitingSiteForCollaborateSalesroomBean> searchResultList;
    private InvitingSiteForCollaborateSalesroomAdapter invitingSiteForCollaborateSalesroomAdapter;
    /**
     * Read from the "warehouse" argument in initNetData and forwarded unchanged as the "warehouse"
     * extra whenever a station is opened. It is null if the fragment was created without
     * arguments.
     */
    private Warehouse warehouse;
    /**
     * Scratch object for the station being built inside the loadExpressCom loop. Each kept
     * iteration adds it to a region list and then replaces it with a new one.
     */
    private ZiqudianMessage ziqudianMessage;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * intE1 and intE2 hold the last parsed showindex pair for MyComparator. Because they are
     * fields, a value that fails to parse leaves the number from the previous comparison in place.
     */
    private int intE1;
    private int intE2;

    /**
     * Called by the loading pager. It sets the page title, then lets check() pick the pager state
     * from mDataList, which is still null if no parse has succeeded yet.
     */
    @Override
    protected LoadingPager.LoadResult load() {
        goodsChargePublicInternationalActivity = (GoodsChargePublicInternationalActivity) getActivity();
        goodsChargePublicInternationalActivity.setMainTitle("收費介紹-合作門市");
        return check(mDataList);
    }


    /**
     * Loads the cached station XML first. The warehouse argument is read only afterwards, and it
     * is needed only when a station is later tapped.
     */
    @Override
    protected void initNetData() {
        // 從緩存讀取自取點數據填充到mDataList
        netData(REQUEST_DESTINATION);
        // getArguments() is null when the fragment was added without a Bundle, so warehouse is
        // left null in that case.
        Bundle arguments = getArguments();
        if (arguments != null) {
            warehouse = (Warehouse) arguments.getSerializable("warehouse");
        }
    }
    /**
     * Sets the search title, then tries the cached XML. With no cache entry, or a parse that
     * returns -1, show() is not called here, and mDataList keeps its earlier value.
     */
    private void netData(int request) {
        GoodsChargePublicInternationalActivity activity= (GoodsChargePublicInternationalActivity) getActivity();
        if(null!=activity){
            activity.setMainTitle("自取點檢索");
        }

        try {
            // A missing key yields the null default. StringUtils.isEmpty then makes the method
            // return without parsing.
            mDataListStr=CacheUtils.getString(UIUtils.getContext(), "destination_note", null);
            if (!StringUtils.isEmpty(mDataListStr)) {
                // loadExpressCom returns 1 only when the whole document was read without an
                // exception. Partial results from a failed parse are left in the region lists but
                // not shown.
                int doNext = loadExpressCom(mDataListStr);
                if (1==doNext) {
                    // The Hong Kong Island list stands in as the loaded data, so check() sees a
                    // non-null list even when that region happens to be empty.
                    mDataList = listData_hkd;
                    show();
                }
            }
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Network callback for XML replies. It keeps the raw string only for REQUEST_DESTINATION, but
     * returns 1 for any non-empty string whatever the request, and -1 for an empty one.
     * nextActionOk then acts on that 1.
     */
    @Override
    public int getResultDataOk(int request, Element rootElement, String mDataListStr){
        try {
            if (!StringUtils.isEmpty(mDataListStr)) {
                if(request==REQUEST_DESTINATION){
                    LogUtils.i(mDataListStr.toString());
                    this.mDataListStr=mDataListStr;
                }
                // This is reached for every non-empty reply, so a different request code also
                // yields 1, though mDataListStr is then left unchanged.
                return 1;
            }
        }catch(Exception e){e.printStackTrace();}

        return -1;
    }

    /**
     * Second step of the callback pair. With result 1 and REQUEST_DESTINATION, it parses the
     * stored string exactly as netData does for the cache, so both sources end in the same lists
     * and show() call.
     */
    @Override
    public void nextActionOk(int request, int result) {
        if (1== result) {
            switch(request) {
                case REQUEST_DESTINATION:
                    if (!StringUtils.isEmpty(mDataListStr)) {
                        int doNext = loadExpressCom(mDataListStr);
                        if (1==doNext) {
                            mDataList = listData_hkd;
                            show();
                        }
                    }
                    break;

            }
        }
    }
    /**
     * Failure path of the network callback. show() and the toast both touch views, so they are
     * posted to the main thread through UIUtils.runInMainThread.
     */
    @Override
    public void closeRefresh() {
        UIUtils.runInMainThread(new Runnable() {
            public void run() {
                show();
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }

    /**
     * Builds the page after data is available. Sorting has to happen before setData, because
     * setData copies each list in its current order into children and children1.
     */
    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goodscharge_ziqudian_f1,null);
        mListView = (ExpandableListView) view.findViewById(R.id.googschage_ziqudian_fragment_list);
        mListView.setGroupIndicator(null);// 去掉默認帶的箭頭
        // A list stays null when no parse has run, so each one is checked before sorting.
        if (listData_hkd!=null) {
            SortListData(listData_hkd);
        }
        if (listData_jiulong!=null) {
            SortListData(listData_jiulong);
        }
        if (listData_xinjie!=null) {
            SortListData(listData_xinjie);
        }
        if (listData_shenzhen!=null) {
            SortListData(listData_shenzhen);
        }
        // initSearch must run before setData. setData's try block would hide a failure, but the
        // search widgets would still be wired either way.
        initSearch(view);
        setData();//設定填充入數據

        return view;
    }
    /**
     * 按showindex遞增排序（直接修改傳入的列表）
     *
     * @param list
     * @return 總是返回null
     */
    private List<ZiqudianMessage> SortListData(List<ZiqudianMessage> list) {
        // Sorts in place with the stable Collections.sort, so the caller's list is reordered
        // directly. The return value carries nothing.
        Collections.sort(list, new MyComparator());
        return null;
    }

    /**
     * Orders stations by showindex read as a number, not as text. For example, "3" against "10"
     * gives 3 < 10 and so -1, whereas a string comparison would put "10" first.
     */
    class MyComparator implements Comparator {
        @Override
        public int compare(Object a1, Object a2) {
            ZiqudianMessage e1 = (ZiqudianMessage) a1;
            ZiqudianMessage e2 = (ZiqudianMessage) a2;

            // Integer.valueOf throws NumberFormatException on a blank or non-numeric showindex.
            // The exception is caught and printed, and the comparison goes on with the stale field
            // values.
            try {
                intE1 = Integer.valueOf(e1.getShowindex());
                intE2 = Integer.valueOf(e2.getShowindex());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Equal showindex values return 0, so stations with the same index keep their
            // relative order.
            if (intE1<intE2) {
                return -1;
            } else if (intE1>intE2) {
                return 1;
            } else {
                return 0;
            }
        }
    }
    /**
     * Copies each non-empty region list into a name array and a new list, both in sorted order,
     * then installs a fresh adapter. An empty or null region leaves its slot in children and
     * children1 as it was.
     */
    private void setData() {
        try {
            // Index 0 is Hong Kong Island, matching groups[0] in the adapter and case 0 in
            // getItemZiqudianMessage.
            if (listData_hkd!=null && listData_hkd.size()>0) {
                String[] name = new String[listData_hkd.size()];
                List<ZiqudianMessage> dataList = new ArrayList<>();
                for (int i = 0; i < listData_hkd.size(); i++) {
                    name[i] = listData_hkd.get(i).getName();
                    dataList.add(listData_hkd.get(i));
                }
                children[0] = name;
                children1.put(0, dataList);
            }

            if(listData_jiulong!=null && listData_jiulong.size()>0) {
                String[] name = new String[listData_jiulong.size()];
                List<ZiqudianMessage> dataList = new ArrayList<>();
                for (int i = 0; i < listData_jiulong.size(); i++) {
                    name[i] = listData_jiulong.get(i).getName();
                    dataList.add(listData_jiulong.get(i));
                }
                children[1] = name;
                children1.put(1, dataList);
            }

            if(listData_xinjie!=null && listData_xinjie.size()>0) {
                String[] name = new String[listData_xinjie.size()];
                List<ZiqudianMessage> dataList = new ArrayList<>();
                for (int i = 0; i < listData_xinjie.size(); i++) {
                    name[i] = listData_xinjie.get(i).getName();
                    dataList.add(listData_xinjie.get(i));
                }
                children[2] = name;
                children1.put(2, dataList);
            }

            if(listData_shenzhen!=null && listData_shenzhen.size()>0) {
                String[] name = new String[listData_shenzhen.size()];
                List<ZiqudianMessage> dataList = new ArrayList<>();
                for (int i = 0; i < listData_shenzhen.size(); i++) {
                    name[i] = listData_shenzhen.get(i).getName();
                    dataList.add(listData_shenzhen.get(i));
                }
                children[3] = name;
                children1.put(3, dataList);
            }
            // A new adapter is created on every call, so the list always reads the current
            // children and children1 contents.
            mAdapter = new MyExpandableListAdapter(getActivity());
            mListView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("出錯了");
        }
    }
    private MyExpandableListAdapter mAdapter;
    /**
     * Adapter that reads the fragment's children and children1 directly. Group positions line up
     * with the region indexes used by setData.
     */
    public class MyExpandableListAdapter extends BaseExpandableListAdapter {
        private Context mContext;
        /**
         * Three labels, so getGroupCount returns 3 and only region indexes 0 to 2 are shown. The
         * list stored at index 3 is never reached through this adapter.
         */
        private String[] groups = {"香港島", "九龍", "新界"};


        MyExpandableListAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Ids are plain positions. With hasStableIds true, a position is treated as the row's
         * identity.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return (long)childPosition;
        }

        public long getGroupId(int groupPosition) {
            return (long)groupPosition;
        }

        /**
         * This is only called for a child position that getChildrenCount allowed, so a region with
         * no stations is never looked up in children1.
         */
        public Object getChild(int groupPosition, int childPosition) {
            return children1.get(groupPosition).get(childPosition);
        }

        public Object  getGroup(int groupPosition) {
            return this.groups[groupPosition];
        }

        public int getGroupCount() {
            return this.groups.length;
        }

        public int getChildrenCount(int groupPosition) {
            // 該區域沒有自取點時沒有子項
            return children[groupPosition] == null ? 0 : children[groupPosition].length;
        }


        /**
         * True here means the position ids above are treated as stable across data changes.
         */
        public boolean hasStableIds() {
            return true;
        }

        /**
         * 一级菜单的视图
         * @param groupPosition 组索引
         * @param isExpanded 是否展开
         * @param convertView
         * @param parent
         **/
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Group rows reuse convertView through a ViewHolder kept in its tag. Text alignment
            // and padding are therefore set only once, when the row is first inflated.
            GoodsChargeInviteSiteFragment.MyExpandableListAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_goodscharge_ziqudianarea, parent, false);
                holder = new GoodsChargeInviteSiteFragment.MyExpandableListAdapter.ViewHolder();
                holder.charge_ziqudianarea_name_tv = (TextView) convertView.findViewById(R.id.googscharge_ziqudianarea_name_tv);
                holder.charge_ziqudianarea_name_iv = (ImageView) convertView.findViewById(R.id.googscharge_ziqudianarea_name_iv);
                holder.charge_ziqudianarea_name_tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.charge_ziqudianarea_name_tv.setPadding(UIUtils.dip2px(30), 0, 0, 0);
                convertView.setTag(holder);
            } else {
                holder = (GoodsChargeInviteSiteFragment.MyExpandableListAdapter.ViewHolder) convertView.getTag();
            }
            holder.charge_ziqudianarea_name_tv.setText(this.getGroup(groupPosition).toString());
            // Starts from the expanded image and switches to the second image only when the group
            // is collapsed. As a result, each bind sets the icon for the current state, even on a
            // recycled row.
            holder.charge_ziqudianarea_name_iv.setImageResource(R.mipmap.amlist_me_ic_next2x_xia);
            if(!isExpanded) {
                holder.charge_ziqudianarea_name_iv.setImageResource(R.mipmap.amlist_me_ic_next2x);
            }
            return convertView;
        }


        /**
         * 二级菜单视图
         * @param groupPosition
         * @param childPosition
         * @param isLastChild
         * @param convertView
         * @param parent
         * @return
         */
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView. That is why the
            // labels below only ever need to be switched to VISIBLE, and never reset.
            View child = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_child_goodscharge_ziqudianarea, parent, false);
            LinearLayout areaNameChildLin = (LinearLayout) child.findViewById(R.id.googscharge_ziqudianarea_name_child_lin);
            // Every child except the first gets 60dp of left padding.
            if(childPosition != 0) {
                areaNameChildLin.setPadding(UIUtils.dip2px(60), 0, 0, 0);
            }

            RelativeLayout click_layout= (RelativeLayout) child.findViewById(R.id.click_layout);
            TextView textName= (TextView) child.findViewById(R.id.googscharge_ziqudianarea_name_child_tv);
            TextView collect= (TextView) child.findViewById(R.id.item_child_goods_charge_ziqudian_area_collect);
            TextView recommends= (TextView) child.findViewById(R.id.item_child_goods_charge_ziqudian_area_recommends);
            // getAllowcollectHkToHk and getTui come straight from the XML text set in
            // loadExpressCom. An item is assumed to have both values set before the equals calls
            // run.
            ZiqudianMessage item = (ZiqudianMessage) this.getChild(groupPosition,childPosition);
            // Both labels start in the layout's own state and become visible only on an exact
            // match of "支持" or "true".
            if(item.getAllowcollectHkToHk().equals("支持")){
                collect.setVisibility(View.VISIBLE);
            }
            if(item.getTui().equals("true")){
                recommends.setVisibility(View.VISIBLE);
            }
            textName.setText(item.getName());
            // groupPosition and childPosition are final captures, so the listener resolves the
            // station that was bound to this row when it was tapped.
            click_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("调试", "groupPosition:" + groupPosition + "childPosition:" + childPosition);
                    // Looks the station up in the region lists rather than in children1. Both hold
                    // the same objects in the same sorted order, so the result matches the bound
                    // row.
                    ZiqudianMessage ziqudianMessage = getItemZiqudianMessage(groupPosition,childPosition);
                    Intent intent=new Intent(GoodsChargeInviteSiteFragment.this.getContext(), SalesroomRoomScrollingActivity1.class);
                    intent.putExtra("salesroom", ziqudianMessage.getName());
                    intent.putExtra("fix_compcode", ziqudianMessage.getId());
                    intent.putExtra("warehouse",warehouse);
                    startActivity(intent);
                }
            });
            return child;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * ExpandableListView calls this hook after a group opens. Every other group is then
         * collapsed, so at most one region is expanded at a time.
         */
        public void onGroupExpanded(int groupPosition) {
            for(int i = 0; i < mAdapter.getGroupCount(); ++i) {
                // The condition tests the group that was just expanded, which is true here, so in
                // effect every index except groupPosition is collapsed.
                if(groupPosition != i && mListView.isGroupExpanded(groupPosition)) {
                    mListView.collapseGroup(i);
                }
            }

        }

        /**
         * Builds a full-width TextView 40dp tall with 14sp text in the main text color.
         */
        private TextView getGenericView(int gravity) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(40));
            TextView textView = new TextView(this.mContext);
            textView.setLayoutParams(layoutParams);
            // 16 is Gravity.CENTER_VERTICAL, so the caller's horizontal gravity is combined with
            // vertical centering.
            textView.setGravity(gravity | 16);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            textView.setTextColor(UIUtils.getContext().getResources().getColor(R.color.buyupapp_bu_color_text_main));
            return textView;
        }

        private class ViewHolder {
            TextView charge_ziqudianarea_name_tv;
            ImageView charge_ziqudianarea_name_iv;

        }
    }

    /**
     *  解析自取點XML數據，按區域分組
     *
     * @param xml
     * @return 成功返回1，失敗返回-1
     */
    private int loadExpressCom(String xml) {
        // Parses the station XML with DOM and sorts each station into one of four region lists. It
        // returns 1 when the loop finishes, and -1 on any exception, such as malformed XML or a
        // missing child element.
        int mRet = -1;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbf.newDocumentBuilder();
            // The string is wrapped in a StringReader, so the parser reads it in memory without
            // any file or stream setup.
            Document doc = builder.parse(new InputSource(new StringReader(xml)));
            // 得到根元素
            Element root = doc.getDocumentElement();
            // getElementsByTagName matches "ziqudian" elements at any depth below the root, not
            // only direct children.
            NodeList ziqudianList = root.getElementsByTagName("ziqudian");

            // The lists are replaced before the loop, so each parse starts empty. After an
            // exception they keep whatever stations were added before the failure.
            listData_hkd = new ArrayList<ZiqudianMessage>();
            listData_jiulong = new ArrayList<ZiqudianMessage>();
            listData_xinjie = new ArrayList<ZiqudianMessage>();
            listData_shenzhen = new ArrayList<ZiqudianMessage>();
            for (int i = 0; i < ziqudianList.getLength(); i++) {
                Element ziqudianItem = (Element) ziqudianList.item(i);
                ziqudianMessage = new ZiqudianMessage();
                String id = ziqudianItem.getAttribute("id");
                // getAttribute returns an empty string when "id" is absent. Such a station is
                // dropped by the filter below.
                if (!StringUtils.isEmpty(id)) {
                    ziqudianMessage.setId(id);
                }

                //判断是自取还是派送
                // 如果是派送，就不显示
                Element psorzq= (Element) ziqudianItem.getElementsByTagName("psorzq").item(0);
                // The psorzq text is written to the static OrderClassify.ps, which is shared
                // beyond this fragment, so each parsed station overwrites it. The loop's last
                // station decides the final value, including a station that is then skipped.
                OrderClassify.ps = psorzq.getTextContent();
                // A station is kept only if it has an id, enabled_hktohk is exactly "true" and
                // psorzq is exactly "zq". A missing psorzq or enabled_hktohk element gives null
                // here, and the getTextContent call throws, which ends the whole parse with -1.
                Element serviceareaElement = (Element) ziqudianItem.getElementsByTagName("enabled_hktohk").item(0);
                String enabled_hktohk = (String) serviceareaElement.getTextContent();
                // 不支持香港到香港或不是自取點的直接跳過
                if(StringUtils.isEmpty(id)|| StringUtils.isEmpty(enabled_hktohk) || !enabled_hktohk.equals("true") || !OrderClassify.ps.equals("zq") ){
                    Log.d("debug", "海外仓不再合作的自取点ID--->>>" + id);
                    continue;
                }

                // Each of the following tags is read with item(0). If a kept station lacks any one
                // of them, the call on null throws, and the parse stops with -1 at that station.
                Element nameElement = (Element) ziqudianItem.getElementsByTagName("name").item(0);
                ziqudianMessage.setName(nameElement.getTextContent());

                Element areaElement = (Element) ziqudianItem.getElementsByTagName("area").item(0);
                ziqudianMessage.setArea(areaElement.getTextContent());


                Element enabledElement = (Element) ziqudianItem.getElementsByTagName("enabled").item(0);
                ziqudianMessage.setEnabled(enabledElement.getTextContent());


                Element enabled_hktohkElement = (Element) ziqudianItem.getElementsByTagName("enabled_hktohk").item(0);
                ziqudianMessage.setEnabled_hktohk(enabled_hktohkElement.getTextContent());


                Element showindexElement = (Element) ziqudianItem.getElementsByTagName("showindex").item(0);
                ziqudianMessage.setShowindex(showindexElement.getTextContent());

                Element firstweightElement = (Element) ziqudianItem.getElementsByTagName("firstweight").item(0);
                ziqudianMessage.setFirstweight(firstweightElement.getTextContent());
                Element showindexElement1 = (Element) ziqudianItem.getElementsByTagName("showindex").item(0);
                ziqudianMessage.setShowindex(showindexElement1.getTextContent());


                Element addweightElement = (Element) ziqudianItem.getElementsByTagName("addweight").item(0);
                ziqudianMessage.setAddweight(addweightElement.getTextContent());


                Element subchargeElement = (Element) ziqudianItem.getElementsByTagName("subcharge").item(0);
                ziqudianMessage.setSubcharge(subchargeElement.getTextContent());


                Element addressElement = (Element) ziqudianItem.getElementsByTagName("address").item(0);
                ziqudianMessage.setAddress(addressElement.getTextContent());


                Element dutytimeElement = (Element) ziqudianItem.getElementsByTagName("dutytime").item(0);
                ziqudianMessage.setDutytime(dutytimeElement.getTextContent());

                Element telElement = (Element) ziqudianItem.getElementsByTagName("tel").item(0);
                ziqudianMessage.setTel(telElement.getTextContent());

                Element freedayElement = (Element) ziqudianItem.getElementsByTagName("freeday").item(0);
                ziqudianMessage.setFreeday(freedayElement.getTextContent());

                Element chargeafterfreeElement = (Element) ziqudianItem.getElementsByTagName("chargeafterfree").item(0);
                ziqudianMessage.setChargeafterfree(chargeafterfreeElement.getTextContent());

                Element limitweightElement = (Element) ziqudianItem.getElementsByTagName("limitweight").item(0);
                ziqudianMessage.setLimitweight(limitweightElement.getTextContent());

                Element limitlenghtElement = (Element) ziqudianItem.getElementsByTagName("limitlenght").item(0);
                ziqudianMessage.setLimitlenght(limitlenghtElement.getTextContent());

                Element allowcollectElement = (Element) ziqudianItem.getElementsByTagName("allowcollect").item(0);
                ziqudianMessage.setAllowcollect(allowcollectElement.getTextContent());

                Element allowcollect_hktohkElement = (Element) ziqudianItem.getElementsByTagName("allowcollect_hktohk").item(0);
                ziqudianMessage.setAllowcollectHkToHk(allowcollect_hktohkElement.getTextContent());

                Element smsnoteElement = (Element) ziqudianItem.getElementsByTagName("smsnote").item(0);
                ziqudianMessage.setSmsnote(smsnoteElement.getTextContent());

                Element othernoteElement = (Element) ziqudianItem.getElementsByTagName("othernote").item(0);
                ziqudianMessage.setOthernote(othernoteElement.getTextContent());

                Element serviceareasElement = (Element) ziqudianItem.getElementsByTagName("servicearea").item(0);
                ziqudianMessage.setServicearea(serviceareasElement.getTextContent());

                Element noserviceElement = (Element) ziqudianItem.getElementsByTagName("noservicearea").item(0);
                ziqudianMessage.setNoservicearea(noserviceElement.getTextContent());

                Element ziqudianmapElement = (Element) ziqudianItem.getElementsByTagName("ziqudianmap").item(0);
                ziqudianMessage.setZiqudianmap(ziqudianmapElement.getTextContent());

                Element areaElement1 = (Element) ziqudianItem.getElementsByTagName("area").item(0);
                ziqudianMessage.setArea(areaElement1.getTextContent());

                Element shixiaoElement = (Element) ziqudianItem.getElementsByTagName("shixiao").item(0);
                ziqudianMessage.setShixiao(shixiaoElement.getTextContent());

                Element singleElement = (Element) ziqudianItem.getElementsByTagName("limitweight_single").item(0);
                ziqudianMessage.setLimitweight_single(singleElement.getTextContent());

                Element psorzqElement= (Element) ziqudianItem.getElementsByTagName("psorzq").item(0);
                ziqudianMessage.setPsorzq(psorzqElement.getTextContent());

                Element tuiElement= (Element) ziqudianItem.getElementsByTagName("tui").item(0);
                ziqudianMessage.setTui(tuiElement.getTextContent());

                // 自取點才有代收貨款的首重和續重
                String psorzqValue = ziqudianMessage.getPsorzq();
                // The filter above already required psorzq to be "zq", so this branch runs for
                // every kept station. Both collect weights are therefore required tags as well.
                if(!StringUtils.isEmpty(psorzqValue)) {
                    if (psorzqValue.equals("zq")) {
                        Element firstweightElement1= (Element) ziqudianItem.getElementsByTagName("firstweight_collect").item(0);
                        ziqudianMessage.setFirstweight_collect(firstweightElement1.getTextContent());

                        Element addweightElement1= (Element) ziqudianItem.getElementsByTagName("addweight_collect").item(0);
                        ziqudianMessage.setAddweight_collect(addweightElement1.getTextContent());
                    }
                }

                // getTextContent returns the text of all descendants, so area must be exactly one
                // of the four region names, with no extra whitespace, to be bucketed.
                String area2 = ziqudianMessage.getArea();
                String enabled1 = ziqudianMessage.getEnabled();
                String enabled_hktohk2 = ziqudianMessage.getEnabled_hktohk();

                // Any area value other than the four names below is silently dropped. For example,
                // " 九龍" with a leading space matches none of them.
                if (!StringUtils.isEmpty(enabled_hktohk2)&& enabled_hktohk2.equals("true") && !StringUtils.isEmpty(area2)) {
                    if(area2.equals("香港島")) {
                        listData_hkd.add(ziqudianMessage);
                    }else if(area2.equals("九龍")) {
                        listData_jiulong.add(ziqudianMessage);
                    }else if(area2.equals("新界")) {
                        listData_xinjie.add(ziqudianMessage);
                    }else if(area2.equals("深圳")) {
                        listData_shenzhen.add(ziqudianMessage);
                    }
                }
            }
            // This is only reached after every station has been processed, so 1 means the lists
            // are complete.
            mRet = 1;
        } catch (Exception e) {
            e.printStackTrace();
            mRet = -1;
        }
        return mRet;
    }

    /**
     *
     * @param groupPosition
     * @param childPosition
     * @return 自取点对象
     */
    public ZiqudianMessage getItemZiqudianMessage(int groupPosition,int childPosition){
        // Maps a group and child position to the station in the matching region list. Group 3
        // reads the Shenzhen list. A group outside 0 to 3 returns a new empty ZiqudianMessage, and
        // a child index out of range throws IndexOutOfBoundsException.
        ZiqudianMessage ziqudianMessage=new ZiqudianMessage();
        switch (groupPosition){
            case 0: ziqudianMessage= listData_hkd.get(childPosition);break;
            case 1: ziqudianMessage= listData_jiulong.get(childPosition);break;
            case 2: ziqudianMessage= listData_xinjie.get(childPosition);break;
            case 3: ziqudianMessage= listData_shenzhen.get(childPosition);break;
        }
        return ziqudianMessage;
    }

    /**
     * 初始化搜索框和搜索結果列表
     * @param view
     */
    private void initSearch(View view) {
        // Wires the search box, its clear button and the results RecyclerView. Search results
        // replace the expandable list in the same screen area until the clear button switches
        // back.
        editTextSearcher = (EditText) view.findViewById(R.id.activity_order_center_EditText_Searcher);
        imageViewClear = (ImageView)view. findViewById(R.id.activity_order_center_ImageView_Clear);
        mRecyclerView=(RecyclerView)view. findViewById(R.id.fragment_search_inviting_site_recycler_view);
        // Inflated against the RecyclerView's parent for correct layout params, but not attached.
        // The adapter attaches it only when a search finds nothing.
        final View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(),false);
        // The clear button follows these callbacks. afterTextChanged runs after onTextChanged, so
        // after any edit, deletions included, the button ends up visible.
        editTextSearcher.addTextChangedListener(new TextWatcher() {
            /**
             * 有新輸入的文字時顯示清空按鈕，否則隱藏
             * @param s
             * @param start
             * @param before
             * @param count
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted. A pure deletion gives 0 and
                // hides the button, but only until afterTextChanged runs.
                if(count>0){
                    imageViewClear.setVisibility(View.VISIBLE);
                }else{
                    imageViewClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            /**
             * 輸入框內容改變之後顯示清空按鈕
             * @param s  改变后输入框中所有的文本信息
             */
            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including a change to empty text.
                imageViewClear.setVisibility(View.VISIBLE);
            }
        });
        // 清空輸入框
        imageViewClear.setOnClickListener(v -> {
            // setText("") runs the watcher, and its afterTextChanged sets the button to VISIBLE.
            // That is why the INVISIBLE line below must come after this call.
            editTextSearcher.setText("");
            editTextSearcher.clearFocus();//失去焦点
            // Hides the button only after the text watcher has run. Moving this line above setText
            // would leave the button showing.
            imageViewClear.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // Hides the keyboard using the search field's window token, because the field has just
            // lost focus.
            InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editTextSearcher.getWindowToken(), 0);
        });
        //搜索监听
        editTextSearcher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_NULL starts a search. That is the action id sent for the Enter key, so
                // other editor actions such as a Search button are ignored.
                if(actionId== EditorInfo.IME_NULL){
                        mListView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        String nameLike = editTextSearcher.getText().toString();
                        // The query is the raw text typed, which can be empty. A null result is
                        // passed to setNewData and then gets the empty view.
                        searchResultList=SelectPOIUtils.getInstance().selectFromInvitingSiteCSTable(nameLike);
                        invitingSiteForCollaborateSalesroomAdapter.setNewData(searchResultList);
                        // The empty view is set only when nothing matched. Otherwise the adapter
                        // shows the matching rows.
                        if(searchResultList == null || searchResultList.size()<1){
                            invitingSiteForCollaborateSalesroomAdapter.setEmptyView(emptyView);
                        }
                    UIUtils.hideSoftInput(getActivity());
                }
                // Returning false lets the default Enter handling continue after the search.
                return false;
            }
        });
        //软键盘监听
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Clearing focus when the keyboard hides keeps the field from holding focus with
                // no keyboard on screen.
                editTextSearcher.clearFocus();

            }
        });
        //在recyclerView中初始化一个Adapter 类InvitingSiteForCollaborateSalesroomBean
        searchResultList=new ArrayList<>();
        // The adapter starts with an empty list and is created before any search can run. The
        // editor listener therefore always has a non-null adapter when the user presses Enter.
        invitingSiteForCollaborateSalesroomAdapter=new InvitingSiteForCollaborateSalesroomAdapter(searchResultList);
        invitingSiteForCollaborateSalesroomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvitingSiteForCollaborateSalesroomBean item = (InvitingSiteForCollaborateSalesroomBean) adapter.getItem(position);
                Intent intent=new Intent(GoodsChargeInviteSiteFragment.this.getContext(), SalesroomRoomScrollingActivity1.class);
                intent.putExtra("salesroom", item.getName());
                // The id is converted with String.valueOf so that "fix_compcode" is a String, as
                // in the expandable list's click path.
                intent.putExtra("fix_compcode", String.valueOf(item.getId()));
                intent.putExtra("warehouse",warehouse);
                startActivity(intent);


            }

        });
        //linearLayoutManager设置的是recyclerview 的方向

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);

        // A vertical LinearLayoutManager is set before the adapter, so the results are laid out as
        // a single column.
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(invitingSiteForCollaborateSalesroomAdapter);
    }

    /**
     * JSON replies are not handled here. The 0 returned is neither the 1 that nextActionOk acts on
     * nor the -1 used for failure.
     */
    @Override
    public int getResultDataOk(int request, JSONObject jsonObject, String result) {
        return 0;
    }

}
