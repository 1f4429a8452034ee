/*
 * Binds a list of GoodsStateData to ListView rows whose root is a SwipeMenuLayout with three menu
 * buttons: logistic check, modify remark and delete. getView inflates item_claim_express only when
 * no recycled view is offered, caches its child views in a ViewHolder stored as the view's tag,
 * and attaches the button listeners once at that point. On every bind it closes the swipe menu and
 * then either shows the empty placeholder, with content and buttons hidden, or fills the text
 * fields and shows each optional row only when its value is non-empty. A button click reports the
 * row position from the button's tag and the button's text to OnSwipeMenuItemClickListener, then
 * closes the menu. setNewData swaps the backing list and redraws.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.domain.GoodsState;

import java.util.List;

public class ClaimExpressAdapter extends BaseAdapter {

    /**
     * Used only to read the R.string.mo_kg unit appended to weights.
     */
    private Context context; //运行上下文，用来获取资源
    private LayoutInflater inflater; //界面布局对象初始化
    /**
     * Read directly by getCount and getView, so it must not be null; the adapter keeps the
     * caller's list instead of copying it.
     */
    private List<GoodsState.GoodsStateData> mDataList;
    /**
     * Called without a null check from every menu button, so it must be set before any row is
     * swiped and clicked.
     */
    private OnSwipeMenuItemClickListener onSwipeMenuItemClickListener;

    public ClaimExpressAdapter(Context context, List<GoodsState.GoodsStateData> mDataList) {
        this.context = context;//上下文
        this.mDataList = mDataList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the reference and refreshes; later changes made to the list in place appear only
     * after another notifyDataSetChanged.
     */
    public void setNewData(List<GoodsState.GoodsStateData> newData) {
        mDataList = newData;
        notifyDataSetChanged();
    }

    public OnSwipeMenuItemClickListener getOnSwipeMenuItemClickListener() {
        return onSwipeMenuItemClickListener;
    }

    public void setOnSwipeMenuItemClickListener(OnSwipeMenuItemClickListener onSwipeMenuItemClickListener) {
        this.onSwipeMenuItemClickListener = onSwipeMenuItemClickListener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position)
    { return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) { return position; }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        //判断缓存是否为null，是：加载布局  否：重用缓存
        if (convertView == null) {
            // The layout root must be a SwipeMenuLayout, because every bound view is cast to one
            // below.
            convertView = inflater.inflate(R.layout.item_claim_express, null);


            //创建布局内控件的实例
            holder = new ViewHolder();
            holder.googsstate_expressnum = (TextView) convertView.findViewById(R.id.googsstate_expressnum);
            holder.googsstate_expresscom = (TextView) convertView.findViewById(R.id.googsstate_expresscom);
            holder.googsstate_factualweight = (TextView) convertView.findViewById(R.id.googsstate_factualweight);
            holder.googsstate_goodstype = (TextView) convertView.findViewById(R.id.googsstate_goodstype_tr);
            holder.googsstate_goodstyperemark = (TextView) convertView.findViewById(R.id.googsstate_goodstyperemark);
            holder.googsstate_cutremark = (TextView) convertView.findViewById(R.id.googsstate_cutremark);
            holder.googsstate_importdate = (TextView) convertView.findViewById(R.id.googsstate_importdate);
            holder.googsstate_tijizhongliang = (TextView) convertView.findViewById(R.id.googsstate_tijizhongliang);
            holder.googsstate_tijishuoming = (TextView) convertView.findViewById(R.id.googsstate_tijishuoming);
            holder.googsstate_chaochang = (TextView) convertView.findViewById(R.id.googsstate_chaochang);
            holder.googsstate_chaozhong = (TextView) convertView.findViewById(R.id.googsstate_chaozhong);
            holder.googsstate_goods_mingcheng_rl = (RelativeLayout) convertView.findViewById(R.id.googsstate_goods_mingcheng_rl);
            holder.googsstate_goods_tijizhongliang_rl = (RelativeLayout) convertView.findViewById(R.id.googsstate_goods_tijizhongliang_rl);
            holder.googsstate_goods_tijishuoming_rl = (RelativeLayout) convertView.findViewById(R.id.googsstate_goods_tijishuoming_rl);
            holder.googsstate_goods_chaochang_rl = (RelativeLayout) convertView.findViewById(R.id.googsstate_goods_chaochang_rl);
            holder.googsstate_goods_chaozhong_rl = (RelativeLayout) convertView.findViewById(R.id.googsstate_goods_chaozhong_rl);
            holder.googsstate_goods_shijizhongliang_rl = (RelativeLayout) convertView.findViewById(R.id.googsstate_goods_shijizhongliang_rl);
            holder.googsstate_importdate_rl = (RelativeLayout) convertView.findViewById(R.id.googsstate_importdate_rl);

            holder.buttonLogisticCheck = convertView.findViewById(R.id.item_claim_express_button_logistic_check);
            holder.buttonModifyRemark = convertView.findViewById(R.id.item_claim_express_button_modify_remark);
            holder.buttonDelete = convertView.findViewById(R.id.item_claim_express_button_delete);

            holder.linearLayoutContent = convertView.findViewById(R.id.item_claim_express_linear_layout_content);
            holder.imageViewEmpty = convertView.findViewById(R.id.item_claim_express_image_view_empty);

            // Listeners are attached only once per created view, so they cannot capture a
            // position; they read the position from the tag, which each bind refreshes.
            holder.buttonLogisticCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Button b = (Button) v;//菜单中的按钮
                    // The tag is unboxed as an int; it is set only for non-empty rows, and the
                    // buttons are hidden on empty rows. The listener tells the actions apart by
                    // the button's text.
                    onSwipeMenuItemClickListener.onSwipeMenuItemOnclick((int) v.getTag(), b.getText().toString());

                    // The menu is closed only when the button's direct parent is the
                    // SwipeMenuLayout.
                    ViewParent parent = v.getParent();
                    if (parent instanceof SwipeMenuLayout) {
                        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) parent;
                        swipeMenuLayout.quickClose();//关闭状态
                    }
                }
            });
            holder.buttonModifyRemark.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Button b = (Button) v;
                    onSwipeMenuItemClickListener.onSwipeMenuItemOnclick((int) v.getTag(), b.getText().toString());

                    ViewParent parent = v.getParent();
                    if (parent instanceof SwipeMenuLayout) {
                        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) parent;
                        swipeMenuLayout.quickClose();//关闭状态
                    }
                }
            });
            holder.buttonDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Button b = (Button) v;
                    onSwipeMenuItemClickListener.onSwipeMenuItemOnclick((int) v.getTag(), b.getText().toString());

                    ViewParent parent = v.getParent();
                    if (parent instanceof SwipeMenuLayout) {
                        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) parent;
                        swipeMenuLayout.quickClose();//关闭状态
                    }
                }
            });

            // Storing the holder as the tag lets recycled views skip findViewById and listener
            // setup.
            convertView.setTag(holder);//缓存holder
        } else {
            //重用convertView，取出暂存在其中的holder对象ViewHolder对象
            holder = (ViewHolder) convertView.getTag();
        }

        //立即关闭SwipeMenuLayout
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) convertView;
        // A recycled view may still have its menu open from a previous item, so each bind closes
        // it first.
        swipeMenuLayout.quickClose();

        GoodsState.GoodsStateData goodsStateData = mDataList.get(position);

        // An empty item shows the placeholder image and hides all three buttons, so no menu action
        // can fire for it.
        if(goodsStateData.isEmpty()) {
            holder.linearLayoutContent.setVisibility(View.GONE);
            holder.imageViewEmpty.setVisibility(View.VISIBLE);
            holder.buttonLogisticCheck.setVisibility(View.GONE);
            holder.buttonModifyRemark.setVisibility(View.GONE);
            holder.buttonDelete.setVisibility(View.GONE);
        } else {
            // Every visibility is set in both branches, because a recycled view may carry the
            // opposite state from its last item.
            holder.linearLayoutContent.setVisibility(View.VISIBLE);
            holder.imageViewEmpty.setVisibility(View.GONE);
            holder.buttonLogisticCheck.setVisibility(View.VISIBLE);
            holder.buttonModifyRemark.setVisibility(View.VISIBLE);
            holder.buttonDelete.setVisibility(View.VISIBLE);

            // A position tag is set on each button so the shared listeners report the row
            // currently shown, not the one first inflated.
            holder.buttonLogisticCheck.setTag(position);
            holder.buttonModifyRemark.setTag(position);
            holder.buttonDelete.setTag(position);

            // The actual-weight and import-date rows are always hidden here, although their text
            // views are still filled below.
            holder.googsstate_goods_shijizhongliang_rl.setVisibility(View.GONE);
            holder.googsstate_importdate_rl.setVisibility(View.GONE);

            //为控件填充数据
            holder.googsstate_expressnum.setText(goodsStateData.getExpressnum());
            holder.googsstate_expresscom.setText(goodsStateData.getExpresscom());
            holder.googsstate_goodstype.setText(goodsStateData.getGoodstype());
            holder.googsstate_goodstyperemark.setText(goodsStateData.getGoodstyperemark());
            holder.googsstate_cutremark.setText(goodsStateData.getCutremark());
            // A non-empty weight goes through StringUtils.holdString2f and gets the mo_kg unit; an
            // empty one clears the text so a recycled view does not show the old value.
            if (!StringUtils.isEmpty(goodsStateData.getFactualweight())) {
                holder.googsstate_factualweight.setText(
                        StringUtils.holdString2f(goodsStateData.getFactualweight()) + context.getResources().getString(R.string.mo_kg));
            } else {
                holder.googsstate_factualweight.setText("");
            }
            holder.googsstate_importdate.setText(goodsStateData.getImportdate());
            //体积重量、体积说明、超长、超重部分
            String vloumeweight = goodsStateData.getVloumeweight();
            String vloumemark = goodsStateData.getVloumemark();
            String goodslength = goodsStateData.getGoodslength();
            String chaozhong = goodsStateData.getChaozhong();
            // Each optional row (volume weight, volume note, overlength, overweight) is shown only
            // when its string is non-empty and is hidden otherwise.
            if(!StringUtils.isEmpty(vloumeweight)) {
                holder.googsstate_goods_tijizhongliang_rl.setVisibility(View.VISIBLE);
                holder.googsstate_tijizhongliang.setText(
                        StringUtils.holdString2f(vloumeweight) + context.getResources().getString(R.string.mo_kg));
            } else {
                holder.googsstate_goods_tijizhongliang_rl.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(vloumemark)) {
                holder.googsstate_goods_tijishuoming_rl.setVisibility(View.VISIBLE);
                holder.googsstate_tijishuoming.setText(vloumemark);
            } else {
                holder.googsstate_goods_tijishuoming_rl.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(goodslength)) {
                holder.googsstate_goods_chaochang_rl.setVisibility(View.VISIBLE);
                // Length is shown as given with a " 米" suffix, without the holdString2f formatting
                // used for the weights.
                holder.googsstate_chaochang.setText(goodslength + " 米");
            } else {
                holder.googsstate_goods_chaochang_rl.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(chaozhong)) {
                holder.googsstate_goods_chaozhong_rl.setVisibility(View.VISIBLE);
                holder.googsstate_chaozhong.setText(
                        StringUtils.holdString2f(chaozhong) + context.getResources().getString(R.string.mo_kg));
            } else {
                holder.googsstate_goods_chaozhong_rl.setVisibility(View.GONE);
            }
        }

        return convertView;
    }


    //暂存布局内的控件引用，避免重复创建到内存内
    public class ViewHolder {
        //编码
        public TextView googsstate_expressnum;
        //快递
        public TextView googsstate_expresscom;
        //实际重量
        public TextView googsstate_factualweight;
        //商品名称 类型
        public TextView googsstate_goodstype;
        //商品类型
        public TextView googsstate_goodstyperemark;
        //切单备注
        public TextView googsstate_cutremark;
        //发现货
        public TextView googsstate_importdate;
        //体积重量
        public TextView googsstate_tijizhongliang;
        //体积说明
        public TextView googsstate_tijishuoming;
        //超长
        public TextView googsstate_chaochang;
        //超重
        public TextView googsstate_chaozhong;
        //货物名称
        public RelativeLayout googsstate_goods_mingcheng_rl;
        //体积重量
        public RelativeLayout googsstate_goods_tijizhongliang_rl;
        //体积说明
        public RelativeLayout googsstate_goods_tijishuoming_rl;
        //超长
        public RelativeLayout googsstate_goods_chaochang_rl;
        //超重
        public RelativeLayout googsstate_goods_chaozhong_rl;
        //实际重量
        public RelativeLayout googsstate_goods_shijizhongliang_rl;
        //发现货
        public RelativeLayout  googsstate_importdate_rl;

        /**
         * Swipe-menu buttons; each carries its row position in its tag.
         */
        public Button buttonLogisticCheck;
        public Button buttonModifyRemark;
        public Button buttonDelete;

        /**
         * The row's main content, swapped with imageViewEmpty when the item is empty.
         */
        public LinearLayout linearLayoutContent;
        public ImageView imageViewEmpty;
    }

    /**
     * Receives the tapped row's position and the text of the tapped menu button, which is how the
     * three actions are told apart.
     */
    public interface OnSwipeMenuItemClickListener {
        void onSwipeMenuItemOnclick(int postion, String menuTitle);
    }

}
