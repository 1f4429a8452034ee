/*
 * Shows a bottom sheet with two lists for picking a delivery area and reports the choice to the
 * hosting AddAddressActivity. The arguments must hold an "area" code and a serializable
 * "sourceData" list whose element type matches that code. init turns HK and TW data into
 * first-level groups holding second-level names, while HW gets a flat country list. Taps on either
 * list arrive in onItemClick: a left tap on a group refills the right list, and a tap that
 * completes the choice calls setSelectedArea and then dismisses. onStart sizes the sheet and keeps
 * it collapsed at half the screen height.
 */
package com.lanlevio.buyup.ui.me.address;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.result.CountryEntity;
import com.lanlevio.buyup.rxretrofit.result.HongkongArea1Entity;
import com.lanlevio.buyup.rxretrofit.result.TaiwanAreaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AreaSelectBottomSheetDialogFragment extends BottomSheetDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Assigned twice in onStart: first from the design_bottom_sheet view, then from the parent's
     * CoordinatorLayout params once layout has run.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Kept so that a tap on the right list can find the first-level group currently selected on
     * the left.
     */
    private LeftListViewAdapter firstAreaListViewAdapter;
    /**
     * Created only for HK and TW. In HW mode it stays null, and left taps there never reach the
     * code that uses it.
     */
    private RightListViewAdapter rightListViewAdapter;

    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Any drag is answered by forcing the collapsed state, so a drag snaps the sheet back
            // to the peek height set in onStart.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };



    @Override
    public void onStart() {
        super.onStart();
        // set the bottom sheet behavior
        final Dialog dialog = getDialog();
        mBottomSheetBehavior = BottomSheetBehavior.from(getDialog().findViewById(R.id.design_bottom_sheet));
        // set height of dialog
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final View view = getView();
        // Deferred with post so it runs after the view is attached inside the sheet's
        // CoordinatorLayout, where its parent carries the behavior.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                // set callback for changes of state
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                // The peek height is half the display height; for example, a 1920-pixel display
                // gives 960, matching the root height set in init.
                int peekHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2;
                mBottomSheetBehavior.setPeekHeight(peekHeight);
                // set background white
                parent.setBackgroundColor(Color.WHITE);
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_fragment_bottom_sheet_area_select, container, false);
        init(view);
        return view;
    }

    private void init(View rootView){
        // Fixes the content at half the display height so it lines up with the peek height used in
        // onStart.
        int viewH = getActivity().getWindowManager().getDefaultDisplay().getHeight()/2;
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewH));
        TextView textViewDescription = rootView.findViewById(R.id.dialog_fragment_bottom_sheet_area_select_text_view_description);
        ListView lvLeft = rootView.findViewById(R.id.dialog_fragment_bottom_sheet_area_select_list_view_left);
        ListView lvRight = rootView.findViewById(R.id.dialog_fragment_bottom_sheet_area_select_list_view_right);
        lvLeft.setOnItemClickListener(this);
        lvRight.setOnItemClickListener(this);
        LinearLayout lv1Layout = rootView.findViewById(R.id.lv1_layout);
        Bundle bundle = getArguments();
        // A missing code defaults to an empty string, which matches no branch and leaves both
        // lists without adapters.
        String area = bundle.getString("area", "");
        if(area.equals("HK")){// Hong kong
            textViewDescription.setText("請選擇區域");
            // The TreeSet drops duplicate city names and sorts them in natural String order, which
            // becomes the left list's order.
            Set<String> city = new TreeSet<>();
            List<HongkongArea1Entity> hongkongArea1Entities = (List<HongkongArea1Entity>) bundle.getSerializable("sourceData");
            for(int i = 0; i<hongkongArea1Entities.size(); i++){
                city.add(hongkongArea1Entities.get(i).getCity());
            }
            List<FirstLevelEntity> firstLevelEntityList = new ArrayList<>();
            for(String name : city){
                FirstLevelEntity firstLevelEntity = new FirstLevelEntity();
                firstLevelEntity.setName(name);
                List<SecondaryLevelEntity> secondaryLevelEntityList = new ArrayList<>();
                // Each city collects every area1 whose city matches, in source order. For example,
                // entries (X,a), (Y,b), (X,c) give X→[a,c] and Y→[b]. The whole source is
                // rescanned once per city.
                for (int i=0; i<hongkongArea1Entities.size(); i++){
                    HongkongArea1Entity hongkongArea1Entity = hongkongArea1Entities.get(i);
                    if(hongkongArea1Entity.getCity().equals(name)){
                        SecondaryLevelEntity secondaryLevelEntity = new SecondaryLevelEntity();
                        secondaryLevelEntity.setName(hongkongArea1Entity.getArea1());
                        secondaryLevelEntityList.add(secondaryLevelEntity);
                    }
                }
                firstLevelEntity.setSub(secondaryLevelEntityList);
                firstLevelEntityList.add(firstLevelEntity);
            }
            firstAreaListViewAdapter = new LeftListViewAdapter(firstLevelEntityList, getContext());
            // The first group starts selected and its names fill the right list, so the source
            // must hold at least one entry.
            firstAreaListViewAdapter.setSelectItem(0);
            lvLeft.setAdapter(firstAreaListViewAdapter);
            rightListViewAdapter = new RightListViewAdapter(getContext(), firstLevelEntityList.get(0).getSub());
            lvRight.setAdapter(rightListViewAdapter);
            if(lvRight.getVisibility() != View.VISIBLE){
                lvRight.setVisibility(View.VISIBLE);
                lv1Layout.getLayoutParams().width = 0;
            }

        }else if(area.equals("TW")){// Taiwan
            textViewDescription.setText("請選擇區域");
            List<TaiwanAreaEntity> taiwanAreas = (List<TaiwanAreaEntity>) bundle.getSerializable("sourceData");
            // Distinct area types, sorted in natural order before being reversed below.
            Set<String> areaType = new TreeSet<>();
            for(int i = 0; i < taiwanAreas.size(); i++){
                areaType.add(taiwanAreas.get(i).getArea_type());
            }
            List<FirstLevelEntity> firstLevelEntityList = new ArrayList<>();
            for(String name : areaType){//遍历所有areaType
                FirstLevelEntity firstLevelEntity = new FirstLevelEntity();
                firstLevelEntity.setName(name);
                List<SecondaryLevelEntity> secondaryLevelEntityList = new ArrayList<>();
                for (int i=0; i<taiwanAreas.size(); i++){
                    TaiwanAreaEntity taiwanAreaEntity = taiwanAreas.get(i);
                    if(taiwanAreaEntity.getArea_type().equals(name)){
                        SecondaryLevelEntity secondaryLevelEntity = new SecondaryLevelEntity();
                        // For TW the second level is the city, grouped under its area type; HK
                        // instead groups area1 under the city.
                        secondaryLevelEntity.setName(taiwanAreaEntity.getCity());
                        secondaryLevelEntityList.add(secondaryLevelEntity);
                    }
                }
                firstLevelEntity.setSub(secondaryLevelEntityList);
                firstLevelEntityList.add(firstLevelEntity);
            }
            // Reversing the sorted groups puts them in descending order, so types A, B and C show
            // as C, B, A. This also makes the last type in sort order the preselected group.
            Collections.reverse(firstLevelEntityList);
            firstAreaListViewAdapter = new LeftListViewAdapter(firstLevelEntityList, getContext());
            firstAreaListViewAdapter.setSelectItem(0);
            lvLeft.setAdapter(firstAreaListViewAdapter);
            rightListViewAdapter = new RightListViewAdapter(getContext(), firstLevelEntityList.get(0).getSub());
            lvRight.setAdapter(rightListViewAdapter);
            if(lvRight.getVisibility() != View.VISIBLE){
                lvRight.setVisibility(View.VISIBLE);
                lv1Layout.getLayoutParams().width = 0;
            }

        }else if(area.equals("HW")){// Foreign Country
            textViewDescription.setText("請選擇國傢");
            // Countries keep the source order and get no second level. Their sub list stays null,
            // which onItemClick treats as a finished choice.
            List<CountryEntity> countryEntityList = (List<CountryEntity>) bundle.getSerializable("sourceData");
            List<FirstLevelEntity> firstLevelEntityList = new ArrayList<>();
            for(int i=0; i<countryEntityList.size(); i++){
                CountryEntity countryEntity = countryEntityList.get(i);
                FirstLevelEntity firstLevelEntity = new FirstLevelEntity();
                firstLevelEntity.setName(countryEntity.getCountry());
                firstLevelEntityList.add(firstLevelEntity);
            }
            firstAreaListViewAdapter = new LeftListViewAdapter(firstLevelEntityList, getContext());
            // Uses -1 rather than 0 as the selected index, since no right list depends on a
            // preselected group here.
            firstAreaListViewAdapter.setSelectItem(-1);
            lvLeft.setAdapter(firstAreaListViewAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // Both lists share this listener, so the adapter type tells which side was tapped.
        Adapter adapter = parent.getAdapter();
        if(adapter instanceof LeftListViewAdapter){
            LeftListViewAdapter leftListViewAdapter = (LeftListViewAdapter) adapter;
            // The selection is stored before the right list changes, because a later right tap
            // reads getSelectItem to find the group.
            leftListViewAdapter.setSelectItem(pos);
            leftListViewAdapter.notifyDataSetChanged();

            List<FirstLevelEntity> firstLevelEntityList = leftListViewAdapter.getData();
            FirstLevelEntity firstLevelEntity = firstLevelEntityList.get(pos);
            List<SecondaryLevelEntity> secondaryLevelEntityList = firstLevelEntity.getSub();
            // A non-null sub list, even an empty one, only refills the right list and keeps the
            // sheet open.
            if(secondaryLevelEntityList != null){
                rightListViewAdapter.setData(firstLevelEntity.getSub());
                return;
            }
            // no second level: the selection is complete
            AddAddressActivity addAddressActivity = (AddAddressActivity) getActivity();
            addAddressActivity.setSelectedArea(firstLevelEntity.getName());
            dismiss();
        }else if(adapter instanceof RightListViewAdapter){
            RightListViewAdapter rightListViewAdapter = (RightListViewAdapter) adapter;
            List<SecondaryLevelEntity> secondaryLevelEntityList = rightListViewAdapter.getData();
            SecondaryLevelEntity secondaryLevelEntity = secondaryLevelEntityList.get(pos);

            List<FirstLevelEntity> firstList = (List<FirstLevelEntity>) firstAreaListViewAdapter.getData();
            // Relies on the left adapter's selected index matching the group shown on the right.
            // init preselects 0 for HK and TW, and left taps keep the two in step.
            FirstLevelEntity firstLevelEntity = firstList.get(firstAreaListViewAdapter.getSelectItem());
            Log.d("debug", "secondary->"+secondaryLevelEntity.getName());
            AddAddressActivity addAddressActivity = (AddAddressActivity) getActivity();
            // The group and item names are joined by one space; for example, group "X" and item
            // "a" give "X a".
            addAddressActivity.setSelectedArea(firstLevelEntity.getName()+" "+secondaryLevelEntity.getName());
            dismiss();
        }

    }


}
