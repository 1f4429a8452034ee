/*
 * Lets the user pick an address region in two columns and returns it to the caller. initView
 * chooses the Taiwan or Hong Kong list by the area extra and loads it. addLevel groups the rows
 * into first-level names with second-level lists, and showLevels fills the left adapter and
 * preselects its first entry. A left tap swaps the right column's data; a right tap finishes with
 * the chosen names, for Hong Kong only after a dialog asks for the commercial-area option. The two
 * adapters are the state that onItemClick reads.
 */
package com.lanlevio.buyup.ui.me.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetHongkongArea1Result;
import com.lanlevio.buyup.rxretrofit.result.GetTaiwanAreaResult;
import com.lanlevio.buyup.rxretrofit.result.HongkongArea1Entity;
import com.lanlevio.buyup.rxretrofit.result.TaiwanAreaEntity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 旧版新增地址：选择地址区域（extra "area_exp" 为 HK 或 TW）。
 * 左边第一层、右边第二层（香港：地区/分区，台灣：區域類型/縣市），香港再选是否工商區。
 * 返回 Intent 的 Bundle "areaname" 中 "bareaname" 为 4 项：area1、area2、gsarea、area3
 * （香港：香港、地区、工商區/非工商區、分区；台灣：台灣、空、區域類型、縣市）。
 */
public class Me_address_xuanzearea_ac2 extends BaseMainActivity implements AdapterView.OnItemClickListener {

    /**
     * A dialog position indexes this array, so position 0 yields 工商區 and 1 yields 非工商區 in the
     * result.
     */
    private final String[] gsAreaOption = new String[]{"工商區", "非工商區"};
    private String area;
    private LeftListViewAdapter leftListViewAdapter;
    private RightListViewAdapter rightListViewAdapter;

    @Override
    protected void initView() {
        super.initView();
        setMainContentView(R.layout.dialog_fragment_bottom_sheet_area_select);
        setMainTitle("選擇地址區域");
        // Any value other than "TW", including a missing extra, takes the Hong Kong path below.
        area = getIntent().getStringExtra("area_exp");
        TextView textViewDescription = (TextView) findViewById(R.id.dialog_fragment_bottom_sheet_area_select_text_view_description);
        textViewDescription.setText("請選擇區域");
        ListView lvLeft = (ListView) findViewById(R.id.dialog_fragment_bottom_sheet_area_select_list_view_left);
        ListView lvRight = (ListView) findViewById(R.id.dialog_fragment_bottom_sheet_area_select_list_view_right);
        lvRight.setVisibility(View.VISIBLE);
        findViewById(R.id.lv1_layout).getLayoutParams().width = 0;
        // The left list must be a mutable ArrayList because showLevels appends to it through
        // getData; the right adapter starts with null and so shows no rows.
        leftListViewAdapter = new LeftListViewAdapter(new ArrayList<FirstLevelEntity>(), this);
        rightListViewAdapter = new RightListViewAdapter(this, null);
        lvLeft.setAdapter(leftListViewAdapter);
        lvRight.setAdapter(rightListViewAdapter);
        lvLeft.setOnItemClickListener(this);
        lvRight.setOnItemClickListener(this);

        NetDataLoader netDataLoader = new NetDataLoader(this);
        if ("TW".equals(area)) {
            netDataLoader.getTaiwanAreaList().subscribe(new AreaObserver<GetTaiwanAreaResult>() {
                @Override
                public void onNext(GetTaiwanAreaResult result) {
                    // LinkedHashMap keeps first-level names in the order the server first sends
                    // them; for example, rows (A,x), (B,y), (A,z) become A:[x,z] then B:[y].
                    Map<String, List<SecondaryLevelEntity>> levels = new LinkedHashMap<>();
                    if (result.getInfo() != null) {
                        for (TaiwanAreaEntity entity : result.getInfo()) {
                            // Taiwan groups by area type, with cities as the second level.
                            addLevel(levels, entity.getArea_type(), entity.getCity());
                        }
                    }
                    showLevels(levels);
                }
            });
        } else {
            netDataLoader.getHongkongArea1List(null).subscribe(new AreaObserver<GetHongkongArea1Result>() {
                @Override
                public void onNext(GetHongkongArea1Result result) {
                    Map<String, List<SecondaryLevelEntity>> levels = new LinkedHashMap<>();
                    if (result.getInfo() != null) {
                        for (HongkongArea1Entity entity : result.getInfo()) {
                            // Hong Kong groups by city, with area1 as the second level.
                            addLevel(levels, entity.getCity(), entity.getArea1());
                        }
                    }
                    showLevels(levels);
                }
            });
        }
    }

