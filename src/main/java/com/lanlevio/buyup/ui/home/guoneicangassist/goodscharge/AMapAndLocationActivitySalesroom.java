/*
 * Opens the shared single-store map screen from the charge pages by copying the latGD and lngGD
 * string extras to the lat and lng keys that SingleCollaborateSiteMapsActivity reads.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanlevio.buyup.ui.home.map.SingleCollaborateSiteMapsActivity;

/**
 * 单个门市在地图上的位置：收费详情页传来 salesroomName、latGD、lngGD（高德坐标）和 isFromOversea，
 * 这里换成 SingleCollaborateSiteMapsActivity 读取的 lat、lng，其余显示与它相同。
 */
public class AMapAndLocationActivitySalesroom extends SingleCollaborateSiteMapsActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are added to this activity's own intent before super.onCreate, so they are
        // already in place while the parent's onCreate runs; a missing latGD or lngGD is copied as
        // null.
        Intent intent = getIntent();
        intent.putExtra("lat", intent.getStringExtra("latGD"));
        intent.putExtra("lng", intent.getStringExtra("lngGD"));
        super.onCreate(savedInstanceState);
    }
}
