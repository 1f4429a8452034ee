/*
 * Loads the country list once in initView, turns each country into a FirstLevelEntity with only a
 * name, and shows it in a single column through LeftListViewAdapter. A tap finishes the activity
 * with the chosen name. A load error shows a toast and leaves the list without an adapter.
 */
package com.lanlevio.buyup.ui.me.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CountryEntity;
import com.lanlevio.buyup.rxretrofit.result.GetAllCountryListResult;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 旧版新增海外地址：选择国家（地区）。
 * 返回 Intent 的 Bundle "areaname" 中 "bareaname" 为所选国家名称。
 */
public class Me_hwCountry_area_select_ac extends BaseMainActivity implements AdapterView.OnItemClickListener {

    private ListView listViewCountry;

    @Override
    protected void initView() {
        super.initView();
        setMainContentView(R.layout.dialog_fragment_bottom_sheet_area_select);
        setMainTitle("國家/地區");
        TextView textViewDescription = (TextView) findViewById(R.id.dialog_fragment_bottom_sheet_area_select_text_view_description);
        textViewDescription.setText("請選擇國家/地區");
        // Only the left list of the two-column layout is used.
        listViewCountry = (ListView) findViewById(R.id.dialog_fragment_bottom_sheet_area_select_list_view_left);
        listViewCountry.setOnItemClickListener(this);

        new NetDataLoader(this).getAllCountryList().subscribe(new Observer<GetAllCountryListResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // An error with a null message, other than a missing host, shows no toast.
                if (e instanceof UnknownHostException) {
                    Toast.makeText(Me_hwCountry_area_select_ac.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else if (e.getMessage() != null) {
                    Toast.makeText(Me_hwCountry_area_select_ac.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(GetAllCountryListResult result) {
                List<FirstLevelEntity> countryList = new ArrayList<>();
                // A null info list gives an empty adapter rather than an error.
                if (result.getInfo() != null) {
                    for (CountryEntity countryEntity : result.getInfo()) {
                        FirstLevelEntity firstLevelEntity = new FirstLevelEntity();
                        firstLevelEntity.setName(countryEntity.getCountry());
                        countryList.add(firstLevelEntity);
                    }
                }
                // The adapter is set only here, so taps can't arrive before the list has loaded.
                listViewCountry.setAdapter(new LeftListViewAdapter(countryList, Me_hwCountry_area_select_ac.this));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because the adapter set in onNext is the only one this list gets.
        LeftListViewAdapter adapter = (LeftListViewAdapter) parent.getAdapter();
        Bundle bundle = new Bundle();
        // Unlike the Hong Kong/Taiwan picker, the result here is a single String, not an array.
        bundle.putString("bareaname", adapter.getData().get(position).getName());
        Intent intent = new Intent();
        intent.putExtra("areaname", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
