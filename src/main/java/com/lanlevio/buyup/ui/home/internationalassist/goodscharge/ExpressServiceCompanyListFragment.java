/*
 * Downloads an XML list of pickup points, keeps only the text of each one's name element, and
 * shows those names in a vertical RecyclerView. initNetData sends the request tagged with
 * REQUEST_CODE_GET_DATA. The parsed-element callback then fills expressCompanyList, and
 * nextActionOk calls show(); load() hands that same list to check(). createLoadedView binds the
 * adapter to whatever list exists at that moment.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ExpressServiceCompanyListFragment extends LoadingBaseFragment implements OkDataCallback{

    private List<String> expressCompanyList;
    /**
     * Request code sent with the download and matched in getResultDataOk. A callback for any other
     * request leaves the list untouched and returns 0.
     */
    private static final int REQUEST_CODE_GET_DATA=500;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(expressCompanyList);
    }

    @Override
    protected void initNetData() {
        String mExpressCompanyListUrl="https://www.parcel-shop.example/xmlfiles/expresscom_hk.xml";
        OkHttpUtil.getInstance().getData(mExpressCompanyListUrl, this, getActivity(), REQUEST_CODE_GET_DATA, "xml", false);
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View expressCompanyListView=inflater.inflate(R.layout.fragment_express_service_company_list,null);
        RecyclerView expressCompanyListRecyclerView=expressCompanyListView.findViewById(R.id.fragment_express_service_company_list_recycler_view);
        expressCompanyListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        // The list stays null until a response is parsed, so an empty list is swapped in to give
        // the adapter a non-null data source.
        if(expressCompanyList==null){
            expressCompanyList=new ArrayList<>();
        }
        ExpressCompanyListAdapter expressCompanyListAdapter=new ExpressCompanyListAdapter(expressCompanyList);
        expressCompanyListRecyclerView.setAdapter(expressCompanyListAdapter);
        return expressCompanyListView;
    }


    @Override
    public void closeRefresh() {
    }

    @Override
    public int getResultDataOk(int total, Element element, String errorMessage) {
        if(total==REQUEST_CODE_GET_DATA){
            NodeList zqdlist=element.getElementsByTagName("ziqudian");
            // Each response builds a fresh list that replaces any earlier one, so repeated loads
            // never add duplicates. One entry is added per ziqudian element, in document order,
            // taken from its first name descendant.
            expressCompanyList=new ArrayList<>();
            for (int i=0;i<zqdlist.getLength();i++){
                Element aElement = (Element) zqdlist.item(i);
                Element zqdnameEle= (Element) aElement.getElementsByTagName("name").item(0);
                String zqdname=zqdnameEle.getTextContent();
                expressCompanyList.add(zqdname);
            }
            return 1;
        }
        return 0;
    }

    @Override
    public int getResultDataOk(int total, JSONObject jsonObject, String errorMessage) {
        return 0;
    }

    @Override
    public void nextActionOk(int total, int index) {
        // show() is called for every request code and result value, not only after a successful
        // parse.
        show();
    }

    public class ExpressCompanyListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ExpressCompanyListAdapter(@Nullable List<String> data) {
            super(R.layout.item_cn_to_hk_delivery_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_cn_to_hk_delivery_typ_textView,item);
        }
    }

}
