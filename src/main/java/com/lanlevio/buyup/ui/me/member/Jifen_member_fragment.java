package com.lanlevio.buyup.ui.me.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.JifenInfo;
import com.lanlevio.buyup.holder.JifenHolder;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;
import com.lanlevio.buyup.utils.CacheUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import rx.Observer;

/**
 * 会员中心-积分：当前积分、积分记录（JifenHolder），下面是积分说明（启动时下载的 help_getintegral.xml）
 */
public class Jifen_member_fragment extends LoadingBaseFragment {
    private TextView tvCurrent;
    private TextView tvEmpty;
    private final List<JifenInfo.JifenInfoList> mDataList = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected LoadingPager.LoadResult load() {
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        show();
        getPointsValue();
        getPointsList();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_member_record_list, null);
        tvCurrent = (TextView) view.findViewById(R.id.fragment_member_record_list_current_tv);
        tvEmpty = (TextView) view.findViewById(R.id.fragment_member_record_list_empty_tv);
        TextView tvHelp = (TextView) view.findViewById(R.id.fragment_member_record_list_help_tv);
        tvHelp.setText(readHelp(getContext(), "help_getintegral.xml"));
        ListView listView = (ListView) view.findViewById(R.id.fragment_member_record_list_lv);
        adapter = new BaseAdapter() {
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
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                JifenHolder holder = convertView == null ? new JifenHolder() : (JifenHolder) convertView.getTag();
                holder.setData(mDataList.get(position), position);
                return holder.getRootView();
            }
        };
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * 当前积分，同时缓存到 "jifennumber"（退出登录时清除）
     */
    private void getPointsValue() {
        new NetDataLoader(getContext()).getPointsAndCashCouponValue()
                .subscribe(new Observer<GetPointsAndCashCouponValueResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GetPointsAndCashCouponValueResult result) {
                        if ("1".equals(result.getSuccess())) {
                            CacheUtils.putString(UIUtils.getContext(), "jifennumber", result.getCurrent_integral());
                            tvCurrent.setText("當前積分：" + result.getCurrent_integral());
                        }
                    }
                });
    }

    private void getPointsList() {
        new NetDataLoader(getContext()).getPointsList()
                .subscribe(new Observer<JifenInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (getActivity() == null) {
                            return;
                        }
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getActivity(), "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(JifenInfo jifenInfo) {
                        mDataList.clear();
                        if ("1".equals(jifenInfo.getSuccess()) && jifenInfo.getInfo() != null) {
                            mDataList.addAll(jifenInfo.getInfo());
                        } else if (jifenInfo.getMsg() != null && getActivity() != null) {
                            Toast.makeText(getActivity(), jifenInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * 读取 xml 文件夹中的说明文件（MainCenterActivity 启动时下载），每个 info1 为一问一答；没有文件时为空
     */
    static String readHelp(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        File file = new File(context.getDir("xml", Context.MODE_PRIVATE), fileName);
        if (!file.exists()) {
            return "";
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            NodeList list = root.getElementsByTagName("info1");
            for (int i = 0; i < list.getLength(); i++) {
                Element item = (Element) list.item(i);
                sb.append(item.getAttribute("question")).append('\n').append(item.getAttribute("answer")).append("\n\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString().trim();
    }
}
