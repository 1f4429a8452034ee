/*
 * Reports SUCCEED from load so the page appears at once, then initNetData calls show and requests
 * the balance. getPointsAndCashValue hands only results with success "1" to the subclass's
 * showValue. It routes failures to onValueError, which subclasses may override to call showError.
 * readHelp turns a locally stored XML help file into plain question-and-answer text.
 */
package com.lanlevio.buyup.ui.me.member;

import android.content.Context;
import android.widget.Toast;

import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.net.UnknownHostException;

import javax.xml.parsers.DocumentBuilderFactory;

import rx.Observer;

/**
 * 会员中心分页（积分、现金券、兑换）的公用部份：页面不等数据直接显示；读取当前积分与现金券余额；网络出错的提示
 */
public abstract class MemberBaseFragment extends LoadingBaseFragment {

    @Override
    protected LoadingPager.LoadResult load() {
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        // show comes before the request, so the page is visible while the balance is loading.
        show();
        getPointsAndCashValue();
    }

    /** 显示读到的当前积分、现金券余额 */
    protected abstract void showValue(GetPointsAndCashCouponValueResult result);

    /** 读取余额出错时：积分、现金券页只记下错误 */
    protected void onValueError(Throwable e) {
    }

    protected void getPointsAndCashValue() {
        new NetDataLoader(getContext()).getPointsAndCashCouponValue()
                .subscribe(new Observer<GetPointsAndCashCouponValueResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        onValueError(e);
                    }

                    @Override
                    public void onNext(GetPointsAndCashCouponValueResult result) {
                        // Replies with any other success value are dropped without a message.
                        if ("1".equals(result.getSuccess())) {
                            showValue(result);
                        }
                    }
                });
    }

    protected void showError(Throwable e) {
        // Skips the toast when the fragment is no longer attached, since there is no activity to
        // show it on.
        if (getActivity() == null) {
            return;
        }
        if (e instanceof UnknownHostException) {
            Toast.makeText(getActivity(), "無網絡連接", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 读取 xml 文件夹中的说明文件（MainCenterActivity 启动时下载），每个 info1 为一问一答；没有文件时为空
     */
    static String readHelp(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // Looks in the app-private "xml" directory.
        File file = new File(context.getDir("xml", Context.MODE_PRIVATE), fileName);
        if (!file.exists()) {
            return "";
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            NodeList list = root.getElementsByTagName("info1");
            for (int i = 0; i < list.getLength(); i++) {
                Element item = (Element) list.item(i);
                // Missing attributes read as empty strings. For example, items (Q1,A1) and (Q2,A2)
                // build "Q1\nA1\n\nQ2\nA2\n\n", and the trim drops the trailing blank lines.
                sb.append(item.getAttribute("question")).append('\n').append(item.getAttribute("answer")).append("\n\n");
            }
        } catch (Exception e) {
            // A parse failure is only logged, and the result is whatever was built so far, often
            // empty.
            e.printStackTrace();
        }
        return sb.toString().trim();
    }
}
