/*
 * Loads the latest-news list and shows it through the loading pager. initNetData requests the
 * list, stores it in newsItemList and calls show(), and load() reports on that field. The adapter
 * is built from whatever list exists when the view is created, and it is updated directly if the
 * reply comes later. A tap opens the detail screen with type "1", started through the hosting
 * fragment set by setBaseFragment.
 */
package com.lanlevio.buyup.ui.message;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Newsinfo;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 站内信-最新消息列表，点击打开消息详情（type "1"）
 */
public class MainPageMessageNews extends LoadingBaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Must be set before any row is tapped, because onItemClick starts the detail screen through
     * it.
     */
    private BaseFragment baseFragment;
    private List<Newsinfo.NewsItem> newsItemList;
    private NewsAdapter newsAdapter;

    /**
     * 所在的站内信页（MessageFragment），详情页由它打开
     */
    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        return check(newsItemList);
    }

    @Override
    protected void initNetData() {
        new NetDataLoader(getContext()).getNewsList().subscribe(new Observer<Newsinfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                newsItemList = null;//显示加载失败页，可重新加载
                show();
                if (e instanceof UnknownHostException && getContext() != null) {
                    Toast.makeText(getContext(), "無網絡連接", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(Newsinfo newsinfo) {
                // A reply without info becomes an empty list, so only an error leaves newsItemList
                // null.
                newsItemList = newsinfo.getInfo() == null ? new ArrayList<Newsinfo.NewsItem>() : newsinfo.getInfo();
                // The adapter exists only after createLoadedView has run; before that, the list is
                // picked up when the adapter is built.
                if (newsAdapter != null) {
                    newsAdapter.setNewData(newsItemList);
                }
                show();
            }
        });
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_main_page_message_news, null);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_main_page_message_news_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        newsAdapter = new NewsAdapter(newsItemList);
        newsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(newsAdapter);
        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Newsinfo.NewsItem newsItem = newsAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), LatestMessageDetailActivity.class);
        intent.putExtra("id", newsItem.getId());
        intent.putExtra("type", "1");
        // The member number comes from the "membernum" preference, or "" when it is unset.
        intent.putExtra("memberNum", getActivity().getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).getString("membernum", ""));
        baseFragment.startActivity(intent);
    }

    /**
     * 最新消息的一行：标题、日期
     */
    static class NewsAdapter extends BaseQuickAdapter<Newsinfo.NewsItem, BaseViewHolder> {

        NewsAdapter(List<Newsinfo.NewsItem> data) {
            super(R.layout.item_system_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Newsinfo.NewsItem item) {
            // setGone with false hides the unread marker on every news row.
            helper.setText(R.id.item_system_message_tv_title, item.getNewstitle())
                    .setText(R.id.item_system_message_tv_date, item.getNewsdate())
                    .setGone(R.id.item_system_message_tv_unread, false);
        }
    }
}
