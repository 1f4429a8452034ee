/*
 * Lets the user type a tracking number and looks up its route with one of three NetDataLoader
 * requests, picked by the "type" argument: "shunfeng", "SBZNG", or any other value (null included)
 * for the default check. createLoadedView reads the arguments and builds the input view. onClick
 * checks the number, cancels any pending request, shows a progress dialog and subscribes, keeping
 * the Subscription in logisticSubscription. Each onNext dismisses the dialog and turns its reply
 * into a list of Logistic records for responseLogistic, which builds the timeline page; each
 * onError goes to showError.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodssearch;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.ElLockerLogisticsCheckResult;
import com.lanlevio.buyup.domain.RecognitionInfo;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetLogisticCheckResult;
import com.lanlevio.buyup.ui.home.internationalassist.goodssearch.SearchPublicActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

/**
 * 国内仓助手：输入单号查物流。type 为 "shunfeng" 时查顺丰路由，"SBZNG" 查顺便智能柜路由，其余（common）查 BUYUP 的物流记录，
 * 结果交给 Search_statefragment 显示
 */
public class Search_inputedit_fragment extends LoadingBaseFragment implements View.OnClickListener {
    /**
     * Filled by initNetData with one placeholder entry and handed to check() in load(); it carries
     * no search data.
     */
    private ArrayList<String> mDataList;
    private EditText mEditText;
    private AlertDialog alertDialog;
    /**
     * The request in flight, if any. It is unsubscribed before a new search and in onDestroy, so a
     * stale reply is not delivered to this page.
     */
    private Subscription logisticSubscription;
    private String title;
    private String type;
    /**
     * Read from the arguments with a default of false. It picks BaseMainActivity1 and
     * SearchPublicActivity over BaseMainActivity and Search_public_ac as the host type, so it must
     * match the real host or the casts throw ClassCastException.
     */
    private boolean isFromOversea;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // 输入页面不需要网络数据
        mDataList = new ArrayList<>();
        mDataList.add("inputedit");
        // show() comes after mDataList is filled, so load() has the placeholder to check.
        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // getArguments() is dereferenced directly, so the fragment must be created with arguments.
        // title and type are read here because onClick and responseLogistic use them later.
        Bundle arguments = getArguments();
        title = arguments.getString("title");
        type = arguments.getString("type");
        isFromOversea = arguments.getBoolean("isFromOversea", false);
        if (isFromOversea) {
            ((BaseMainActivity1) getActivity()).setMainTitle(title);
        } else {
            ((BaseMainActivity) getActivity()).setMainTitle(title);
        }
        View view = inflater.inflate(R.layout.goods_search_inputedit_fragment, null);
        TextView textViewTitle = view.findViewById(R.id.goods_search_inputedit_fragment_text_view_title);
        textViewTitle.setText(title);
        mEditText = view.findViewById(R.id.goods_search_inputedit_fragment_edit_text);
        view.findViewById(R.id.goods_search_inputedit_fragment_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so input of only spaces counts as empty and is refused before any dialog or
        // request.
        String number = mEditText.getText().toString().trim();
        if (number.equals("")) {
            Toast.makeText(getContext(), "請輸入查詢單號", Toast.LENGTH_SHORT).show();
            return;
        }
        UIUtils.hideSoftInput(getActivity());
        // Cancels the previous search so two replies cannot both open a result page; on the first
        // click there is nothing to cancel.
        if (logisticSubscription != null) {
            logisticSubscription.unsubscribe();
        }
        showLoadingDialog();
        if ("shunfeng".equals(type)) {
            getShunFengLogistic(number);
        } else if ("SBZNG".equals(type)) {
            getElLockerLogistic(number);
        } else {
            getLogistic(number);
        }
    }

