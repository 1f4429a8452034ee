// Replacement for SlideExpandableListView: a ListView whose rows open and shut a part of themselves. In each row
// the view with id "expandable_toggle_button" toggles the view with id "expandable" (ids from the app's
// resources); one row is open at a time and rows start shut.
package com.tjerkw.slideexpandable.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class ActionSlideExpandableListView extends ListView {
    private int openPosition = -1;

    public ActionSlideExpandableListView(Context context) {
        this(context, null);
    }

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = -1;
        super.setAdapter(adapter == null ? null : new SlideAdapter(adapter));
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private class SlideAdapter implements WrapperListAdapter {
        private final ListAdapter wrapped;

        SlideAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = wrapped.getView(position, convertView, parent);
            final View toggle = row.findViewById(id("expandable_toggle_button"));
            final View target = row.findViewById(id("expandable"));
            if (toggle == null || target == null) return row;
            target.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
            toggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openPosition == position) {
                        openPosition = -1;
                        // Shutting the open row hides its part at once, with no animation, unlike
                        // SlideExpandableListView, which plays a collapse animation.
                        target.setVisibility(View.GONE);
                    } else {
                        int old = openPosition;
                        openPosition = position;
                        int listPosition = old + getHeaderViewsCount();
                        if (old >= 0 && listPosition >= getFirstVisiblePosition() && listPosition <= getLastVisiblePosition()) { // 关闭之前打开的那一行
                            View oldTarget = getChildAt(listPosition - getFirstVisiblePosition()).findViewById(id("expandable"));
                            // The row that was open before is hidden at once, and only the new row
                            // is animated, unlike SlideExpandableListView, which animates the old
                            // row shut while the new one opens.
                            if (oldTarget != null) oldTarget.setVisibility(View.GONE);
                        }
                        ExpandCollapseAnimation animation = new ExpandCollapseAnimation(target, ExpandCollapseAnimation.EXPAND);
                        animation.setDuration(300);
                        target.startAnimation(animation);
                    }
                }
            });
            return row;
        }

        @Override public ListAdapter getWrappedAdapter() { return wrapped; }
        @Override public boolean areAllItemsEnabled() { return wrapped.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return wrapped.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { wrapped.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { wrapped.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return wrapped.getCount(); }
        @Override public Object getItem(int position) { return wrapped.getItem(position); }
        @Override public long getItemId(int position) { return wrapped.getItemId(position); }
        @Override public boolean hasStableIds() { return wrapped.hasStableIds(); }
        @Override public int getItemViewType(int position) { return wrapped.getItemViewType(position); }
        @Override public int getViewTypeCount() { return wrapped.getViewTypeCount(); }
        @Override public boolean isEmpty() { return wrapped.isEmpty(); }
    }
}
