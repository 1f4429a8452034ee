/*
 * Lets the user search pickup sites by keyword in a local table, list the matches and open the
 * detail page for the one tapped. initNetData reads the host activity, sets the title and takes
 * the optional "warehouse" argument. createLoadedView builds the search box, clear icon and result
 * list, and wires their listeners. Pressing the editor action runs the query and replaces the
 * adapter data. Tapping a row sends that row's id and the same warehouse to a new
 * GoodsChargeZiquItemDetailFragment. The OkDataCallback methods do nothing, and no request is sent
 * from here.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.InvitingSiteForCollaborateSalesroomBean;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.InvitingSiteForCollaborateSalesroomAdapter;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.SelectPOIUtils;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;

public class SearchInvitingSiteFragmentInternational extends LoadingBaseFragment implements OkDataCallback {

    public static String TAG = "SearchInvitingSiteFragmentInternational";
    private EditText editTextSearcher;
    private ImageView imageViewClear;
    private RecyclerView mRecyclerView;
    private InvitingSiteForCollaborateSalesroomAdapter invitingSiteForCollaborateSalesroomAdapter;
    private List<InvitingSiteForCollaborateSalesroomBean> searchResultList;
    private int focus = 0; // 焦点状态
    private GoodsChargePublicInternationalActivity goodsChargePublicInternationalActivity;

    private Warehouse warehouse;    // 某一个地址库的数据

    @Override
    protected LoadingPager.LoadResult load() {
        // Nothing is loaded here, so the result is always SUCCEED.
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {

        // The fragment must be hosted by GoodsChargePublicInternationalActivity, or this cast
        // throws ClassCastException; the reference is kept for the title and for item-click
        // navigation.
        goodsChargePublicInternationalActivity = (GoodsChargePublicInternationalActivity) getActivity();
        goodsChargePublicInternationalActivity.setMainTitle("搜索自取點");

        Bundle bundle = getArguments();
        if (bundle != null) {
            // This stays null when there are no arguments or no "warehouse" key, and it is
            // forwarded as is when a result is tapped.
            warehouse = (Warehouse) bundle.getSerializable("warehouse");
        }

        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {

        View rootView = inflater.inflate(R.layout.fragment_search_inviting_site, null);
        editTextSearcher = rootView.findViewById(R.id.activity_order_center_EditText_Searcher);
        imageViewClear = rootView.findViewById(R.id.activity_order_center_ImageView_Clear);
        mRecyclerView = rootView.findViewById(R.id.fragment_search_inviting_site_recycler_view);
        // 加载空view
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        // 编辑框输入变化事件，此文件变化后，显示叉号，否则隐藏
        editTextSearcher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so typing shows the icon and a
                // pure deletion (count 0) hides it here.
                if (count > 0) {
                    imageViewClear.setVisibility(View.VISIBLE);
                } else {
                    imageViewClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after onTextChanged on every edit, including deletions and setText, so
                // the icon ends up visible after any change.
                imageViewClear.setVisibility(View.VISIBLE);
            }
        });

        // 清空编辑框文字事件，并隐藏叉号
        imageViewClear.setOnClickListener(v -> {
            editTextSearcher.setText("");
            editTextSearcher.clearFocus();
            // setText("") above fires the watcher, and afterTextChanged makes the icon visible
            // again, so it has to be hidden after that call, not before.
            imageViewClear.setVisibility(View.INVISIBLE);
            // getActivity() is non-null only while the fragment is attached, and the click can
            // only happen then.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearcher.getWindowToken(), 0);
        });

        // 搜索自取点信息
        editTextSearcher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 0 is EditorInfo.IME_NULL, so only that action starts a search; IME actions such
                // as search or done carry other ids and are ignored.
                if (actionId == 0) {
                    int focusState = focus; // 获取焦点状态
                    String str = editTextSearcher.getText().toString();

                    // The raw text is passed as typed, an empty string included, and the returned
                    // list replaces the field the adapter was built on.
                    searchResultList = SelectPOIUtils.getInstance().selectFromInvitingSiteCSTable(str);
                    invitingSiteForCollaborateSalesroomAdapter.setNewData(searchResultList);
                    // Both a null result and an empty result show the empty view.
                    if (searchResultList == null || searchResultList.size() < 1) {
                        invitingSiteForCollaborateSalesroomAdapter.setEmptyView(emptyView);
                    }

                    // 隐藏键盘
                    UIUtils.hideSoftInput(getActivity());
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs after the search.
                return false;
            }
        });

        // 设置键盘监听事件
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) { }
            @Override
            public void keyBoardHide(int height) { editTextSearcher.clearFocus(); }
        });

        // The adapter starts with an empty list, so nothing shows until the first search replaces
        // it.
        searchResultList = new ArrayList<>();
        invitingSiteForCollaborateSalesroomAdapter = new InvitingSiteForCollaborateSalesroomAdapter(searchResultList);
        invitingSiteForCollaborateSalesroomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is read back from the adapter, so it matches the list set
                // by the latest search.
                InvitingSiteForCollaborateSalesroomBean bean = (InvitingSiteForCollaborateSalesroomBean) adapter.getItem(position);
                ZiqudianMessage destinationNodeData = new ZiqudianMessage();
                // Only the id is filled in, so the detail fragment receives nothing else about the
                // site from this screen.
                destinationNodeData.setId(String.valueOf(bean.getId()));

                Bundle bundle = new Bundle();
                bundle.putSerializable("destination_note_data", destinationNodeData);
                // The warehouse from this fragment's own arguments is passed on unchanged, null
                // included.
                bundle.putSerializable("warehouse", warehouse);

                GoodsChargeZiquItemDetailFragment fragment = new GoodsChargeZiquItemDetailFragment();
                fragment.setArguments(bundle);
                // The detail fragment is registered under its TAG so the host activity can find it
                // later.
                goodsChargePublicInternationalActivity.setToStartFragment(fragment, GoodsChargeZiquItemDetailFragment.TAG);
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(),
                RecyclerView.VERTICAL,
                false
        );
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(invitingSiteForCollaborateSalesroomAdapter);

        return rootView;
    }

    @Override
    public void closeRefresh() {

    }

    /**
     * Both parse callbacks ignore their input and return 0.
     */
    @Override
    public int getResultDataOk(int nextStatus, JSONObject resultObject, String innerCode) {
        return 0;
    }

    @Override
    public int getResultDataOk(int nextStatus, Element resultObject, String innerCode) {
        return 0;
    }

    @Override
    public void nextActionOk(int nextStatus, int category) {

    }
}
