/*
 * Loads the list of goods categories from an XML file and shows it. A cached local copy is used
 * when one exists, and the network is used otherwise. On the local path, initNetData reads the
 * file and then calls getResultDataOk and nextActionOk itself, in that order. On the network path,
 * it passes this fragment to OkHttpUtil as the callback. getResultDataOk stores the parsed list in
 * mData, which load() and nextActionOk both read. Tapping a category records its name on the host
 * activity and opens GoodsTypesOptionFragmentPeripheral with that category.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsdeclaration;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.GoodsTypePOJO;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.parsxml.ParsXml;
import com.lanlevio.buyup.utils.FileUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

//货物类型选项Fragment
public class GoodsTypesOptionFragment extends LoadingBaseFragment implements OkDataCallback {
    public final static String TAG = "goodsTypesOptionFragment";
    private RecyclerView recyclerView;
    /**
     * Both getResultDataOk and nextActionOk compare against this code, and any other request code
     * leaves mData untouched and the list unbound.
     */
    private final int REQUEST_CODE_GOODS_TYPES = 1;                             //货物类型xml文件对应的请求码
    /**
     * Stays null until getResultDataOk gets a non-null list from ParsXml.
     */
    private List<GoodsTypePOJO> mData;
    private GoodsDeclarationPublicActivity goodsDeclarationPublicActivity;      //货物申报公共界面的Activity

    @Override
    protected LoadingPager.LoadResult load() {                                 //初始化数据完毕后的检查方法
        // The outcome depends on whether getResultDataOk has stored a list in mData by the time
        // this runs.
        return check(mData);
    }

    @Override
    protected void initNetData() {                               //加载数据,本地有缓存的xml文件时读取本地文件,否则访问网络
        // The host must be a GoodsDeclarationPublicActivity or this cast throws; the reference is
        // kept for the item click handler.
        goodsDeclarationPublicActivity = (GoodsDeclarationPublicActivity)getActivity();        //得到货物申报公共界面的Activity

        boolean isExist = false;
        // A non-null result is the cached copy of this address, and it decides between the local
        // and network paths.
        File file = FileUtil.isExistXmlFile("https://www.shop-host.example/xmlfiles/OS_goodstype.xml",getContext());
        if (file != null){
            isExist = true;
        }

        if (isExist){

            try {
                FileReader reader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(reader);
                String xmlStr = null;
                StringBuilder stringBuilder = new StringBuilder();      //StringBuilder的直接父类是AbstractStringBuilder
                // The lines are joined without separators, so line breaks are dropped: "<a>\n<b/>"
                // becomes "<a><b/>", and this joined text is what ParsXml parses.
                while ((xmlStr = bufferedReader.readLine())!=null){
                    stringBuilder.append(xmlStr);
                }
                String oldXmlStr = stringBuilder.toString();

                //转换成Element
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();

                // The file is also parsed into a DOM, and its root goes to getResultDataOk, whose
                // XML overload parses oldXmlStr instead.
                Document document = builder.parse(file);                  //转换成Document
                Element e = document.getDocumentElement();                         //得到XML根目录

                int resultCode = getResultDataOk(REQUEST_CODE_GOODS_TYPES,e,oldXmlStr);                    //调用getResultDataOk方法,将xml数据解析到mData中,记下错误码
                nextActionOk(REQUEST_CODE_GOODS_TYPES,resultCode);                  //调用nextActionOk方法,进一步使用mData中的数据,resultCode为错误码,-1代表错误,1代表正确。

            } catch (IOException e) {
                e.printStackTrace();
                // Any read or parse exception clears isExist, so the network request below runs as
                // a fallback.
                isExist = false;
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                isExist = false;
            } catch (SAXException e) {
                e.printStackTrace();
                isExist = false;
            }


        }
        if (!isExist) {
            //访问网络上的xml文件
            OkHttpUtil.getInstance().getData("https://www.shop-host.example/xmlfiles/OS_goodstype.xml",this,getActivity(),REQUEST_CODE_GOODS_TYPES,"xml",false);
        }

    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // Inflated with no parent, and recyclerView is set here for nextActionOk to bind later.
        View view = inflater.inflate(R.layout.fragment_goods_types_option,null);
        recyclerView = view.findViewById(R.id.fragment_goods_types_option_recyclerView);

        //设置RecyclerView的布局管理器
        LinearLayoutManager orderHistroyRecyLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);        //设置RecyclerView为纵向排列
        recyclerView.setLayoutManager(orderHistroyRecyLayoutManager);

        return view;
    }

    @Override
    public int getResultDataOk(int requestCode, Element resultData, String oldXmlStr) {            //将数据写入mData中
        // Returns 1 when ParsXml yields any non-null list, an empty one included, and -1
        // otherwise.
        if (requestCode == REQUEST_CODE_GOODS_TYPES){
            ParsXml parsXml = new ParsXml();
            // Encoded as UTF-8, the encoding parseGoodsType reads.
            byte[] xmlData = oldXmlStr.getBytes(StandardCharsets.UTF_8);
            mData = parsXml.parseGoodsType(new ByteArrayInputStream(xmlData));
            if (mData!=null){
                return 1;
            }
        }
        return -1;
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject resultData, String oldDataStr) {
        // Returns 0, neither the 1 nor the -1 that nextActionOk checks, so a JSON result never
        // binds the list.
        return 0;
    }

    @Override
    public void closeRefresh() {

    }
    @Override
    public void nextActionOk(int requestCode, int resultCode) {                       //进一步使用mData中的信息,这里是显示到recyclerview中
        // Only a 1 result for the goods-type request reaches here, so mData is non-null in this
        // branch.
        if (resultCode == 1){
            if (requestCode == REQUEST_CODE_GOODS_TYPES){
                for (GoodsTypePOJO temp:mData) {
                    Log.d("调试","大类:"+temp.getName());
                }

                // This uses recyclerView, so createLoadedView must already have run.
                show();                     //显示loadedView

                //对RecyclerView进行适配器绑定
                GoodsTypesOptionRecyAdapter goodsTypesOptionRecyAdapter = new GoodsTypesOptionRecyAdapter(mData);
                goodsTypesOptionRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item comes from the adapter's own data at the tapped position.
                        GoodsTypePOJO goodsTypePOJO = ((GoodsTypesOptionRecyAdapter)adapter).getData().get(position);
                        Log.d("调试","点击的Item:"+goodsTypePOJO.toString());

                        //切换到子类型选项Fragment
                        GoodsTypesOptionFragmentPeripheral goodsTypesOptionFragmentPeripheral = new GoodsTypesOptionFragmentPeripheral();
                        Bundle argument = new Bundle();
                        // The key must match the one GoodsTypesOptionFragmentPeripheral reads from
                        // its arguments.
                        argument.putSerializable("goodsTypePOJO",goodsTypePOJO);
                        goodsTypesOptionFragmentPeripheral.setArguments(argument);

                        // The category name is stored on the activity before the subtype picker
                        // replaces this fragment.
                        goodsDeclarationPublicActivity.setGoodsType(goodsTypePOJO.getName());
                        goodsDeclarationPublicActivity.setToStartFragment(goodsTypesOptionFragmentPeripheral,GoodsTypesOptionFragmentPeripheral.TAG);
                    }
                });
                recyclerView.setAdapter(goodsTypesOptionRecyAdapter);
            }
        }

    }



}
