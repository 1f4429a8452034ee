/*
 * Binds address entities to swipe-menu rows inflated from item_address, each with a delete button
 * revealed by swiping. getView reuses rows through a ViewHolder stored as the row's tag. It
 * switches a row between full address content and an empty-state image according to the entity's
 * empty flag. Delete taps are forwarded with the row position to an OnSwipeMenuItemClickListener,
 * which the owning screen turns into a request. setNewData swaps the whole backing list and
 * redraws.
 */
package com.lanlevio.buyup.ui.me.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    /**
     * Replaced as a whole by setNewData rather than edited. It may be null, which getCount treats
     * as zero rows.
     */
    private List<AddressResult.AddressEntity> addressEntityList;
    private Context context;
    private OnSwipeMenuItemClickListener onSwipeMenuItemClickListener;

    public AddressListAdapter(@Nullable List<AddressResult.AddressEntity> data, Context context) {
        this.addressEntityList = data;
        this.context = context;
    }

    public OnSwipeMenuItemClickListener getOnSwipeMenuItemClickListener() {
        return onSwipeMenuItemClickListener;
    }

    public void setOnSwipeMenuItemClickListener(OnSwipeMenuItemClickListener onSwipeMenuItemClickListener) {
        this.onSwipeMenuItemClickListener = onSwipeMenuItemClickListener;
    }


    public void setNewData(@Nullable List<AddressResult.AddressEntity> data) {
        this.addressEntityList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null data yields zero rows instead of throwing.
        return addressEntityList == null ? 0 : addressEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing null as the parent means the XML root's layout attributes are not turned
            // into layout params here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            TextView textViewName, textViewAddress, textViewArea1, textViewTelNumber;
            Button buttonDelete;
            ImageView imageViewEmpty;
            LinearLayout linearLayoutContent;
            textViewName = convertView.findViewById(R.id.address_name_tv);
            textViewAddress = convertView.findViewById(R.id.address_address_tv);
            textViewArea1 = convertView.findViewById(R.id.address_area1);
            textViewTelNumber = convertView.findViewById(R.id.address_telnumber);
            buttonDelete = convertView.findViewById(R.id.btnDelete);
            imageViewEmpty = convertView.findViewById(R.id.item_address_image_view_empty);
            linearLayoutContent = convertView.findViewById(R.id.item_address_linear_layout_content);
            // Attached once per inflated row. Because it reads the position from the button tag at
            // click time, a recycled row reports the position it currently shows.
            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a tap does nothing and the menu stays open.
                    if (onSwipeMenuItemClickListener != null) {
                        onSwipeMenuItemClickListener.onSwipeMenuItemOnclick((int) view.getTag());
                        // After notifying the listener, closes the swipe menu if the button's
                        // direct parent is a SwipeMenuLayout.
                        ViewParent viewParent = view.getParent();
                        if(viewParent instanceof SwipeMenuLayout){
                            ((SwipeMenuLayout)viewParent).quickClose();
                        }
                    }
                }
            });
            holder = new ViewHolder();
            holder.setTextViewName(textViewName);
            holder.setTextViewAddress(textViewAddress);
            holder.setTextViewArea1(textViewArea1);
            holder.setTextViewTelNumber(textViewTelNumber);
            holder.setButtonDelete(buttonDelete);
            holder.setImageViewEmpty(imageViewEmpty);
            holder.setLinearLayoutContent(linearLayoutContent);
            // The holder is cached on the row so later binds skip the findViewById lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ((SwipeMenuLayout) convertView).quickClose();
        // By this point the row's swipe menu has been closed, which keeps a recycled view from
        // showing a previous row's open menu. That cast needs item_address's root to be a
        // SwipeMenuLayout.
        AddressResult.AddressEntity addressEntity = addressEntityList.get(position);
        // The placeholder row hides both the address content and the delete button, so it cannot
        // be deleted and its button tag is never set.
        if (addressEntity.isEmpty()) {
            holder.getImageViewEmpty().setVisibility(View.VISIBLE);
            holder.getLinearLayoutContent().setVisibility(View.GONE);
            holder.getButtonDelete().setVisibility(View.GONE);
        } else {
            holder.getImageViewEmpty().setVisibility(View.GONE);
            holder.getLinearLayoutContent().setVisibility(View.VISIBLE);
            holder.getButtonDelete().setVisibility(View.VISIBLE);
            holder.getTextViewName().setText(addressEntity.getConsignee());
            holder.getTextViewAddress().setText(addressEntity.getAddress());
            holder.getTextViewArea1().setText(addressEntity.getArea1());
            holder.getTextViewTelNumber().setText(addressEntity.getTel());
            // Set again on every bind, since the view may have been recycled from another
            // position.
            holder.getButtonDelete().setTag(position);
        }

        return convertView;
    }


    /**
     * Cache of one row's child views, held as the row's tag.
     */
    public class ViewHolder {
        private TextView textViewName, textViewAddress, textViewArea1, textViewTelNumber;
        private Button buttonDelete;
        private ImageView imageViewEmpty;
        private LinearLayout linearLayoutContent;

        public TextView getTextViewName() {
            return textViewName;
        }

        public void setTextViewName(TextView textViewName) {
            this.textViewName = textViewName;
        }

        public TextView getTextViewAddress() {
            return textViewAddress;
        }

        public void setTextViewAddress(TextView textViewAddress) {
            this.textViewAddress = textViewAddress;
        }

        public TextView getTextViewArea1() {
            return textViewArea1;
        }

        public void setTextViewArea1(TextView textViewArea1) {
            this.textViewArea1 = textViewArea1;
        }

        public TextView getTextViewTelNumber() {
            return textViewTelNumber;
        }

        public void setTextViewTelNumber(TextView textViewTelNumber) {
            this.textViewTelNumber = textViewTelNumber;
        }

        public Button getButtonDelete() {
            return buttonDelete;
        }

        public void setButtonDelete(Button buttonDelete) {
            this.buttonDelete = buttonDelete;
        }

        public ImageView getImageViewEmpty() {
            return imageViewEmpty;
        }

        public void setImageViewEmpty(ImageView imageViewEmpty) {
            this.imageViewEmpty = imageViewEmpty;
        }

        public LinearLayout getLinearLayoutContent() {
            return linearLayoutContent;
        }

        public void setLinearLayoutContent(LinearLayout linearLayoutContent) {
            this.linearLayoutContent = linearLayoutContent;
        }
    }

    /**
     * Callback for the delete button. The position indexes the adapter's current list and can be
     * passed to getItem.
     */
    public interface OnSwipeMenuItemClickListener {
        void onSwipeMenuItemOnclick(int position);
    }
}
