/*
 * Connects one network call to an OkDataCallback, optionally behind a modal progress dialog.
 * getSuccessCallBack is called from OkHttp callback threads. It posts the dialog dismissal, then
 * parses the body as JSON or XML by the data-mode suffix and calls the matching parse hook on that
 * same thread. Finally it posts nextActionOk with the hook's code, which is carried in the SUCCESS
 * field. onError is the other exit: it posts closeRefresh and the dismissal but not nextActionOk.
 */
package com.lanlevio.buyup.okhttp;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.application.utils.UIUtils;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * 作用：okhttp的回调处理
 */

public class OkHttpResponse {

    private OkDataCallback okDataCallback;
    /**
     * Keeps its previous value, 0 at first, when the mode matches neither suffix or XML parsing
     * throws; nextActionOk receives it either way.
     */
    private int SUCCESS;
    public static final int DL_ER_NONET = 90;// 检查网络
    public static final int DL_ER_SER = 91;// 服务器错误
    private DialogFragment dialogFragment;
    /**
     * Must not be null, because every dialog check unboxes it.
     */
    private Boolean isShowDialog;// 是否显示加载对话框
    private FragmentActivity fragActivity;// 显示对话框
    private AlertDialog alertDialog;

    public OkHttpResponse(OkDataCallback okDataCallback, FragmentActivity fragActivity, Boolean isShowDialog) {
        this.okDataCallback = okDataCallback;
        this.isShowDialog = isShowDialog;
        this.fragActivity = fragActivity;
        if (isShowProgress() && isShowDialog){
            setProgressClass(this.fragActivity);
        }
    }

    public void onSuccess() {


    }

    public void onError(String msg) {
        // Posted to the main thread because callers reach this from OkHttp threads; exceptions
        // from the callback or the dismissal are only printed.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    okDataCallback.closeRefresh();
                    closeProgressLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run on the main thread because it builds views; the cancelable dialog is kept in
     * alertDialog so closeProgressLoading can dismiss it later.
     */
    public void showProgressLoading() {
        if (isShowProgress() && isShowDialog){
            // 显示加载对话框
            AlertDialog.Builder builder =  new AlertDialog.Builder(fragActivity);
            ProgressBar progressBar = new ProgressBar(fragActivity);
            FrameLayout.LayoutParams paramsView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsView.setMargins(0, 26, 0, 26);
            FrameLayout linearLayout = new FrameLayout(fragActivity);
            linearLayout.addView(progressBar);
            linearLayout.setLayoutParams(paramsView);
            linearLayout.setPadding(0, 46, 0, 46);
            builder.setView(linearLayout);
            alertDialog = builder.create();
            alertDialog.setCancelable(true);
            alertDialog.show();
        }

    }

    public boolean isShowProgress() {
        return true;
    }

    public void setProgressClass(FragmentActivity fragmentActivity) {
    }

    public void closeProgressLoading() {
        if (isShowProgress() && alertDialog != null && isShowDialog){
            alertDialog.dismiss();
        }
    }

    public void getSuccessCallBack(final int request, final String info, final String dataMode) {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                closeProgressLoading();
            }
        });
        // A null or empty body ends here through onError, so neither parse hook nor nextActionOk
        // runs.
        if (TextUtils.isEmpty(info)) {
            // 处理网络错误，URL 错误，参数不对...

            onError("网络失败");
            return;
        }
        // Matches by suffix, so both "json" and "application/json" select this branch; a mode
        // ending in neither skips parsing entirely.
        if (dataMode != null && dataMode.endsWith("json")) {
            JSONObject jsonObject = null;
            try {
                //JSON字符串 => JSONObject
                jsonObject = (JSONObject) new JSONTokener(info).nextValue();
            } catch (Exception e) {
                LogUtils.i("string2json error:"+e.toString());
            }
            SUCCESS = okDataCallback.getResultDataOk(request, jsonObject, info);

        }

        if (dataMode != null && dataMode.endsWith("xml")){
            // 处理 xml
            try {
                //String 转 InputSource
                InputSource is = new InputSource(new StringReader(info));
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc= builder.parse(is);
                //获取根节点对象的xml对象
                Element element=doc.getDocumentElement();

                SUCCESS = okDataCallback.getResultDataOk(request, element, info);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Posted last, so nextActionOk follows the parse hook and reads SUCCESS at the moment the
        // runnable runs.
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                try {
                    okDataCallback.nextActionOk(request, SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }); // update UI on main thread.

    }

}
