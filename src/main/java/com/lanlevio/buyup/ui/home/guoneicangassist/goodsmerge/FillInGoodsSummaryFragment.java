/*
 * Lets the user build a comma-separated list of goods names during the merge flow in
 * MergePublicActivity, then moves to the next step according to the "areaLine" argument. Each name
 * is added through a dialog and appended with a trailing comma. On confirm, newlines and the last
 * character are stripped and the result is passed to the activity as the goods summary. The
 * activity then starts the next fragment for "HK", "TW", "HW" or "GNTH". The activity reference is
 * captured in onCreate and used by onStart and both click paths, so the fragment works only when
 * MergePublicActivity hosts it.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tochina.ProvinceSelectFragment;

public class FillInGoodsSummaryFragment extends Fragment implements View.OnClickListener{

    private EditText editTextGoodsSummary;
    /**
     * Set only when the host is MergePublicActivity; any other host leaves it null.
     */
    private MergePublicActivity mergePublicActivity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("debug","onCreate->碎片创建");
        FragmentActivity activity = getActivity();
        if (activity instanceof MergePublicActivity){
            mergePublicActivity = (MergePublicActivity) activity;

            AlertDialog.Builder builder = new AlertDialog.Builder(mergePublicActivity);
            ProgressBar progressBar = new ProgressBar(mergePublicActivity);
            FrameLayout.LayoutParams layoutParamsProgress = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsProgress.setMargins(0,26,0,26);
            FrameLayout frameLayout = new FrameLayout(mergePublicActivity);
            frameLayout.addView(progressBar);
            frameLayout.setLayoutParams(layoutParamsProgress);
            frameLayout.setPadding(0,46,0,46);
            builder.setView(frameLayout);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);



        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_fill_in_goods_summary,container,false);
        editTextGoodsSummary = (EditText) view.findViewById(R.id.fragment_fill_in_goods_summary_edit_text);
        ImageView add = (ImageView) view.findViewById(R.id.fragment_fill_in_goods_summary_image_view_add);
        add.setOnClickListener(this);
        Button buttonPositive = (Button) view.findViewById(R.id.fragment_fill_in_goods_summary_button);
        buttonPositive.setOnClickListener(this);

        Log.d("debug","onCreateView->视图创建");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("debug","onViewCreated->视图创建之后");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("debug","onStart->碎片开始");

        // The title is set on every start, so it comes back when the user returns to this fragment
        // from a later one.
        mergePublicActivity.setMainTitle("貨物名稱補充");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("debug","onResume->碎片中断后重新开始");



    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("debug","onPause->碎片暂停");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("debug","onStop->碎片停止");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("debug","onDestroyView->视图销毁");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("debug","onDestroy碎片销毁");
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.fragment_fill_in_goods_summary_image_view_add){
            showInputDialog();
        }else if (v.getId() == R.id.fragment_fill_in_goods_summary_button){
            String goodsSummaryTemp = editTextGoodsSummary.getText().toString();
            // Newlines are removed, then the last character is dropped, which is the comma
            // appended by showInputDialog. Example: "shoes,bag," becomes "shoes,bag", while "" or
            // "," becomes "" and shows the empty-name toast.
            goodsSummaryTemp = goodsSummaryTemp.replaceAll("\n","");
            //去掉最後一個字符（末尾的逗號）
            String goodsSummary = goodsSummaryTemp.isEmpty() ? "" : goodsSummaryTemp.substring(0,goodsSummaryTemp.length()-1);
            Log.d("debug","打印->" + goodsSummary);
            if (goodsSummary.equals("")){
                Toast.makeText(getContext(), "貨物名稱不能為空", Toast.LENGTH_SHORT).show();
            }else {
                mergePublicActivity.setGoodsSummary(goodsSummary);
                // The summary is saved before branching, so an areaLine value outside these four
                // stores it but opens nothing.
                String areaLine = getArguments().getString("areaLine");
                // "HK" goes to the service list and passes the area line along.
                if (areaLine.equals("HK")){
                    ServiceListFragment serviceListFragment = new ServiceListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("areaLine",areaLine);
                    serviceListFragment.setArguments(bundle);
                    mergePublicActivity.setToStartFragment(serviceListFragment,ServiceListFragment.TAG);
                }else if (areaLine.equals("TW")) {
                    String gsArea = getArguments().getString("taiwanArea");
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("gsArea", gsArea);
                    bundle1.putString("areaLine", "TW");

                    SelectAddressListFragment fragment = new SelectAddressListFragment();
                    fragment.setArguments(bundle1);

                    mergePublicActivity.setToStartFragment(fragment, SelectAddressListFragment.class.getSimpleName());
                }else if (areaLine.equals("HW")){
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("gsArea", "國際");
                    bundle1.putString("areaLine", areaLine);

                    SelectAddressListFragment fragment = new SelectAddressListFragment();
                    fragment.setArguments(bundle1);

                    mergePublicActivity.setBusinessLine(areaLine);
                    mergePublicActivity.setToStartFragment(fragment, SelectAddressListFragment.class.getSimpleName());
                }else if (areaLine.equals("GNTH")) {
                    ProvinceSelectFragment provinceSelectFragment = new ProvinceSelectFragment();
                    mergePublicActivity.setBusinessLine(areaLine);
                    mergePublicActivity.setToStartFragment(provinceSelectFragment, ProvinceSelectFragment.class.getSimpleName());
                }
            }
        }
    }

    /**
     * 添加物品名称的对话框
     * */
    private void showInputDialog(){
        // Single-line input whose keyboard action is Done; only the confirm button writes
        // anything, and cancel discards the entry.
        final EditText editText = new EditText(mergePublicActivity);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);//键盘中的回车键变为完成
        new AlertDialog.Builder(mergePublicActivity)
                .setMessage("請輸入品名")
                .setView(editText)
                .setCancelable(false)
                .setNegativeButton("取消",null)
                .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = editText.getText().toString();
                        // Each entry is appended with a trailing comma, for example "shoes," plus
                        // "bag" gives "shoes,bag,". An empty entry still adds a lone comma.
                        String goodsSum = editTextGoodsSummary.getText().toString()+content+",";
                        editTextGoodsSummary.setText(goodsSum);
                    }
                })
                .create()
                .show();
    }

}
