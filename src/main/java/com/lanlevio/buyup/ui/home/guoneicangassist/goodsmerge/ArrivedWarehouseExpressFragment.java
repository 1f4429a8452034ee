/*
 * Lists the parcels that have arrived at the warehouse so the user can pick some to merge, then
 * routes the selection to the next step of the merge flow. Loading is a chain: getSystemSetting
 * stores the server settings, and only then does getExpressList fetch the rows, so rows never
 * appear before the settings exist. Ticking rows flips a selected flag on each row object, and
 * calculate rebuilds the count and weight labels from the whole list. "Next step" opens a region
 * dialog; onItemClick checks goods names and warehouses, builds a MergeGoodsCompositeEntity, and
 * stores it and other choices on the host MergePublicActivity. The next fragment is chosen from
 * the region and the goodsname_input_mode setting.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.SortData;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.MergeData;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetSystemSettingResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.ArrivedWarehouseExpressAdapter;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tochina.ProvinceSelectFragment;

import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import rx.Observer;

/**
 * 合併貨物->選擇貨物->列表
 */
public class ArrivedWarehouseExpressFragment extends LoadingBaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Anchor view for every Snackbar shown by this fragment.
     */
    private RelativeLayout relativeLayoutRoot;
    /**
     * Spinner that is switched on before each request and switched off on any request error or
     * when the list response arrives. On a successful settings call it stays on through the second
     * request.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The weight label is also read back as data: onItemClick copies its text into the composite
     * entity as realtgw.
     */
    private TextView textViewSelectedQuantity, textViewSelectedWeight;//选择YY件以及总共重量
    /**
     * The button's own label text is the select-all state; onClick compares it with "全選" to decide
     * which way to toggle.
     */
    private Button buttonSelectAll;//全选或取消
    /**
     * Host activity, cast in onCreate. It carries choices such as the business line, mode,
     * question flag and composite entity on to the later fragments of the flow.
     */
    private MergePublicActivity mergePublicActivity;
    /**
     * Created in createLoadedView. Its data list holds the row objects whose selected flags hold
     * the only record of the user's choice.
     */
    private ArrivedWarehouseExpressAdapter arrivedWarehouseExpressAdapter;//adapter
    /**
     * Carries the missing-name flag from onItemClick over to nextStepToTaiwan, because the Taiwan
     * island choice arrives later through a second dialog's callback.
     */
    private boolean commonQuestion;//貨物選擇是否有缺少的貨物名稱
    /**
     * Array index is the "where" value that onItemClick maps to a business line: 0 is HK, 1 is TW,
     * 2 is HW and 3 is GNTH. Reordering the entries changes that mapping.
     */
    private final String[] optionMenu = new String[]{"集運到香港",
            "集運到台灣", "集運到海外", "退件或國內寄件"};//选择“下一步”選擇地區地區
    /**
     * Null until the first settings request succeeds. onItemClick and nextStepToTaiwan read
     * goodsname_input_mode from it without a null check.
     */
    private GetSystemSettingResult getSystemSettingResult;//网络数据

    /**
     * The cast requires the host to be a MergePublicActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mergePublicActivity = (MergePublicActivity) getActivity();
    }

    /**
     * Reports success at once so the loaded view is built; the real data comes later through
     * initNetData.
     */
    @Override
    protected LoadingPager.LoadResult load() {
        return LoadingPager.LoadResult.SUCCEED;
    }

    /**
     * Shows the loaded view, sets the step title, and starts the settings-then-list request chain.
     */
    @Override
    protected void initNetData() {
        show();
        mergePublicActivity.setMainTitle("合併貨物-貨品選擇(1)");
        getSystemSetting();//网络数据
    }

    /**
     * 获取系统设置
     */
    private void getSystemSetting() {
        // Shows the spinner for the first request of the chain.
        swipeRefreshLayout.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(mergePublicActivity);
        // onCompleted does nothing. Only onNext moves the chain on, and only onError ends it
        // early.
        netDataLoader.getSystemSetting().subscribe(new Observer<GetSystemSettingResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A missing host shows a fixed no-network toast; any other error shows its own
                // message.
                e.printStackTrace();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (e instanceof UnknownHostException) {
                    Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(GetSystemSettingResult getSystemSettingResult) {
                // Handing off here is what starts the second request, so the list is only fetched
                // after settings arrive.
                responseSystemSetting(getSystemSettingResult);
            }
        });
    }

    /**
     * 获取系统设置以后
     *
     * @param getSystemSettingResult
     */
    private void responseSystemSetting(GetSystemSettingResult getSystemSettingResult) {
        // Stored before the list is requested, so the settings are already there by the time rows
        // show and the user can press "next step".
        this.getSystemSettingResult = getSystemSettingResult;
        getExpressList();
    }

    /**
     * 获取集运单列表
     */
    private void getExpressList() {
        // Turns the spinner on again; the settings success path never turned it off.
        swipeRefreshLayout.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(mergePublicActivity);
        // The response goes to responseGetAllExpressList, which also ends the refresh.
        netDataLoader.getAllExpressList().subscribe(new Observer<MergeData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Same error handling as the settings call: stop the spinner, then toast either
                // the no-network text or the error message.
                e.printStackTrace();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (e instanceof UnknownHostException) {
                    Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(MergeData mergeData) {
                responseGetAllExpressList(mergeData);
            }
        });
    }

    /**
     * 获取集运单列表以后
     *
     * @param mergeData
     */
    private void responseGetAllExpressList(MergeData mergeData) {
        // Ends the spinner for the whole chain on a server reply, whether or not the reply holds
        // rows.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        List<MergeData.MergeList> listMergeData = mergeData.getInfo();
        // The reply counts as a list only when success is "1" and info is non-null and non-empty.
        // For example, success "1" with an empty info list still shows the empty view.
        if (!mergeData.getSuccess().equals("1") || listMergeData == null || listMergeData.size() <= 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
            // Replacing the data also drops any rows from an earlier load, so a refresh that
            // returns nothing leaves no stale selections behind.
            arrivedWarehouseExpressAdapter.setNewData(new ArrayList<MergeData.MergeList>());//空view需要这行
            arrivedWarehouseExpressAdapter.setEmptyView(view);
            // The server message is only toasted when present, so an empty but successful reply
            // can show the empty view silently.
            if (mergeData.getMsg() != null) {
                Toast.makeText(mergePublicActivity, mergeData.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The new row objects replace the old ones, so selection flags from before the refresh
            // are not carried over to them.
            arrivedWarehouseExpressAdapter.setNewData(listMergeData);
        }
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // Builds the view once and wires the refresh listener, both buttons and the adapter. The
        // requests in the chain use the fields assigned here.
        Log.d("debug", "createLoadedView方法执行");
        View view = inflater.inflate(R.layout.fragment_arrived_warehouse_express, null);
        relativeLayoutRoot = view.findViewById(R.id.fragment_arrived_warehouse_express_relative_layout_root);
        swipeRefreshLayout = view.findViewById(R.id.fragment_arrived_warehouse_express_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(
                Color.GREEN,
                Color.RED,
                Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        textViewSelectedQuantity = view.findViewById(R.id.fragment_arrived_warehouse_express_text_view_selected_quantity);
        textViewSelectedWeight = view.findViewById(R.id.fragment_arrived_warehouse_express_text_view_selected_weight);
        buttonSelectAll = view.findViewById(R.id.fragment_arrived_warehouse_express_button_select_all);
        Button buttonNextStep = view.findViewById(R.id.fragment_arrived_warehouse_express_button_next_step);
        buttonSelectAll.setOnClickListener(this);
        buttonNextStep.setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_arrived_warehouse_express_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mergePublicActivity, RecyclerView.VERTICAL, false));
        // The adapter starts empty; responseGetAllExpressList swaps in the server list later.
        LinkedList<MergeData.MergeList> linkedList = new LinkedList<>();
        arrivedWarehouseExpressAdapter = new ArrivedWarehouseExpressAdapter(linkedList, mergePublicActivity);
        // Clicks on the row's edit area, checkbox and plus/minus icon all arrive at
        // onItemChildClick.
        arrivedWarehouseExpressAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(arrivedWarehouseExpressAdapter);
        return view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<MergeData.MergeList> listAllGoods = adapter.getData();
        MergeData.MergeList mergeList = listAllGoods.get(position);
        if (view.getId() == R.id.item_arrived_warehouse_express_linear_layout_edit) {//点击修改
            //运单号
            String expressNumber = mergeList.getExpressnum();
            //快递公司
            String expressCompany = mergeList.getExpresscom();
            //貨物類型
            String goodsType = mergeList.getGoodstype();
            //貨物名稱  貨物備註
            String goodsName = mergeList.getGoodstyperemark();
            //貨物數量
            String goodsQuantity = mergeList.getGoodstypeqty();
            //貨物備註
            String goodsRemark = mergeList.getCutremark();

            // These keys are the contract with EditExpressActivity. Request code 99 is matched in
            // onActivityResult to reload after a successful edit.
            Bundle bundle = new Bundle();
            bundle.putString("expressNumber", expressNumber);
            bundle.putString("expressCompany", expressCompany);
            bundle.putString("goodsType", goodsType);
            bundle.putString("goodsName", goodsName);
            bundle.putString("goodsQuantity", goodsQuantity);
            bundle.putString("goodsRemark", goodsRemark);
            Intent intent = new Intent(getContext(), EditExpressActivity.class);
            intent.putExtra("bundleData", bundle);
            startActivityForResult(intent, 99);
        } else if (view.getId() == R.id.item_arrived_warehouse_express_check_box) {//点击CheckBox
            // Only the model flag changes; calculate then recounts every row rather than adjusting
            // the totals step by step.
            mergeList.setSelected(!mergeList.isSelected());//更新数据
            calculate(listAllGoods);
        } else if (view.getId() == R.id.item_arrived_warehouse_express_image_view_positive_or_negative) {//点击加号或者减号，提示
            String error;
            // A deadline of zero or more picks the "destroyed after expiry" text; a negative
            // deadline picks the "storage days already exceeded" text.
            if (mergeList.getDeadline() >= 0) {
                error = "過期後銷毀不作另行通知";
            } else {
                error = "已超出可存日數，銷毀不作另行通知";
            }
            CircleDialog.Builder builder = new CircleDialog.Builder(mergePublicActivity);
            builder.setText(error);
            builder.setPositive("確定", null);
            builder.show();
        }
    }

    /**
     * 计算
     */
    private void calculate(List<MergeData.MergeList> listAllGoods) {
        // Each selected row adds the larger of its volume weight and its actual weight, or just
        // the actual weight when the volume weight is null or "". For example, volume "2.5" with
        // actual "1.8" adds 2.5, and volume "" with actual "1.8" adds 1.8. The actual weight must
        // be a numeric string, or the BigDecimal constructor throws.
        BigDecimal bigDecimalSelectedWeight = new BigDecimal("0.00");
        int selectedQuantity = 0;
        for (int i = 0; i < listAllGoods.size(); i++) {
            MergeData.MergeList item = listAllGoods.get(i);
            if (item.isSelected()) {//判断这个item已经被选中
                selectedQuantity++;
                //体积重
                String volumeWeight = item.getVloumeweight();
                //实际重量
                String weightActual = item.getFactualweight();
                // Parsed before the volume check because every branch either adds it or compares
                // against it.
                BigDecimal bigDecimalWeightActual = new BigDecimal(weightActual);
                if (volumeWeight == null || volumeWeight.equals("")) {
                    Log.d("debug", "体积重无值,取实际重");
                    bigDecimalSelectedWeight = bigDecimalSelectedWeight.add(bigDecimalWeightActual);
                } else {
                    BigDecimal bigDecimalVolumeWeight = new BigDecimal(volumeWeight);
                    if (bigDecimalVolumeWeight.compareTo(bigDecimalWeightActual) > 0) {
                        Log.d("debug", "体积重大于实际重,取体积重->" + volumeWeight);
                        bigDecimalSelectedWeight = bigDecimalSelectedWeight.add(bigDecimalVolumeWeight);
                    } else if (bigDecimalVolumeWeight.compareTo(bigDecimalWeightActual) < 0) {
                        Log.d("debug", "体积重小于实际重->" + weightActual);
                        bigDecimalSelectedWeight = bigDecimalSelectedWeight.add(bigDecimalWeightActual);
                    } else {//两者一样
                        Log.d("debug", "体积重和实际重一样,看看体积重->" + volumeWeight + ";再看看实际重->" + weightActual);
                        bigDecimalSelectedWeight = bigDecimalSelectedWeight.add(bigDecimalWeightActual);
                    }
                }
            }
        }
        // With 2 of 5 rows selected, this shows "已選擇：2件/5". The denominator counts every row, not
        // just the selected ones.
        textViewSelectedQuantity.setText("已選擇：" + selectedQuantity + "件" + "/" + listAllGoods.size());
        // The sum keeps the largest scale, so 0.00 + 1.8 gives "1.80". Adding a further 2.5 gives
        // "4.30". toPlainString keeps the text free of exponent notation.
        textViewSelectedWeight.setText(bigDecimalSelectedWeight.toPlainString());
    }

    //点击
    @Override
    public void onClick(View v) {
        // Handles the select-all and next-step buttons. Both read the adapter's current data list.
        int i = v.getId();
        if (i == R.id.fragment_arrived_warehouse_express_button_select_all) {//点击全选按钮
            // Does nothing when no rows are loaded, so the label does not flip while the list is
            // empty.
            if (arrivedWarehouseExpressAdapter == null || arrivedWarehouseExpressAdapter.getItemCount() <= 0) {
                return;
            }
            //需要更新的状态
            boolean needTobe;
            // A label of "全選" selects every row and switches the label to "反選". Any other label
            // clears every row and switches the label back.
            String selectAll = buttonSelectAll.getText().toString();
            if (selectAll.equals("全選")) {
                needTobe = true;
                buttonSelectAll.setText("反選");
            } else {
                needTobe = false;
                buttonSelectAll.setText("全選");
            }
            List<MergeData.MergeList> listAllGoods = arrivedWarehouseExpressAdapter.getData();
            for (int j = 0; j < listAllGoods.size(); j++) {
                MergeData.MergeList item = listAllGoods.get(j);
                // Every row gets the same flag, and the adapter is refreshed so the checkboxes
                // redraw.
                item.setSelected(needTobe);
                arrivedWarehouseExpressAdapter.notifyDataSetChanged();
            }
            // Recomputes both labels so they match the new selection.
            calculate(listAllGoods);
        } else if (v.getId() == R.id.fragment_arrived_warehouse_express_button_next_step) {//选择“下一步”
            // Collects the checked rows only to stop an empty selection here; onItemClick collects
            // them again after the region is chosen.
            List<MergeData.MergeList> listAllGoods = arrivedWarehouseExpressAdapter.getData();
            List<MergeData.MergeList> listSelected = new LinkedList<>();
            for (int i1 = 0; i1 < listAllGoods.size(); i1++) {
                MergeData.MergeList item = listAllGoods.get(i1);
                if (item.isSelected()) {//这个item已经被选中
                    listSelected.add(item);
                }
            }
            if (listSelected.size() == 0) {
                Snackbar.make(relativeLayoutRoot, "請選擇需要集運的貨品", Snackbar.LENGTH_LONG).show();
                return;
            }
            // Passing this as the item listener routes the region choice to onItemClick with its
            // index as "where".
            new CircleDialog.Builder(mergePublicActivity)
                    .configDialog(new ConfigDialog() {
                        @Override
                        public void onConfig(DialogParams params) {
                            // Sets the dialog's window animation style.
                            params.animStyle = R.style.dialogWindowAnim;
                        }
                    })
                    .setItems(optionMenu, this)
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            // Colours the cancel button text.
                            params.textColor = getResources().getColor(R.color.iphone_color_text_quxiao);
                        }
                    })
                    .show();
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts the whole chain, settings included, not just the list request.
        getSystemSetting();
    }

    //选择“集运到香港”，“集运到台灣”，“集运到海外”，“退件或國內寄件”
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int where, long id) {
        // Earlier service choices are cleared so a plan chosen on a previous pass through the flow
        // does not carry over to this selection.
        mergePublicActivity.setServiceEconomicEntity(null);//清除之前选择的国际空运服务方案
        mergePublicActivity.setServiceEconomicEntity_beiyong(null);//清除之前选择的国际空运服务方案
        mergePublicActivity.setM3Express_gnth_DataItem(null);//清除之前选择的国内退件服务方案

        List<MergeData.MergeList> listAllGoods = arrivedWarehouseExpressAdapter.getData();
        List<MergeData.MergeList> listSelected = new LinkedList<>();
        for (int i = 0; i < listAllGoods.size(); i++) {
            MergeData.MergeList item = listAllGoods.get(i);
            if (item.isSelected()) {//这个item已经被选中
                listSelected.add(item);
            }
        }
        //判断是否缺少"貨物名稱",即“貨物備註”
        boolean question = false;
        // Each checked row with a null or empty goods name gets its question flag set, so the
        // adapter can mark it. Rows that have a name are not reset here.
        for (int j = 0; j < listSelected.size(); j++) {
            MergeData.MergeList mergeList = listSelected.get(j);
            if (mergeList.getGoodstyperemark() == null || mergeList.getGoodstyperemark().equals("")) {
                mergeList.setQuestion(true);
                question = true;
            }
        }
        // Maps the dialog index to the business line code that is passed on through setArea and
        // setBusinessLine.
        String businessLine = "";//业务线
        if (where == 0) {//集运到香港
            businessLine = "HK";
        } else if (where == 1) {//集运到台灣
            businessLine = "TW";
        } else if (where == 2) {//集运到海外
            businessLine = "HW";
        } else if (where == 3) {//退件或國內寄件
            businessLine = "GNTH";
        } else {
            // An index outside 0 to 3 leaves the business line empty and clears the flag. A
            // single-warehouse selection then still builds and stores the entity, but no branch
            // below navigates anywhere.
            question = false;
        }
        String mode = getSystemSettingResult.getGoodsname_input_mode();
        // In mode "1", a missing goods name blocks the step; the user must fix it with the edit
        // action. Because of this return, every mode "1" branch below runs with question false.
        if (mode.equals("1") && question) {//系统参数=1并且有未填写货物名称的货品
            Snackbar.make(relativeLayoutRoot, "貨物名稱為空,請使用[修改]功能補充", Snackbar.LENGTH_LONG).show();
            //刷新以显示缺少货物名称的标记
            arrivedWarehouseExpressAdapter.notifyDataSetChanged();
            return;
        }
        // Duplicate shortcodes collapse in the set. For example, ["A","A","B"] becomes {A,B}, size
        // 2, which falls through to the mixed-warehouse Snackbar.
        List<String> listWarehouseShortcode = new ArrayList<>();
        for (int i = 0; i < listSelected.size(); i++) {
            MergeData.MergeList mergeList = listSelected.get(i);
            String warehouseShortcode = mergeList.getWarehouse_shortcode();
            listWarehouseShortcode.add(warehouseShortcode);
        }
        HashSet hashSetWarehouseShortcode = new HashSet(listWarehouseShortcode);
        List<String> listWarehouseShortcode_ = new ArrayList<>(hashSetWarehouseShortcode);

        // The set cannot be empty, because onClick only opens the dialog when at least one row is
        // checked, so get(0) has an element.
        if (listWarehouseShortcode_.size() < 2) {//所选择的货物是同一个库房的货物
            mergePublicActivity.setBranchRepositoryName(listWarehouseShortcode_.get(0));//设置仓库名字
            //判断是否超重以及最大长度，获得最大值
            //超重
            ArrayList<Double> listOverweight = new ArrayList<>();
            //最大长度
            ArrayList<Double> listMaxlength = new ArrayList<>();
            // A missing overweight or length value counts as 0. Non-numeric text makes
            // Double.parseDouble throw.
            for (int j = 0; j < listSelected.size(); j++) {
                MergeData.MergeList mergeList = listSelected.get(j);
                //超重，可能为空
                String chaozhong = mergeList.getChaozhong();
                //最大长度貨物長度
                String goodslength = mergeList.getGoodslength();
                if (chaozhong == null || chaozhong.equals("")) {
                    chaozhong = "0";
                    listOverweight.add(Double.parseDouble(chaozhong));
                } else {
                    listOverweight.add(Double.parseDouble(chaozhong));
                }
                if (goodslength == null || goodslength.equals("")) {
                    goodslength = "0";
                    listMaxlength.add(Double.parseDouble(goodslength));
                } else {
                    listMaxlength.add(Double.parseDouble(goodslength));
                }
            }
            //获取最大值
            SortData sortData = new SortData();
            // The values come back as doubles and are stored as text with String.valueOf, so 0 is
            // stored as "0.0".
            double chaozhong_single = sortData.SortDatadouble(listOverweight);
            double maxlength_single = sortData.SortDatadouble(listMaxlength);
            //记录打包好的貨品
            MergeGoodsCompositeEntity mergeGoodsCompositeEntity = new MergeGoodsCompositeEntity();
            //实际重量 realtgw
            mergeGoodsCompositeEntity.setRealtgw(textViewSelectedWeight.getText().toString());
            //件数
            mergeGoodsCompositeEntity.setQuantity(String.valueOf(listSelected.size()));
            //发送包裹必要信息，默认为空
            mergeGoodsCompositeEntity.setPutSendMessages("");
            //超重
            mergeGoodsCompositeEntity.setChaozhong_single(String.valueOf(chaozhong_single));
            //最大长度貨物長度
            mergeGoodsCompositeEntity.setMaxlength_single(String.valueOf(maxlength_single));
            //设置业务线
            mergeGoodsCompositeEntity.setArea(businessLine);
            //貨物列表
            ArrayList<MergeData.MergeList> listSelected_ = new ArrayList<>(listSelected);
            mergeGoodsCompositeEntity.setMergeList(listSelected_);

            // Stored on the host before any navigation so the next fragments can read it from
            // there.
            mergePublicActivity.setMergeGoodsCompositeEntity(mergeGoodsCompositeEntity);

            // Hong Kong goes to the service list in mode "1". In mode "2" it goes to the goods
            // summary form when names are missing, and to the service list otherwise. Any other
            // mode value leads nowhere.
            if (businessLine.equals("HK")) {
                if (getSystemSettingResult.getGoodsname_input_mode().equals("1")) {
                    ServiceListFragment serviceListFragment = new ServiceListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("areaLine", businessLine);
                    serviceListFragment.setArguments(bundle);
                    mergePublicActivity.setBusinessLine(businessLine);
                    mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                    mergePublicActivity.setGoodsSummary(null);
                    mergePublicActivity.setQuestion(question);
                    mergePublicActivity.setToStartFragment(serviceListFragment, ServiceListFragment.TAG);
                } else if (getSystemSettingResult.getGoodsname_input_mode().equals("2")) {
                    if (question) {
                        FillInGoodsSummaryFragment fillInGoodsSummaryFragment = new FillInGoodsSummaryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("areaLine", businessLine);
                        fillInGoodsSummaryFragment.setArguments(bundle);
                        mergePublicActivity.setBusinessLine(businessLine);
                        mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                        mergePublicActivity.setGoodsSummary(null);
                        mergePublicActivity.setQuestion(question);
                        mergePublicActivity.setToStartFragment(fillInGoodsSummaryFragment, FillInGoodsSummaryFragment.class.getSimpleName());
                    } else {
                        ServiceListFragment serviceListFragment = new ServiceListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("areaLine", businessLine);
                        serviceListFragment.setArguments(bundle);
                        mergePublicActivity.setBusinessLine(businessLine);
                        mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                        mergePublicActivity.setGoodsSummary(null);
                        mergePublicActivity.setQuestion(question);
                        mergePublicActivity.setToStartFragment(serviceListFragment, ServiceListFragment.TAG);
                    }
                }
            } else if (businessLine.equals("TW")) {
                // Taiwan needs an island choice first. The flag is saved in commonQuestion because
                // nextStepToTaiwan runs later, from the sub-dialog's callback.
                String[] optionMenu2 = new String[]{"台灣本島",
                        "台灣外島"};//选择“下一步”選擇地區地區
                //記錄是否有缺少貨物名稱的貨品
                commonQuestion = question;
                new CircleDialog.Builder(mergePublicActivity)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setItems(optionMenu2, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int where, long id) {
                                // Index 0 is the main island and 1 the outer islands, matching the
                                // order of optionMenu2.
                                nextStepToTaiwan(where);
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = getResources().getColor(R.color.iphone_color_text_quxiao);
                            }
                        })
                        .show();
            } else if (businessLine.equals("HW")) {
                // Overseas skips the service list and opens the address list with gsArea "國際".
                // Mode "2" with missing names goes to the goods summary form first.
                if (getSystemSettingResult.getGoodsname_input_mode().equals("1")) {
                    //不进入选择服务项目界面，直接进入选择国际地址的界面
                    Bundle bundle = new Bundle();
                    bundle.putString("gsArea", "國際");
                    bundle.putString("areaLine", businessLine);
                    SelectAddressListFragment selectAddressListFragment = new SelectAddressListFragment();
                    selectAddressListFragment.setArguments(bundle);
                    mergePublicActivity.setBusinessLine(businessLine);
                    mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                    mergePublicActivity.setGoodsSummary(null);
                    mergePublicActivity.setQuestion(question);
                    mergePublicActivity.setToStartFragment(selectAddressListFragment, SelectAddressListFragment.class.getSimpleName());
                } else if (getSystemSettingResult.getGoodsname_input_mode().equals("2")) {
                    if (question) {
                        FillInGoodsSummaryFragment fillInGoodsSummaryFragment = new FillInGoodsSummaryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("areaLine", businessLine);
                        fillInGoodsSummaryFragment.setArguments(bundle);
                        mergePublicActivity.setBusinessLine(businessLine);
                        mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                        mergePublicActivity.setGoodsSummary(null);
                        mergePublicActivity.setQuestion(question);
                        mergePublicActivity.setToStartFragment(fillInGoodsSummaryFragment, FillInGoodsSummaryFragment.class.getSimpleName());
                    } else {
                        //不进入选择服务项目界面，直接进入选择国际地址的界面
                        Bundle bundle = new Bundle();
                        bundle.putString("gsArea", "國際");
                        bundle.putString("areaLine", businessLine);
                        SelectAddressListFragment selectAddressListFragment = new SelectAddressListFragment();
                        selectAddressListFragment.setArguments(bundle);
                        mergePublicActivity.setBusinessLine(businessLine);
                        mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                        mergePublicActivity.setGoodsSummary(null);
                        mergePublicActivity.setQuestion(question);
                        mergePublicActivity.setToStartFragment(selectAddressListFragment, SelectAddressListFragment.class.getSimpleName());
                    }
                }
            } else if (businessLine.equals("GNTH")) {//退件或國內寄件
                // Return or domestic shipping opens the province picker with no arguments. Mode
                // "2" with missing names goes to the goods summary form first, with only areaLine
                // set.
                if (getSystemSettingResult.getGoodsname_input_mode().equals("1")) {
                    ProvinceSelectFragment provinceSelectFragment = new ProvinceSelectFragment();
                    mergePublicActivity.setBusinessLine(businessLine);
                    mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                    mergePublicActivity.setGoodsSummary(null);
                    mergePublicActivity.setQuestion(question);
                    mergePublicActivity.setToStartFragment(provinceSelectFragment, ProvinceSelectFragment.class.getSimpleName());
                } else if (getSystemSettingResult.getGoodsname_input_mode().equals("2")) {
                    if (question) {
                        FillInGoodsSummaryFragment fillInGoodsSummaryFragment = new FillInGoodsSummaryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("areaLine", businessLine);
                        fillInGoodsSummaryFragment.setArguments(bundle);
                        mergePublicActivity.setBusinessLine(businessLine);
                        mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                        mergePublicActivity.setGoodsSummary(null);
                        mergePublicActivity.setQuestion(question);
                        mergePublicActivity.setToStartFragment(fillInGoodsSummaryFragment, FillInGoodsSummaryFragment.class.getSimpleName());
                    } else {
                        ProvinceSelectFragment provinceSelectFragment = new ProvinceSelectFragment();
                        mergePublicActivity.setBusinessLine(businessLine);
                        mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                        mergePublicActivity.setGoodsSummary(null);
                        mergePublicActivity.setQuestion(question);
                        mergePublicActivity.setToStartFragment(provinceSelectFragment, ProvinceSelectFragment.class.getSimpleName());
                    }
                }
            }

        } else {
            // Shown when the checked rows span more than one warehouse shortcode; nothing is
            // stored on the host in that case.
            Snackbar.make(relativeLayoutRoot, "不同倉庫的貨品不能一起集運", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * 选择“台灣本島”、“台灣外島”
     */
    private void nextStepToTaiwan(int where) {
        // Reads the flag saved by onItemClick, not a fresh check, so the Taiwan step sees the same
        // selection state the region step saw. Index 0 gives "台灣本島", 1 gives "台灣外島", and any other
        // index leaves the area empty.
        boolean question = commonQuestion;
        // Mode "1" always reaches here with question false, so it goes straight to the address
        // list with the island as gsArea.
        if (getSystemSettingResult.getGoodsname_input_mode().equals("1")) {
            String areaTai = "";
            if (where == 0) {
                areaTai = "台灣本島";
            } else if (where == 1) {
                areaTai = "台灣外島";
            }
            Bundle bundle = new Bundle();
            bundle.putString("gsArea", areaTai);
            bundle.putString("areaLine", "TW");
            SelectAddressListFragment selectAddressListFragment = new SelectAddressListFragment();
            selectAddressListFragment.setArguments(bundle);
            mergePublicActivity.setBusinessLine("TW");
            mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
            mergePublicActivity.setGoodsSummary(null);
            mergePublicActivity.setQuestion(question);
            mergePublicActivity.setToStartFragment(selectAddressListFragment, SelectAddressListFragment.class.getSimpleName());
        } else if (getSystemSettingResult.getGoodsname_input_mode().equals("2")) {
            // With missing names in mode "2", the goods summary form receives the island under
            // "taiwanArea" rather than the "gsArea" key that the address list gets.
            if (question) {
                String areaTai = "";
                if (where == 0) {
                    areaTai = "台灣本島";
                } else if (where == 1) {
                    areaTai = "台灣外島";
                }
                FillInGoodsSummaryFragment fillInGoodsSummaryFragment = new FillInGoodsSummaryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("areaLine", "TW");
                bundle.putString("taiwanArea", areaTai);
                fillInGoodsSummaryFragment.setArguments(bundle);
                mergePublicActivity.setBusinessLine("TW");
                mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                mergePublicActivity.setGoodsSummary(null);
                mergePublicActivity.setQuestion(question);
                mergePublicActivity.setToStartFragment(fillInGoodsSummaryFragment, FillInGoodsSummaryFragment.class.getSimpleName());
            } else {
                String areaTai = "";
                if (where == 0) {
                    areaTai = "台灣本島";
                } else if (where == 1) {
                    areaTai = "台灣外島";
                }
                Bundle bundle = new Bundle();
                bundle.putString("gsArea", areaTai);
                bundle.putString("areaLine", "TW");
                SelectAddressListFragment selectAddressListFragment = new SelectAddressListFragment();
                selectAddressListFragment.setArguments(bundle);
                mergePublicActivity.setBusinessLine("TW");
                mergePublicActivity.setMode(getSystemSettingResult.getGoodsname_input_mode());
                mergePublicActivity.setGoodsSummary(null);
                mergePublicActivity.setQuestion(question);
                mergePublicActivity.setToStartFragment(selectAddressListFragment, SelectAddressListFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful edit the whole chain reloads, settings included, so the edited fields
        // show. The reload replaces the row objects, so any earlier ticks are dropped.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {//修改成功
            getSystemSetting();
        }
    }

}
