/*
 * Loads one help page's question-and-answer XML and shows it as an expandable list of question
 * rows with their answers. The url comes from the helpinfoTyteURL argument, and openType picks one
 * of two parse formats: QuestionData for 0 and QuestionData1 for 1, each with its own list field
 * and adapter. netData reads a cached file or starts a download; either way getResultDataOk parses
 * the text into the list that matches openType. nextActionOk then attaches or refreshes the
 * matching adapter. load reports the page state from that same list, and closeRefresh reveals the
 * page with an error toast.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.QuestionData;
import com.lanlevio.buyup.domain.QuestionData1;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.parsxml.ParsXml;
import com.lanlevio.buyup.utils.FileUtil;
import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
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

public class Qiyuexize_helpcontent_fragment extends LoadingBaseFragment implements OkDataCallback {
    /**
     * Set in createLoadedView; nextActionOk needs it before it can attach an adapter.
     */
    private ActionSlideExpandableListView mListView;
    /**
     * Filled only when openType is 0; otherwise it stays null.
     */
    private ArrayList<QuestionData> mDataList;
    /**
     * Filled only when openType is 1; otherwise it stays null.
     */
    private ArrayList<QuestionData1> mDataList1;
    private HelpAllAdapter infoAdapter;
    private HelpAllAdapter1 infoAdapter1;
    private String bd_xmltw;//xml帮助内容文本文件
    private static final int REQUEST_QUESTION_INFO=100;
    /**
     * Stays 0 until netData reads the openType argument; every later step branches on it, and
     * values other than 0 or 1 leave both lists null.
     */
    private int openType = 0;

    @Override
    protected LoadingPager.LoadResult load() {

        // Picks the list for the current openType and passes it to the base class check: 0 selects
        // mDataList and any other value selects mDataList1.
        if(openType == 0){
            Log.d("调试", "Type=0,数组大小:"+mDataList.size());
            return check(mDataList);
        }else{
            Log.d("调试", "Type=1,数组大小:"+mDataList1.size());
            return check(mDataList1);
        }


    }

    @Override
    protected void initNetData() {
        netData(REQUEST_QUESTION_INFO);
    }
    // Uses the cached XML file if present, otherwise downloads it
    private void netData(int requestCode) {
        // The url comes from the topic clicked in Qiyuexize_helpList_fragment; a missing openType
        // key gives 0, as it does with arguments built there.
        String url = getArguments().getString("helpinfoTyteURL");
        openType = getArguments().getInt("openType");
        // Null from FileUtil means there is no cached copy, so the file is requested from the
        // network instead.
        File file = FileUtil.isExistXmlFile(url,getContext());
        if(file != null){
            try {
                FileReader fileReader = new FileReader(file);
                BufferedReader buffReader = new BufferedReader(fileReader);
                StringBuilder strBuilder = new StringBuilder();
                String line = null;
                // Lines are joined with no separator, so real line breaks in the file do not reach
                // the answers; only escaped sequences in the text become newlines, in the
                // adapters.
                while ((line = buffReader.readLine()) != null)
                    strBuilder.append(line);
                DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = builderFactory.newDocumentBuilder();
                // The root element exists only for the callback signature; getResultDataOk parses
                // the string, not this DOM.
                Document document = db.parse(file);

                // The parse and display steps run directly here, and the method returns so that no
                // download starts.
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
            // The reply reaches getResultDataOk and nextActionOk through this fragment's
            // OkDataCallback methods.
            OkHttpUtil.getInstance().getData(url,this,getActivity(),requestCode,"xml",false);
        }

    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.qiyuexize_helpcontent,null);
        mListView = (ActionSlideExpandableListView) view.findViewById(R.id.qiyuexize_helpinfo_list);
        mListView.setBackgroundColor(getResources().getColor(R.color.white));
        return view;
    }
    @Override
    public int getResultDataOk(int requestFlag, JSONObject jsonObject,String result) {
        // Only XML is requested, so the JSON path parses nothing and returns 0, which nextActionOk
        // ignores.
        return 0;
    }

    @Override
    public int getResultDataOk(int requestFlag, Element root,String result) {
        try{
            // An empty body returns -1 and leaves both lists as they were.
            if (!StringUtils.isEmpty(result)){
                if(requestFlag==REQUEST_QUESTION_INFO){
                    bd_xmltw = result;
                    LogUtils.i(bd_xmltw.toString());
                    if(bd_xmltw != null){
                        // Encoded as UTF-8, the encoding the parser reads.
                        byte[] data = bd_xmltw.getBytes(StandardCharsets.UTF_8);
                        // ParsXml's question parsers take a stream, so the text is wrapped back
                        // into bytes.
                        ByteArrayInputStream is = new ByteArrayInputStream(data);
                        ParsXml mparsXml = new ParsXml();
                        // The stream goes to just one parser; any openType besides 0 or 1 parses
                        // nothing yet still returns 1.
                        if (openType==0){
                            mDataList = (ArrayList<QuestionData>) mparsXml.questionPars(is);
                        }else if (openType==1){
                            mDataList1 = (ArrayList<QuestionData1>) mparsXml.questionPars1(is);
                        }

                    }
                }
            }else{
                return -1;
            }

        }catch (Exception e){
            e.printStackTrace();
            // Any parse failure prints the trace and returns -1, so nextActionOk shows nothing.
            return -1;
        }
        return 1;
    }

    @Override
    public void nextActionOk(int requestFlag, int result) {
        try {
            if(result == 1){
                if(requestFlag == REQUEST_QUESTION_INFO){
                    // Only the adapter that matches openType is built; the two adapters render
                    // rows the same way and differ only in item type.
                    if (openType==0){
                        if(mDataList != null){
                            // The page is shown only when the matching list exists, and before its
                            // adapter is set or refreshed.
                            show();
                            if(infoAdapter == null){
                                infoAdapter = new HelpAllAdapter(mDataList);
                                mListView.setAdapter(infoAdapter);
                            }else{
                                infoAdapter.notifyDataSetChanged();
                            }
                        }
                    }else if (openType==1){
                        if(mDataList1 != null){
                            show();
                            if(infoAdapter1 == null){
                                infoAdapter1 = new HelpAllAdapter1(mDataList1);
                                if (mListView==null){
                                    Log.d("调试", "mListView是空的");
                                }
                                mListView.setAdapter(infoAdapter1);
                            }else{
                                infoAdapter1.notifyDataSetChanged();
                            }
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
        // Runs on the main thread because it touches views: it reveals the page and shows a
        // network-error toast.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                show();
                UIUtils.showToastSafe("當前網絡出錯!",getActivity());
            }
        });
    }
    /**
     * Renders QuestionData rows and keeps the given list without copying it.
     */
    private class HelpAllAdapter extends BaseAdapter {
        private List<QuestionData> mDataList;
        public HelpAllAdapter(List<QuestionData> mDataList){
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_question,parent,false);
                holder = new ViewHolder();
                holder.questionTv = (TextView)convertView.findViewById(R.id.question_q_tv);
                holder.answerTv = (TextView)convertView.findViewById(R.id.question_a_tv);
                holder.question_q_title = (TextView)convertView.findViewById(R.id.question_q_title);
                holder.question_a_title = (TextView)convertView.findViewById(R.id.question_a_title);
                holder.question_a_right_iv = (ImageView)convertView.findViewById(R.id.question_a_right_iv);
                // The divider is made visible once, at inflation; reused rows keep that state.
                convertView.findViewById(R.id.question_a_tv_divrler).setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Both heading views are hidden on every bind, so a reused row never shows them.
            holder.question_q_title.setVisibility(View.GONE);
            holder.question_a_title.setVisibility(View.GONE);
            holder.questionTv.setText(mDataList.get(position).question);
            String str = mDataList.get(position).answer;
            // Turns the literal text backslash-r-backslash-n into a real newline, removes every
            // run of spaces, even single spaces between words, and trims. For example, Tap, two
            // spaces, here, the escape, a space and next becomes Taphere, a newline, then next. A
            // null answer throws here.
            str = str.replace("\\r\\n","\n").replaceAll(" +", "").trim();

            holder.answerTv.setText(str);
            // Every row gets the same arrow icon.
            holder.question_a_right_iv.setImageResource(R.mipmap.amlist_me_ic_next2x);
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, as in the other adapter.
            return position;
        }

        private class ViewHolder{
            TextView questionTv, answerTv, question_q_title, question_a_title;
            ImageView question_a_right_iv;
        }

    }

    /**
     * Uses the same row layout, holder and text cleanup as HelpAllAdapter, but for QuestionData1
     * items, so any change to row rendering has to be made in both.
     */
    private class HelpAllAdapter1 extends BaseAdapter {
        private List<QuestionData1> mDataList;
        public HelpAllAdapter1(List<QuestionData1> mDataList){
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_question,parent,false);
                holder = new ViewHolder();
                holder.questionTv = (TextView)convertView.findViewById(R.id.question_q_tv);
                holder.answerTv = (TextView)convertView.findViewById(R.id.question_a_tv);
                holder.question_q_title = (TextView)convertView.findViewById(R.id.question_q_title);
                holder.question_a_title = (TextView)convertView.findViewById(R.id.question_a_title);
                holder.question_a_right_iv = (ImageView)convertView.findViewById(R.id.question_a_right_iv);
                // As in HelpAllAdapter, the divider is switched on only when a row is first
                // inflated.
                convertView.findViewById(R.id.question_a_tv_divrler).setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.question_q_title.setVisibility(View.GONE);
            holder.question_a_title.setVisibility(View.GONE);
            holder.questionTv.setText(mDataList.get(position).question);
            String str = mDataList.get(position).answer;
            // Same cleanup as HelpAllAdapter: escaped line-break text becomes newlines, all spaces
            // are removed and the ends are trimmed.
            str = str.replace("\\r\\n","\n").replaceAll(" +", "").trim();

            holder.answerTv.setText(str);
            holder.question_a_right_iv.setImageResource(R.mipmap.amlist_me_ic_next2x);
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder{
            TextView questionTv, answerTv, question_q_title, question_a_title;
            ImageView question_a_right_iv;
        }
    }
}
