/*
 * Lets the user search pickup sites by typed text and open one site's details. load always
 * succeeds, initNetData sets the activity title and calls show, and createLoadedView wires the
 * search field, the clear icon and the result list. Pressing enter sends the typed text to
 * SelectPOIUtils and puts the returned beans into InvitingSiteForCollaborateSalesroomAdapter.
 * Tapping a row builds a ZiqudianMessage holding that site's id and pushes
 * GoodsCharge_ziqu_itemDetail_fragment through the host Goodscharge_public_ac.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.okhttp.OkDataCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;

public class SearchInvitingSiteFragment extends LoadingBaseFragment implements OkDataCallback {
    public static String TAG = "SearchInvitingSiteFragment";

    private EditText editTextSearcher;
    private ImageView imageViewClear;
    private RecyclerView mRecyclerView;

    private List<InvitingSiteForCollaborateSalesroomBean> searchResultList;
    private InvitingSiteForCollaborateSalesroomAdapter invitingSiteForCollaborateSalesroomAdapter;

    /**
     * Set by a cast in initNetData, so this fragment must be hosted by Goodscharge_public_ac.
     */
    private Goodscharge_public_ac goodscharge_public_ac;

    private int focus = 0;

    @Override
    protected LoadingPager.LoadResult load() {
        // Nothing is loaded up front, so the pager goes straight to the content from
        // createLoadedView.
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        goodscharge_public_ac = (Goodscharge_public_ac) getActivity();
        goodscharge_public_ac.setMainTitle("搜索自取點");
        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_inviting_site, null);
        editTextSearcher = view.findViewById(R.id.activity_order_center_EditText_Searcher);
        imageViewClear = view.findViewById(R.id.activity_order_center_ImageView_Clear);
        mRecyclerView = view.findViewById(R.id.fragment_search_inviting_site_recycler_view);
        // Inflated against the recycler's parent only for its layout params, without attaching;
        // the adapter receives it when a search finds nothing.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        editTextSearcher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this change inserted, not the field length:
                // typing shows the icon, and deleting one character gives count 0 and hides it.
                if (count > 0) {
                    imageViewClear.setVisibility(View.VISIBLE);
                } else {
                    imageViewClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after onTextChanged on every edit, so the icon ends
                // visible after any change, even one that empties the field.
                imageViewClear.setVisibility(View.VISIBLE);
            }
        });
        imageViewClear.setOnClickListener((view1) -> {
            editTextSearcher.setText("");
            editTextSearcher.clearFocus();
            // This must come after setText, because setText fires the watcher and afterTextChanged
            // would leave the icon visible.
            imageViewClear.setVisibility(View.INVISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearcher.getWindowToken(), 0);
        });

        editTextSearcher.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_NULL, the id an enter key press delivers, runs a search; any other
                // editor action id does nothing here.
                if (actionId == EditorInfo.IME_NULL) {
                    int tempFocus = focus;
                    String str = editTextSearcher.getText().toString();
                    searchResultList = SelectPOIUtils.getInstance().selectFromInvitingSiteCSTable(str);
                    invitingSiteForCollaborateSalesroomAdapter.setNewData(searchResultList);
                    // The empty view is set only when the result is null or has no rows.
                    if (searchResultList == null || searchResultList.size() < 1) {
                        invitingSiteForCollaborateSalesroomAdapter.setEmptyView(emptyView);
                    }
                    UIUtils.hideSoftInput(getActivity());
                }
                // Returning false also leaves the event to the default editor handling.
                return false;
            }

        });

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            // Each time SoftKeyBoardListener reports the keyboard hidden, the search field loses
            // focus.
            @Override
            public void keyBoardHide(int height) {
                //恢复状态
                editTextSearcher.clearFocus();

            }
        });
        // The adapter must exist before the first search, since onEditorAction calls setNewData on
        // it.
        searchResultList = new ArrayList<>();
        invitingSiteForCollaborateSalesroomAdapter = new InvitingSiteForCollaborateSalesroomAdapter(searchResultList);
        invitingSiteForCollaborateSalesroomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvitingSiteForCollaborateSalesroomBean data = (InvitingSiteForCollaborateSalesroomBean) adapter.getItem(position);

                // Only the id is copied, so the detail fragment receives every other message field
                // unset.
                ZiqudianMessage message = new ZiqudianMessage();
                message.setId(String.valueOf(data.getId()));

                Bundle bundle = new Bundle();
                bundle.putSerializable("destination_note_data", message);
                GoodsCharge_ziqu_itemDetail_fragment itemDetail_fragment = new GoodsCharge_ziqu_itemDetail_fragment();
                itemDetail_fragment.setArguments(bundle);
                // Added on top of this screen rather than replacing it, so back returns here with
                // the results still shown.
                goodscharge_public_ac.setToStartFragment(itemDetail_fragment, "GoodsCharge_ziqu_itemDetail_fragment");
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(invitingSiteForCollaborateSalesroomAdapter);
        return view;
    }


    @Override
    public void closeRefresh() {

    }

    @Override
    public int getResultDataOk(int action, JSONObject data, String resulDesc) {
        return 0;
    }

    @Override
    public int getResultDataOk(int action, Element data, String resulDesc) {
        return 0;
    }

    @Override
    public void nextActionOk(int action, int resultCode) {

    }
}
