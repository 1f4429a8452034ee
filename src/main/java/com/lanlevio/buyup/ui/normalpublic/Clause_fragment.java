/*
 * Shows a numbered list of clause texts taken from an XML document. initNetData reads the url and
 * openType arguments. If FileUtil finds a local copy of the document it is read and parsed at
 * once; otherwise OkHttpUtil downloads it with this fragment as the callback. getResultDataOk
 * parses the text into InfoData sections when openType is 0 or into OverseaInfoData items when it
 * is 1. nextActionOk then copies one section's child strings into mDataList, calls show(), and
 * binds InfoAdapter to the ListView. load() reports the pager state from mDataList.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.InfoData;
import com.lanlevio.buyup.domain.OverseaInfoData;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.parsxml.ParsXml;
import com.lanlevio.buyup.utils.CacheUtils;
import com.lanlevio.buyup.utils.FileUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class Clause_fragment extends LoadingBaseFragment implements OkDataCallback {
    private static final int REQUEST_ClAUSE_INFO = 100;
    private ListView mListView;
    private InfoAdapter infoAdapter;
    private String clause_info;
    /**
     * Raw XML text of the last successful response; it is the input that getResultDataOk parses.
     */
    private String bd_xmltw;
    /**
     * Sections parsed when openType is 0; the element at index mType-1 supplies the shown rows.
     */
    private ArrayList<InfoData> mDataListAll;
    /**
     * Items parsed when openType is 1; only the first element's children are shown.
     */
    private ArrayList<OverseaInfoData> mDataListAll1;
    /**
     * Section index taken from the infoTyte argument in createLoadedView.
     */
    private int mType;
    private int openType;
    private ArrayList<String> mDataList1;
    private ArrayList<String> mDataList;

    @Override
    protected LoadingPager.LoadResult load() {
        // The pager's state comes from check(mDataList), so it depends on whether nextActionOk has
        // filled the list yet.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        String url = getArguments().getString("url");
        // openType is read before the request starts, because parsing and list selection both
        // branch on it.
        openType = getArguments().getInt("openType");
        netData(REQUEST_ClAUSE_INFO, url);
    }

    private void netData(int requestcode, String urlXmlpath) {
        // A null or empty url falls back to a fixed default XML address.
        if ((urlXmlpath == null) || (urlXmlpath.equals("")))
            urlXmlpath = "https://shop.example/xml/info.xml";

        File file = FileUtil.isExistXmlFile(urlXmlpath, getContext()); //判断本地工程中是否存在该文件
        if (file != null) {  //存在，则读取本地工程中的该文件
            try {
                Document document;
                FileReader fileReader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                // readLine drops line endings, so the text passed on is all the lines joined
                // together.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // With entity expansion off, entity references in the document are not replaced by
                // their values in the DOM.
                factory.setExpandEntityReferences(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                document = builder.parse(file);
                Element element = document.getDocumentElement();
                // The local path calls the same result and next-action methods as a download
                // would, with the text and this request code.
                nextActionOk(requestcode, getResultDataOk(requestcode, element, stringBuilder.toString()));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        } else {
            // The last two arguments tell OkHttpUtil the response format ("xml") and pass false
            // for its final flag.
            OkHttpUtil.getInstance().getData(urlXmlpath, this, getActivity(), requestcode, "xml", false);  //不存在则下载远程文件
        }
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.clause_info_thirdlist, null);
        mListView = (ListView) view.findViewById(R.id.clause_info_list);

        //接收值
        Bundle arguments = getArguments();
        // The argument key is spelled infoTyte, and callers must use that spelling.
        mType = arguments.getInt("infoTyte");
        LogUtils.i("Clause_fragment數值"+mType);

        return view;
    }

    @Override
    public int getResultDataOk(int requestcode, Element mDoc, String result_xmltw) {

        // Returns 1 for any non-empty text whatever the request code, and -1 for empty text or any
        // exception during parsing. Only 1 lets nextActionOk build the list.
        try {
            if (!StringUtils.isEmpty(result_xmltw)) {
                switch (requestcode) {
                    case REQUEST_ClAUSE_INFO:
                        CacheUtils.putString(UIUtils.getContext(), clause_info, result_xmltw);
                        bd_xmltw = result_xmltw;
                        LogUtils.i(bd_xmltw.toString());
                        if (bd_xmltw != null) {
                            InputStream in = null;
                            // The text is turned back into UTF-8 bytes because the ParsXml methods
                            // read from an InputStream.
                            byte[] xmlByte = bd_xmltw.getBytes(StandardCharsets.UTF_8);
                            in = new ByteArrayInputStream(xmlByte);
                            ParsXml parsXml = new ParsXml();
                            // When openType is neither 0 nor 1 nothing is parsed, but the method
                            // still returns 1.
                            if (openType == 0) {
                                mDataListAll = (ArrayList<InfoData>) parsXml.wulianPars(in);
                            } else if (openType == 1) {
                                mDataListAll1 = (ArrayList<OverseaInfoData>) parsXml.overseaInfoDataParse(in);
                                Iterator<OverseaInfoData> iterator =mDataListAll1.iterator();
                                while(iterator.hasNext()){
                                    Log.d("调试","海外注意事项数据打印:"+iterator.next().getId());
                                }
                            }
                        }

                        break;
                    default:

                        break;
                }
                return 1;
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    @Override
    public int getResultDataOk(int requestcode, JSONObject mDoc, String result_json) {
        // The JSON overload always returns 0, which nextActionOk ignores.
        return 0;
    }

    @Override
    public void nextActionOk(int action, int flag) {
        // Acts only on flag 1 for REQUEST_ClAUSE_INFO; any other flag or action leaves the list
        // untouched.
        if (1 == flag) {
            switch (action) {
                case REQUEST_ClAUSE_INFO:
                    try {
                        if (openType == 0) {
                            if (mDataListAll != null) {
                                mDataList = new ArrayList<>();
                                // Section mType is loaded first when present, then the list is
                                // cleared and refilled from section mType-1, so infoTyte 1 shows
                                // the first section. If mType is negative the first get throws and
                                // the catch below only logs it.
                                if (mType < mDataListAll.size())
                                    mDataList.addAll(mDataListAll.get(mType).getChilds());
                                LogUtils.i("mtype數值"+mType);
                                show();
                                    mDataList.clear();
                                    if ((mType-1 >=0)&&(mDataListAll.size()>=mType))
                                            mDataList.addAll(mDataListAll.get(mType-1).getChilds());
                                    if (infoAdapter == null) {
                                        infoAdapter = new InfoAdapter(mDataList);
                                        mListView.setAdapter(infoAdapter);
                                    } else {
                                        infoAdapter.notifyDataSetChanged();
                                    }
                            }


                        } else if (openType == 1) {
                            if (mDataListAll1 != null) {
                                mDataList = new ArrayList<>();
                                // Only the first item's children are shown. An empty parsed list
                                // makes get(0) throw, and the catch only logs it, so no list is
                                // bound.
                                mDataList.addAll(mDataListAll1.get(0).getChilds());
                                Log.d("调试","测试测试数组大小:"+mDataListAll1.get(0).getId());
                                show();
                                if (infoAdapter == null) {
                                    infoAdapter = new InfoAdapter(mDataList);
                                    mListView.setAdapter(infoAdapter);
                                } else {
                                    infoAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    } catch (Exception e) {
                        // Any parse or bind failure ends here and is only logged, with no toast or
                        // retry.
                        LogUtils.i("解析XML错误!" + e.toString());
                    }


                    break;
            }
        }

    }

    @Override
    public void closeRefresh() {
        // Posted to the main thread because show() and the toast touch the UI; show() runs first
        // and then the network error toast appears.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                show();

                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });

    }


    /**
     * Adapter over the list passed to its constructor; each row shows a 1-based number and the
     * clause text.
     */
    private class InfoAdapter extends BaseAdapter {
        private List<String> mDataList;

        public InfoAdapter(List<String> data) {
            mDataList = data;
        }

        public int getCount() {
            return mDataList.size();
        }

        public String getItem(int i) {
            return mDataList.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewgroup) {
            ViewHolder viewHolder;
            // A recycled row reuses its ViewHolder from the tag; only a new row is inflated and
            // its text views looked up.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_clauseinfo_thirdlist, viewgroup, false);
                viewHolder = new ViewHolder();

                viewHolder.numberTv = (TextView) view.findViewById(R.id.clauseinfo_item_numbertv);
                viewHolder.contentTv = (TextView) view.findViewById(R.id.clauseinfo_item_contenttv);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Positions start at 0, so position 0 shows "1.  " and position 4 shows "5.  ".
            viewHolder.numberTv.setText((i+1) + ".  ");

            // Replaces the literal four-character text \r\n, as stored in the XML, with a real
            // newline and then trims. For example "a\r\nb " becomes "a", a line break, then "b".
            String content = mDataList.get(i).replace("\\r\\n","\n").trim();
            viewHolder.contentTv.setText(content);
            String s = mDataList.get(i);
            return view;
        }

        private class ViewHolder {
            TextView numberTv;
            TextView contentTv;
        }
    }
}