    /**
     * Shared error handling for both loads. An error that is not UnknownHostException and has a
     * null message shows nothing.
     */
    private abstract class AreaObserver<T> implements Observer<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            if (e instanceof UnknownHostException) {
                Toast.makeText(Me_address_xuanzearea_ac2.this, "無網絡連接", Toast.LENGTH_SHORT).show();
            } else if (e.getMessage() != null) {
                Toast.makeText(Me_address_xuanzearea_ac2.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates the group on first sight of a key and appends one entry per row, so a repeated
     * second name appears twice.
     */
    private void addLevel(Map<String, List<SecondaryLevelEntity>> levels, String first, String second) {
        if (!levels.containsKey(first)) {
            levels.put(first, new ArrayList<SecondaryLevelEntity>());
        }
        SecondaryLevelEntity secondaryLevelEntity = new SecondaryLevelEntity();
        secondaryLevelEntity.setName(second);
        levels.get(first).add(secondaryLevelEntity);
    }

    /**
     * Appends to the adapter's own list, so calling it again adds the groups again. With no groups
     * nothing is selected and the right column stays empty.
     */
    private void showLevels(Map<String, List<SecondaryLevelEntity>> levels) {
        List<FirstLevelEntity> firstLevelEntityList = leftListViewAdapter.getData();
        for (Map.Entry<String, List<SecondaryLevelEntity>> entry : levels.entrySet()) {
            FirstLevelEntity firstLevelEntity = new FirstLevelEntity();
            firstLevelEntity.setName(entry.getKey());
            firstLevelEntity.setSub(entry.getValue());
            firstLevelEntityList.add(firstLevelEntity);
        }
        if (firstLevelEntityList.size() > 0) {
            leftListViewAdapter.setSelectItem(0);
            rightListViewAdapter.setData(firstLevelEntityList.get(0).getSub());
        }
        leftListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener, so the adapter type tells which column was tapped.
        if (parent.getAdapter() instanceof LeftListViewAdapter) {
            leftListViewAdapter.setSelectItem(position);
            leftListViewAdapter.notifyDataSetChanged();
            rightListViewAdapter.setData(leftListViewAdapter.getData().get(position).getSub());
            return;
        }
        // The right column only has rows after showLevels or a left tap has set a selection, so
        // getSelectItem is at least 0 here.
        final String first = leftListViewAdapter.getData().get(leftListViewAdapter.getSelectItem()).getName();
        final String second = rightListViewAdapter.getData().get(position).getName();
        // Taiwan has no commercial-area choice, so the second slot is empty and the area type
        // fills the third.
        if ("TW".equals(area)) {
            finishWithArea(new String[]{"台灣", "", first, second});
            return;
        }
        // Cancelling this dialog leaves the activity open with nothing returned.
        new CircleDialog.Builder(this)
                .setItems(gsAreaOption, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        finishWithArea(new String[]{"香港", first, gsAreaOption[position], second});
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    /**
     * Callers read the four names as a String array from the nested Bundle under "areaname"; the
     * activity closes with RESULT_OK.
     */
    private void finishWithArea(String[] areaName) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("bareaname", areaName);
        Intent intent = new Intent();
        intent.putExtra("areaname", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