    @Override
    public void onDestroy() {
        if (logisticSubscription != null) {
            logisticSubscription.unsubscribe();
        }
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Builds a new spinner-only dialog on every call and stores it in alertDialog, so
     * dismissLoadingDialog acts on the latest one. It is cancellable, and closing it with back
     * does not unsubscribe the request.
     */
    private void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 26, 0, 26);
        FrameLayout layout = new FrameLayout(getContext());
        layout.addView(progressBar);
        layout.setLayoutParams(params);
        layout.setPadding(0, 46, 0, 46);
        builder.setView(layout);
        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    private void dismissLoadingDialog() {
        // The checks make this a no-op when no dialog was ever shown or it is already closed, as
        // when onDestroy follows a finished search.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Shared by all three requests. UnknownHostException (the host name could not be resolved)
     * gets a fixed no-network text; any other error shows its own message.
     */
    private void showError(Throwable e) {
        e.printStackTrace();
        dismissLoadingDialog();
        if (e instanceof UnknownHostException) {
            Toast.makeText(getContext(), "無網絡連接", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //BUYUP 物流记录
    private void getLogistic(final String number) {
        // Success is the string "1" in getSuccess(); any other value shows getError() and opens no
        // page.
        logisticSubscription = new NetDataLoader(getContext()).getLogisticCheck(number).subscribe(new Observer<GetLogisticCheckResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(GetLogisticCheckResult result) {
                dismissLoadingDialog();
                if ("1".equals(result.getSuccess())) {
                    responseLogistic(number, result.getInfo());
                } else {
                    Toast.makeText(getContext(), result.getError(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //顺丰路由
    private void getShunFengLogistic(final String number) {
        // This endpoint returns the Logistic list itself, with no success flag; an empty or null
        // list is handled in responseLogistic.
        logisticSubscription = new NetDataLoader(getContext()).shunfengLogisticCheck(number).subscribe(new Observer<ArrayList<GetLogisticCheckResult.Logistic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(ArrayList<GetLogisticCheckResult.Logistic> logistics) {
                dismissLoadingDialog();
                responseLogistic(number, logistics);
            }
        });
    }

    //顺便智能柜路由：扫描时间、操作类型转成物流记录；查无此单时 data 为空，提示 msg
    private void getElLockerLogistic(final String number) {
        logisticSubscription = new NetDataLoader(getContext()).elLockerLogisticsCheck(number).subscribe(new Observer<ElLockerLogisticsCheckResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }

            @Override
            public void onNext(ElLockerLogisticsCheckResult result) {
                dismissLoadingDialog();
                // Null data means the number was not found, so the server's msg is shown. Data
                // with a null express list goes on with an empty list, which ends in the
                // no-tracking toast.
                if (result.getData() == null) {
                    Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<GetLogisticCheckResult.Logistic> logistics = new ArrayList<>();
                if (result.getData().getExpressList() != null) {
                    // Logistic is an inner class, so each record needs an outer instance; one
                    // instance serves the whole loop. Only scan time and op code are copied, so no
                    // id is set.
                    GetLogisticCheckResult logisticCheckResult = new GetLogisticCheckResult();
                    for (ElLockerLogisticsCheckResult.ChangeEntity route : result.getData().getExpressList()) {
                        GetLogisticCheckResult.Logistic logistic = logisticCheckResult.new Logistic();
                        logistic.setStatetime(route.getBarScanDt());
                        logistic.setNowstate(route.getOpCode());
                        logistics.add(logistic);
                    }
                }
                responseLogistic(number, logistics);
            }
        });
    }

    /**
     * 物流记录转成时间轴数据；"客人已取走"、"客人已簽收" 为最后一步
     */
    private void responseLogistic(String number, List<GetLogisticCheckResult.Logistic> logistics) {
        // Null or empty lists stop here, so the state page always receives at least one entry.
        if (logistics == null || logistics.size() == 0) {
            Toast.makeText(getContext(), "暫無物流跟蹤，請稍後再次查詢", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<RecognitionInfo> stateData = new ArrayList<>();
        for (GetLogisticCheckResult.Logistic logistic : logistics) {
            RecognitionInfo recognitionInfo = new RecognitionInfo();
            recognitionInfo.setId(logistic.getId());
            recognitionInfo.setStateTime(logistic.getStatetime());
            recognitionInfo.setNowState(logistic.getNowstate());
            // Only an exact match with one of the two completion texts marks the last step. For
            // example, states "in transit", "arrived", then the signed-for text give end flags
            // false, false, true.
            recognitionInfo.setEnd("客人已取走".equals(logistic.getNowstate()) || "客人已簽收".equals(logistic.getNowstate()));
            stateData.add(recognitionInfo);
        }
        Search_statefragment search_statefragment = new Search_statefragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("statedata", stateData);
        bundle.putString("title", title);
        bundle.putString("checkNumber", number);
        search_statefragment.setArguments(bundle);
        if (isFromOversea) {
            ((SearchPublicActivity) getActivity()).setToStartFragment(search_statefragment, "search_statefragment");
        } else {
            ((Search_public_ac) getActivity()).setToStartFragment(search_statefragment, "search_statefragment");
        }
    }
}
