/*
 * Shows a menu of shipping calculators and a picture banner loaded from a remote XML list.
 * initView inflates the layout and injects the annotated rows. initData wires their clicks and
 * requests the XML, and the callbacks turn each image entry into a map before a HomePictureHolder
 * built from that map is added to the header. Each row click either swaps a calculator fragment
 * into the host NormalPublicForFragmentActivity and retitles it, or starts a separate activity.
 * The picture map is shared between the parsing callback and nextActionOk, which reads it
 * afterwards.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.holder.HomePictureHolder;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.ui.home.internationalassist.chargetest.ChargeTestComputeInternationalActivity;

import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Compute_listfragment extends BaseFragment implements OkDataCallback, View.OnClickListener {
    /**
     * Created only in nextActionOk after a non-empty picture map has been parsed; stays null
     * otherwise.
     */
    private HomePictureHolder mHolder; //首图
    /**
     * Container that receives the banner holder's root view; it stays empty if no pictures arrive.
     */
    @ViewInject(R.id.compute_me_header)
    private LinearLayout me_header;

    @ViewInject(R.id.compute_yunfeijisuan_rl) //運費計算
    private RelativeLayout compute_yunfeijisuan_rl;
    @ViewInject(R.id.compute_tijijisuan_rl) //體積計算
    private RelativeLayout compute_tijijisuan_rl;
    @ViewInject(R.id.compute_usayunfeijisuan_rl) //美國運費計算
    private RelativeLayout compute_usayunfeijisuan_rl;
    @ViewInject(R.id.compute_usatijijisuan_rl) //美國體積計算
    private RelativeLayout compute_usatijijisuan_rl;

    /**
     * Maps each image URL to its h5url; a duplicate image URL keeps the h5url of the last matching
     * entry.
     */
    private HashMap<String, String> mPicture;


    @Override
    public View initView(LayoutInflater inflater) {
        // No parent is passed to the inflater, so the layout params are set by hand to fill the
        // parent in both directions.
        View view = inflater.inflate(R.layout.compute_listcontent, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Fills every @ViewInject field from this view; the click wiring in setLinOnClick relies
        // on these fields being non-null.
        ViewUtils.inject(this, view);
        return view;
    }

    /**
     * Registers this fragment as the listener of all four rows, so every click is routed through
     * onClick by view id.
     */
    private void setLinOnClick() {
        compute_yunfeijisuan_rl.setOnClickListener(this);
        compute_tijijisuan_rl.setOnClickListener(this);
        compute_usayunfeijisuan_rl.setOnClickListener(this);
        compute_usatijijisuan_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.compute_yunfeijisuan_rl://運費計算

                // The item's index in this array becomes the "typearea" argument, so reordering it
                // changes what the next fragment receives.
                String[] msg = new String[]{"香港貨物", "台灣貨物", "新加坡/馬來西亞貨物"};
                new CircleDialog.Builder(getActivity())
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setItems(msg, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                LogUtils.i("點擊了這個" + position);
                                // Index 2, the last entry, gets its own fragment; indexes 0 and 1
                                // share Compute_domesticFragment. For example, tapping the second
                                // label passes typearea "1" to Compute_domesticFragment.
                                if (position == 2) {
                                    Bundle args = new Bundle();
                                    args.putString("typearea", String.valueOf(position));
                                    Compute_xm_domesticFragment compute_xm_domesticFragment = new Compute_xm_domesticFragment();
                                    compute_xm_domesticFragment.setArguments(args);

                                    // The cast assumes the host is
                                    // NormalPublicForFragmentActivity; any other host throws
                                    // ClassCastException here.
                                    NormalPublicForFragmentActivity a = (NormalPublicForFragmentActivity) mActivity;
                                    a.setToStartReplaceFragment(compute_xm_domesticFragment, "compute_xm_domesticFragment");
                                    a.setMainTitle("運費計算");

                                } else {
                                    Bundle args = new Bundle();
                                    args.putString("typearea", String.valueOf(position));
                                    Compute_domesticFragment compute_domesticFragment = new Compute_domesticFragment();
                                    compute_domesticFragment.setArguments(args);
                                    NormalPublicForFragmentActivity a = (NormalPublicForFragmentActivity) mActivity;
                                    a.setToStartReplaceFragment(compute_domesticFragment, "carriageFragment");
                                    a.setMainTitle("運費計算");
                                }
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


                break;
            case R.id.compute_tijijisuan_rl://體積計算
                Compute_volumeWeightFragment compute_volumeWeightFragment = new Compute_volumeWeightFragment();
                NormalPublicForFragmentActivity a = (NormalPublicForFragmentActivity) mActivity;
                a.setToStartReplaceFragment(compute_volumeWeightFragment, "volumeWeightFragment");
                a.setMainTitle("體積計算");
                break;
            case R.id.compute_usayunfeijisuan_rl: //美國運費計算
                // Unlike the other rows, this one opens a separate activity instead of replacing
                // the fragment in the host.
                startActivity(new Intent(UIUtils.getContext(), ChargeTestComputeInternationalActivity.class));
                break;
            case R.id.compute_usatijijisuan_rl: //美國體積計算
                ComputeVolumeWeightFragment computeVolumeWeightFragment = new ComputeVolumeWeightFragment();
                NormalPublicForFragmentActivity b = (NormalPublicForFragmentActivity) mActivity;
                // Uses the fragment's own TAG constant as the back-stack tag, unlike the literal
                // tags in the other branches.
                b.setToStartReplaceFragment(computeVolumeWeightFragment, ComputeVolumeWeightFragment.TAG);
                b.setMainTitle("體積計算");
                break;
        }
    }

    @Override
    public void initData() {
        setLinOnClick();
        // Clicks are wired before the request goes out, so the rows work even if the banner never
        // loads. Request code 500 marks this call so the callbacks below can tell it apart.
        OkHttpUtil.getInstance().getData("https://app.example/xml/GGCNimages_update.xml", this, getActivity(), REQUEST_advertisement_LIST, "xml", false);
    }

    /**
     * This fragment asks only for XML, so the JSON variant does no work and returns 0.
     */
    @Override
    public int getResultDataOk(int requestCode, JSONObject jsonObj, String msg) {
        return 0;
    }

    private static final int REQUEST_advertisement_LIST = 500;
    @Override
    public int getResultDataOk(int requestCode, Element data, String msg) {
        switch (requestCode) {
            case REQUEST_advertisement_LIST:

                try {
                    // A fresh map is made for each response, so earlier pictures are dropped
                    // rather than merged.
                    mPicture = new HashMap<>();

                    try {
                        NodeList mlist = data.getElementsByTagName("image");
                        for (int i = 0; i < mlist.getLength(); i++) {
                            Element q = (Element) mlist.item(i);
                            // If an image entry lacks an imageurl or h5url child, item(0) is null
                            // and the NullPointerException jumps to the inner catch. Entries
                            // parsed before that one are kept.
                            String imgurl = q.getElementsByTagName("imageurl").item(0).getTextContent();
                            String h5url = q.getElementsByTagName("h5url").item(0).getTextContent();
                            mPicture.put(imgurl, h5url);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mPicture.size() > 0) {
                        return 1;
                    }


                } catch (Exception e) {

                }
                return -1;
        }
        return -1;
    }

    @Override
    public void nextActionOk(int requestCode, int resultMark) {
        // Marks other than 1 are ignored, so no holder is built.
        if(resultMark==1) {
            switch (requestCode) {
                case REQUEST_advertisement_LIST:
                    if (mPicture != null && mPicture.size() > 0) {
                        mHolder = new HomePictureHolder(getActivity());
                        // Hands over the whole map with mode 2; the holder's root view is then
                        // appended to the header.
                        mHolder.setData(mPicture, 2);
                        me_header.addView(mHolder.getRootView());
                    }
                    break;
            }
        }
    }

    /**
     * This screen has no refresh control, so there is nothing to close.
     */
    @Override
    public void closeRefresh() {

    }
}
