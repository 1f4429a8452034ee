/*
 * Shows a numbered list of help topics read from an XML index, and opens the chosen topic's
 * content in a new fragment. On load, netData either reads a cached copy of the index from disk or
 * requests it through OkHttpUtil with this fragment as the callback. Both routes end in
 * getResultDataOk, which parses the text into mDataList, and then nextActionOk, which builds or
 * refreshes the adapter. nextActionOk acts only when the parse step returned 1. A click packs the
 * topic's url and id into arguments for Qiyuexize_helpcontent_fragment and asks the hosting
 * activity to swap it in; the chinaOrOversea argument decides which activity class that is.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.HelpTitleXmlInfo;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.parsxml.ParsXml;
import com.lanlevio.buyup.utils.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class Qiyuexize_helpList_fragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener,OkDataCallback {
    private ListView mListView;
    private InfoAdapter infoAdapter;
    private int mType;
    /**
     * Null until an index has been parsed, and replaced by a new list on each successful parse.
     */
    private ArrayList<HelpTitleXmlInfo> mDataList;
    /**
     * Request code passed through both loading routes and checked in both callbacks, so a body
     * tagged with another code is not parsed.
     */
    private static final int REQUEST_HELPLIST_INFO=130;
    /**
     * Set in onActivityCreated and cast to the host activity type on item clicks, so clicks depend
     * on that having run.
     */
    public FragmentActivity mActivity;
    /**
     * Raw XML text of the last index handled, kept exactly as it was received or read.
     */
    private String bd_xmltw;
    //0 是中国，1 是海外
    private int chinaOrOversea=0;



    @Override
    protected LoadingPager.LoadResult load() {
        // Passes the current list to the base class check to get the page state; before any parse
        // the list is still null.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        netData(REQUEST_HELPLIST_INFO);

    }



    // Uses the cached XML file if present, otherwise downloads it
    private void netData(int requestCode) {
        // Read on every load; when the key is missing, getInt gives 0, which routes clicks to
        // NormalPublicForFragmentActivity.
        chinaOrOversea = getArguments().getInt("chinaOrOversea");
        String url = "https://help.shop.example/xml/help_title.xml";
        // FileUtil returns the cached copy for this url, or null when there is none; null sends
        // the request to the network instead.
        File file = FileUtil.isExistXmlFile(url,getContext());
        if(file != null){
            try {
                FileReader fileReader = new FileReader(file);
                BufferedReader buffReader = new BufferedReader(fileReader);
                StringBuilder strBuilder = new StringBuilder();
                String line = null;
                // Line breaks are dropped, so the text handed on is the file's lines joined end to
                // end.
                while ((line = buffReader.readLine()) != null)
                    strBuilder.append(line);
                DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = builderFactory.newDocumentBuilder();
                // The file is parsed a second time into a DOM only to supply the root element;
                // getResultDataOk ignores the root and parses the string.
                Document document = db.parse(file);

                // Runs the parse step and then the display step directly on the cached text, then
                // returns so that no download follows.
                int result = getResultDataOk(requestCode,document.getDocumentElement(),strBuilder.toString());
                nextActionOk(requestCode,result);
                return;

            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }else {
            // Asks for the XML as text; the reply comes back through this fragment's
            // OkDataCallback methods.
            OkHttpUtil.getInstance().getData(url,this,getActivity(),requestCode,"xml",false);
        }

    }



    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.qiyuexize_helplist,null);
        mListView = (ListView) view.findViewById(R.id.qiyuexize_helplist_info_list);
        mListView.setOnItemClickListener(this);
        mType = getArguments().getInt("infoTyte");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept for the cast in onItemClick.
        mActivity = getActivity();
    }


    @Override
    public int getResultDataOk(int requestFlag, JSONObject jsonObject,String result) {
        // Only XML is requested here, so the JSON variant parses nothing; nextActionOk does
        // nothing with 0.
        return 0;
    }

    @Override
    public int getResultDataOk(int requestFlag, Element root,String result) {
        try{
            // An empty body returns -1 without touching mDataList.
            if (!StringUtils.isEmpty(result)){
                if(requestFlag==REQUEST_HELPLIST_INFO){
                    bd_xmltw = result;
                    LogUtils.i(bd_xmltw.toString());
                    if(bd_xmltw != null){
                        // ParsXml turns the index text into topic entries; the cast expects it to
                        // return an ArrayList.
                        mDataList = (ArrayList<HelpTitleXmlInfo>) new ParsXml().helpTieleXmLPars(bd_xmltw);
                    }
                    // Reading item 0 makes an empty topic list throw, and the catch below turns
                    // that into -1, so an empty index never reaches the display step.
                    LogUtils.i("mDataList"+mDataList.get(0).getHelpTitleName());
                }
            }else{
                return -1;
            }

        }catch (Exception e){
            return -1;
        }
        // A non-empty body with any other request code also returns 1, even though nothing was
        // parsed.
        return 1;
    }


    @Override
    public void nextActionOk(int requestFlag, int result) {
        try {
        if(result == 1){
            if(requestFlag == REQUEST_HELPLIST_INFO){
                if(mDataList != null){
                    // The loaded view is shown first; the adapter is created only once, and later
                    // results only notify it.
                    show();
                    if(infoAdapter == null){
                        infoAdapter = new InfoAdapter(mDataList);
                        mListView.setAdapter(infoAdapter);
                    }else{
                        infoAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        }catch (Exception e){
            LogUtils.i("解析XML错误!"+e.toString());
        }
    }
    @Override
    public void closeRefresh() {
        // Posted to the main thread because it updates views and shows a toast: it reveals the
        // page and reports a network error.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                show();
                UIUtils.showToastSafe("當前網絡出錯!",getActivity());
            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HelpTitleXmlInfo info = (HelpTitleXmlInfo) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        // Qiyuexize_helpcontent_fragment loads its content from the url key; no openType is put
        // in, so that fragment reads 0.
        bundle.putString("helpinfoTyteURL",info.getUrl());
        bundle.putString("helpinfoTyteID",info.getIno());

        Qiyuexize_helpcontent_fragment contentFragmet = new Qiyuexize_helpcontent_fragment();
        contentFragmet.setArguments(bundle);
        // 0 uses NormalPublicForFragmentActivity and any other value uses
        // NormalPublicForFragmentActivity1; both branches do the same replace and titling.
        if (chinaOrOversea==0){
            NormalPublicForFragmentActivity activity = ((NormalPublicForFragmentActivity)mActivity);
            activity.setToStartReplaceFragment(contentFragmet, "qiyue_helpcontent_f");
            // Ids 1, 2 and 3 get fixed titles, and any other id leaves the activity title
            // unchanged; a null id would throw here.
            if(info.getIno().equals("1")){
                activity.setMainTitle("獲得積分");
            }
            if(info.getIno().equals("2")){
                activity.setMainTitle("獲得現金券");
            }
            if(info.getIno().equals("3")){
                activity.setMainTitle("會員編號");
            }
        }else {
            NormalPublicForFragmentActivity1 activity1 = ((NormalPublicForFragmentActivity1)mActivity);
            activity1.setToStartReplaceFragment(contentFragmet, "qiyue_helpcontent_f");
            if(info.getIno().equals("1")){
                activity1.setMainTitle("獲得積分");
            }
            if(info.getIno().equals("2")){
                activity1.setMainTitle("獲得現金券");
            }
            if(info.getIno().equals("3")){
                activity1.setMainTitle("會員編號");
            }
        }

    }



    /**
     * Wraps the list it is given without copying it; positions map directly to list indices.
     */
    private class InfoAdapter extends BaseAdapter {
        private List<HelpTitleXmlInfo> mDataList;
        public InfoAdapter(List<HelpTitleXmlInfo> mDataList){
            this.mDataList = mDataList;
        }
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public HelpTitleXmlInfo getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow row order, not the topics themselves.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused; the holder stored in the tag avoids repeated
            // findViewById calls.
            if(convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_qiyuexize_helplistcontent,parent,false);
                holder = new ViewHolder();
                holder.titleTv = (TextView)convertView.findViewById(R.id.qiyuexize_helplist_item_tv);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Numbers rows from 1: position 0 with the title Points shows 1.Points.
            int num = position+1;
            holder.titleTv.setText(num+"."+mDataList.get(position).getHelpTitleName());
            return convertView;
        }

        private class ViewHolder{
            TextView titleTv;
        }

    }
}
