/*
 * Lists second-level areas, each row showing the entity's name followed by its quantity in
 * brackets. The adapter holds a reference to the caller's list; setData swaps that reference and
 * asks the attached view to redraw, and a null list is shown as empty. Rows are reused through a
 * ViewHolder stored in each view's tag.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.result.HongkongCompositeArea1Entity;

import java.util.List;

public class SecondAreaListViewAdapter extends BaseAdapter {



    private Context context;
    private  List<HongkongCompositeArea1Entity> data;

    public SecondAreaListViewAdapter(Context context,List<HongkongCompositeArea1Entity> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<HongkongCompositeArea1Entity> data) {
          this.data = data;
          notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list counts as zero rows, so the view asks for no items; getItem and getView have
        // no null check of their own and rely on this count.
        return null == data ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         TextView tvSecondArea;
         ViewHolder holder;
        if(convertView == null){
            // Inflated with no parent, so layout parameters on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_area_adapter,null);
            tvSecondArea = convertView.findViewById(R.id.item_second_area);
            holder = new ViewHolder(tvSecondArea);
            convertView.setTag(holder);//通过setTag将ViewHolder存储在View中

        }else {
            holder = (ViewHolder) convertView.getTag();//通过getTag从View中取出ViewHolder

        }
        HongkongCompositeArea1Entity oneEntity = data.get(position);
        // Example: name "A" with quantity 3 is shown as "A (3)".
        holder.getTvSecondArea().setText(oneEntity.getName()+" (" +oneEntity.getQuantity() + ")");

        return convertView;
    }

    private class ViewHolder{
        private TextView tvSecondArea;
        public ViewHolder(TextView tvSecondArea){
            this.tvSecondArea = tvSecondArea;
        }

        public TextView getTvSecondArea() {
            return tvSecondArea;
        }

        public void setTvSecondArea(TextView tvSecondArea) {
            this.tvSecondArea = tvSecondArea;
        }
    }
}
