/*
 * Fetches a remote XML file of pickup points, keeps the enabled "zq" entries with their name,
 * first weight, added weight and surcharge, lists them, and opens a detail fragment for a tapped
 * entry. initNetData() starts the request with this fragment as callback. getResultDataOk() keeps
 * the raw text in mDataListStr, and nextActionOk() parses it through loadExpressCom() into
 * listChargeHK, copies that into mDataList and calls show(). load() hands mDataList to check(),
 * and createLoadedView() binds listChargeHK to ChargeExpressAdapter. The fragment must be hosted
 * by GoodsChargePublicInternationalActivity, and its arguments bundle must be non-null for a parse
 * to succeed.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class GoodsChargeSFFragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, OkDataCallback {

    public static final String TAG = "GoodsChargeSFFragment";
    /**
     * Request code passed to OkHttpUtil and matched in both callbacks; results arriving under any
     * other code store and parse nothing.
     */
    private static final int REQUEST_EXPRESS_SF = 102;
    /**
     * Set in load() by casting the host activity, so hosting this fragment in any other activity
     * throws a ClassCastException there.
     */
    private GoodsChargePublicInternationalActivity goodsChargePublicInternationalActivity;
    /**
     * Replaced by a new list on every parse, and left partly filled if a parse throws midway,
     * which is why mDataList takes it only when loadExpressCom() returns 1.
     */
    private ArrayList<ZiqudianMessage> listChargeHK;
    /**
     * Always set to "HK" in createLoadedView(), so the region checks there always pass.
     */
    private String xadress;
    /**
     * Reassigned for each kept node, so after a parse it holds the last entry added to
     * listChargeHK.
     */
    private ZiqudianMessage ziqudianMessage;

    /**
     * Null until nextActionOk() stores a successful parse; when no node passes the filter it
     * becomes an empty list rather than null.
     */
    private ArrayList<ZiqudianMessage> mDataList;
    /**
     * Raw XML body from the last accepted response; parsed later in nextActionOk(), not when it
     * arrives.
     */
    private String mDataListStr;
    private ListView mListView;
    private ChargeExpressAdapter mAdapter;


    @Override
    protected LoadingPager.LoadResult load() {
        //获取activity
        goodsChargePublicInternationalActivity = (GoodsChargePublicInternationalActivity) getActivity();
        goodsChargePublicInternationalActivity.setMainTitle("收費介紹-順豐門市");

        // mDataList is still null here unless a parse has already succeeded, so what check() sees
        // depends on nextActionOk() having run.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        netData(REQUEST_EXPRESS_SF);
    }

    private void netData(int request) {
        try {
            // Passes this fragment as the callback, so the response comes back through
            // getResultDataOk() and nextActionOk() tagged with the request code; exceptions thrown
            // while starting the request are only printed.
            OkHttpUtil.getInstance().getData("https://www.parcel-shop.example/xmlfiles/expresscom_sfzq.xml", this, getActivity(), request, "xml", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeRefresh() {
        // Posts the work to the main thread so that show() and the toast run where views may be
        // touched; mDataList is left as it was.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                show();
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });


    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // Inflated with a null root, so layout parameters on the layout's root are not applied
        // against a parent.
        View view = inflater.inflate(R.layout.goodscharge_express_f, null);
        mListView = (ListView) view.findViewById(R.id.googschage_fragment_list);
        mListView.setOnItemClickListener(this);

        // With xadress fixed to "HK", only the null test on listChargeHK decides whether a list is
        // bound; before the first successful parse the list view stays empty.
        xadress = "HK";

        if (!StringUtils.isEmpty(xadress)) {
            if (xadress.equals("HK")) {
                if (listChargeHK != null) {
                    // The adapter is built once and keeps the list object it was given; later
                    // calls attach the same adapter again and ask it to redraw.
                    if (mAdapter == null) {
                        mAdapter = new ChargeExpressAdapter(listChargeHK);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }


        return view;
    }


    @Override
    public int getResultDataOk(int requestCode, JSONObject result, String note) {
        //xml的數據解析不需要
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode, Element ele, String note) {
        try {
            // An empty note returns -1 and stores nothing; a non-empty note returns 1 even when
            // the request code is unknown, e.g. code 102 with "<x/>" stores the text, while code
            // 99 stores nothing yet still returns 1.
            if (!StringUtils.isEmpty(note)) {
                switch (requestCode) {
                    case REQUEST_EXPRESS_SF:
                        mDataListStr = note;
                        break;
                    default:
                        break;
                }
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void nextActionOk(int requestcode, int result) {
        // NOTE 当result=ok时，执行下一步,获取到的数据，创建view
        try {
            // Parsing happens here rather than in getResultDataOk(). A failed parse leaves
            // mDataList null, so show() turns the pager to its error page, with no toast.
            if (1 == result) {

                // This branch runs only when result is 1, the value getResultDataOk() returns
                // after accepting a note.
                switch (requestcode) {
                    case REQUEST_EXPRESS_SF:
                        // An empty mDataListStr skips parsing, but show() below still runs with
                        // the current mDataList.
                        if (!StringUtils.isEmpty(mDataListStr)) {
                            // mDataList takes listChargeHK only when the whole document parsed;
                            // after a failure, mDataList keeps the value it had before.
                            if (1 == loadExpressCom(mDataListStr)) {
                                mDataList = listChargeHK;
                            }
                        }
                        //刷新界面
                        show();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 解析xml數據,獲取順豐
     */
    private int loadExpressCom(String xmlStr) {
        // Becomes 1 only if every node is walked without an exception; a missing child makes
        // item(0) return null and the following getTextContent() call throw, so one malformed node
        // fails the whole parse.
        int flag = -1;
        try {
            //1.找到xml解析器
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            //2.获取builder
            DocumentBuilder builder = factory.newDocumentBuilder();
            //3.指定解析的xml
            Document document = builder.parse(new InputSource(new StringReader(xmlStr)));
            //4.获取根目录
            Element documentElement = document.getDocumentElement();
            //5.在根目录下获取所有ziqudian节点
            NodeList childNodelist = documentElement.getElementsByTagName("ziqudian");
            //创建
            listChargeHK = new ArrayList<>();
            //遍历得到每个ziqudian标签
            for (int i = 0; i < childNodelist.getLength(); i++) {
                // getElementsByTagName() searches all descendants, so ziqudian elements nested at
                // any depth are visited, in document order.
                Element ziqudian_node = (Element) childNodelist.item(i);
                String id = ziqudian_node.getAttribute("id");
                // psorzq, enabled and arealine are read before the filter, so every ziqudian node
                // needs these children even if it is then skipped.
                String psorzq = ((Element) ziqudian_node.getElementsByTagName("psorzq").item(0)).getTextContent();
                String enabled = ((Element) ziqudian_node.getElementsByTagName("enabled").item(0)).getTextContent();
                String arealine = ((Element) ziqudian_node.getElementsByTagName("arealine").item(0)).getTextContent();

                // A node is kept only when id is non-empty, enabled is exactly "true" and psorzq
                // is exactly "zq"; for example, enabled "True" or psorzq "ps" drops the node.
                if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(enabled) && enabled.equals("true") && psorzq.equals("zq")) {
                    // A fresh object is built for each kept node, so list entries never share
                    // state.
                    ziqudianMessage = new ZiqudianMessage();
                    String name = ((Element) ziqudian_node.getElementsByTagName("name").item(0)).getTextContent();
                    ziqudianMessage.setName(name);
                    String firstweight_collect = ((Element) ziqudian_node.getElementsByTagName("firstweight_collect").item(0)).getTextContent();
                    ziqudianMessage.setFirstweight_collect(firstweight_collect);
                    String addweight_collect = ((Element) ziqudian_node.getElementsByTagName("addweight_collect").item(0)).getTextContent();
                    ziqudianMessage.setAddweight_collect(addweight_collect);
                    String subcharge = ((Element) ziqudian_node.getElementsByTagName("subcharge").item(0)).getTextContent();
                    ziqudianMessage.setSubcharge(subcharge);
                    String address = ((Element) ziqudian_node.getElementsByTagName("address").item(0)).getTextContent();
                    ziqudianMessage.setAddress(address);
                    String dutytime = ((Element) ziqudian_node.getElementsByTagName("dutytime").item(0)).getTextContent();
                    ziqudianMessage.setDutytime(dutytime);
                    String tel = ((Element) ziqudian_node.getElementsByTagName("tel").item(0)).getTextContent();
                    ziqudianMessage.setTel(tel);

                    String freeday = ((Element) ziqudian_node.getElementsByTagName("freeday").item(0)).getTextContent();
                    ziqudianMessage.setFreeday(freeday);
                    String chargeafterfree = ((Element) ziqudian_node.getElementsByTagName("chargeafterfree").item(0)).getTextContent();
                    ziqudianMessage.setChargeafterfree(chargeafterfree);
                    String limitweight = ((Element) ziqudian_node.getElementsByTagName("limitweight").item(0)).getTextContent();
                    ziqudianMessage.setLimitweight(limitweight);
                    String limitlenght = ((Element) ziqudian_node.getElementsByTagName("limitlenght").item(0)).getTextContent();
                    ziqudianMessage.setLimitlenght(limitlenght);
                    String allowcollect = ((Element) ziqudian_node.getElementsByTagName("allowcollect").item(0)).getTextContent();
                    ziqudianMessage.setAllowcollect(allowcollect);
                    String smsnote = ((Element) ziqudian_node.getElementsByTagName("smsnote").item(0)).getTextContent();
                    ziqudianMessage.setSmsnote(smsnote);
                    String othernote = ((Element) ziqudian_node.getElementsByTagName("othernote").item(0)).getTextContent();
                    ziqudianMessage.setOthernote(othernote);
                    String servicearea = ((Element) ziqudian_node.getElementsByTagName("servicearea").item(0)).getTextContent();
                    ziqudianMessage.setServicearea(servicearea);
                    String noservicearea = ((Element) ziqudian_node.getElementsByTagName("noservicearea").item(0)).getTextContent();
                    ziqudianMessage.setNoservicearea(noservicearea);
                    String ziqudianmap = ((Element) ziqudian_node.getElementsByTagName("ziqudianmap").item(0)).getTextContent();
                    ziqudianMessage.setZiqudianmap(ziqudianmap);
                    String limitweight_single = ((Element) ziqudian_node.getElementsByTagName("limitweight_single").item(0)).getTextContent();
                    ziqudianMessage.setLimitweight_single(limitweight_single);
                    String shixiao = ((Element) ziqudian_node.getElementsByTagName("shixiao").item(0)).getTextContent();
                    ziqudianMessage.setShixiao(shixiao);
                    String limitweight_lb = ((Element) ziqudian_node.getElementsByTagName("limitweight_lb").item(0)).getTextContent();
                    ziqudianMessage.setLimitweight_lb(limitweight_lb);
                    String limitweight_single_lb = ((Element) ziqudian_node.getElementsByTagName("limitweight_single_lb").item(0)).getTextContent();
                    ziqudianMessage.setLimitweight_single_lb(limitweight_single_lb);

                    // warehouse
                    Warehouse warehouse = (Warehouse) getArguments().getSerializable("warehouse");
                    // The warehouse comes from the fragment arguments and is read again for every
                    // kept node; getArguments() returning null throws and fails the parse, while a
                    // missing "warehouse" entry just leaves first and added weight unset.
                    if (warehouse != null) {
                        String shortcodes = warehouse.getShortcode();
                        int sflag = -1;
                        // A switch on a String throws if shortcode is null, which also fails the
                        // whole parse.
                        switch (shortcodes) {
                            case "us001":
                                sflag = 0;
                                break;
                            case "jp001":
                                sflag = 1;
                                break;
                            case "tw001":
                                sflag = 2;
                                break;
                            case "uk001":
                                sflag = 3;
                                break;
                            default:
                                break;
                        }
                        // sflag selects which pair of weight tags to read; for example, shortcode
                        // "jp001" gives sflag 1, so firstweight_jptohk and addweight_jptohk become
                        // the entry's first and added weight, while an unlisted shortcode leaves
                        // sflag at -1 and both unset.
                        switch (sflag) {
                            case 0:
                                String firstweight_ustohk = ((Element) ziqudian_node.getElementsByTagName("firstweight_ustohk").item(0)).getTextContent();
                                String addweight_ustohk = ((Element) ziqudian_node.getElementsByTagName("addweight_ustohk").item(0)).getTextContent();
                                ziqudianMessage.setFirstweight(firstweight_ustohk);
                                ziqudianMessage.setAddweight(addweight_ustohk);
                                break;
                            case 1:
                                String firstweight_jptohk = ((Element) ziqudian_node.getElementsByTagName("firstweight_jptohk").item(0)).getTextContent();
                                String addweight_jptohk = ((Element) ziqudian_node.getElementsByTagName("addweight_jptohk").item(0)).getTextContent();
                                ziqudianMessage.setFirstweight(firstweight_jptohk);
                                ziqudianMessage.setAddweight(addweight_jptohk);
                                break;
                            case 2:
                                String firstweight_twtohk = ((Element) ziqudian_node.getElementsByTagName("firstweight_twtohk").item(0)).getTextContent();
                                String addweight_twtohk = ((Element) ziqudian_node.getElementsByTagName("addweight_twtohk").item(0)).getTextContent();
                                ziqudianMessage.setFirstweight(firstweight_twtohk);
                                ziqudianMessage.setAddweight(addweight_twtohk);
                                break;
                            case 3:
                                String firstweight_eltohk = ((Element) ziqudian_node.getElementsByTagName("firstweight_eltohk").item(0)).getTextContent();
                                String addweight_eltohk = ((Element) ziqudian_node.getElementsByTagName("addweight_eltohk").item(0)).getTextContent();
                                ziqudianMessage.setFirstweight(firstweight_eltohk);
                                ziqudianMessage.setAddweight(addweight_eltohk);
                                break;
                            default:
                                break;
                        }
                    }

                    ziqudianMessage.setPsorzq(psorzq);
                    // arealine is read from the same node a second time, with the same result as
                    // the read before the filter.
                    String arealines = ((Element) ziqudian_node.getElementsByTagName("arealine").item(0)).getTextContent();
                    ziqudianMessage.setArealine(arealines);
                    // The area child must also exist, since a missing one throws here before the
                    // entry is added.
                    String areas = ((Element) ziqudian_node.getElementsByTagName("area").item(0)).getTextContent();
                    // Entries are added only after every lookup above has succeeded, so a node
                    // that throws is never added.
                    listChargeHK.add(ziqudianMessage);
                }

            }
            //加载数据已经创建成功
            flag = 1;
        } catch (Exception e) {
            // Any parse or lookup failure ends the loop here with flag still -1 and listChargeHK
            // holding only the entries built so far.
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Takes the tapped entry from the adapter by position, passes it as a Serializable under
     * "destination_note_data" to a new detail fragment, and asks the host activity to switch to it
     * under a fixed tag.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //获取的数据
        ZiqudianMessage zngzq = (ZiqudianMessage) parent.getAdapter().getItem(position);
        //传值
        Bundle bundle = new Bundle();
        bundle.putSerializable("destination_note_data", zngzq);
        //实例化
        GoodsChargeZngzqItemDetailFragment detailFragment = new GoodsChargeZngzqItemDetailFragment();
        detailFragment.setArguments(bundle);
        //切换
        ((GoodsChargePublicInternationalActivity) getActivity()).setToStartFragment(detailFragment, "goodsCharge_zngzq_itemDetail_fragment");
    }

    /**
     * 順豐門市收費列表Adapter
     */
    private class ChargeExpressAdapter extends BaseAdapter {

        /**
         * The same list object that was passed in, read on every call, so changes to it appear
         * after notifyDataSetChanged().
         */
        private List<ZiqudianMessage> mDataList;

        public ChargeExpressAdapter(List<ZiqudianMessage> mDataList) {
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself, so ids change when entries move.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A row is inflated only when no recycled view is offered; its four TextViews are
            // cached in a ViewHolder stored as the view's tag, so recycled rows skip
            // findViewById().
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_express, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.googscharge_expressnum = (TextView) convertView.findViewById(R.id.googscharge_expressnum);
                viewHolder.googscharge_firstweight = (TextView) convertView.findViewById(R.id.googscharge_firstweight);
                viewHolder.googscharge_addweight = (TextView) convertView.findViewById(R.id.googscharge_addweight);
                viewHolder.googscharge_subcharge = (TextView) convertView.findViewById(R.id.googscharge_subcharge);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // All four texts are set on every bind, so a recycled row never shows another entry's
            // values.
            viewHolder.googscharge_expressnum.setText(mDataList.get(position).getName());
            viewHolder.googscharge_firstweight.setText(mDataList.get(position).getFirstweight());
            viewHolder.googscharge_addweight.setText(mDataList.get(position).getAddweight());
            viewHolder.googscharge_subcharge.setText(mDataList.get(position).getSubcharge());

            return convertView;
        }


        /**
         * Holds the four TextViews of one row; it is tied to that row through setTag() and read
         * back with getTag().
         */
        private class ViewHolder {
            TextView googscharge_expressnum;
            TextView googscharge_firstweight;
            TextView googscharge_addweight;
            TextView googscharge_subcharge;
        }
    }

}
