/*
 * Shows GuideCaseViews one at a time: show() polls the next view and registers the queue as its
 * DismissListener, so dismissing or skipping that view calls show() again until the queue is
 * empty. add returns the queue so calls can be chained.
 */
package com.lanlevio.buyup.cusview;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 新手引导队列：按加入的次序一张一张显示 GuideCaseView，前一张关闭（或被跳过）后显示下一张
 */
public class GuideCaseQueue implements DismissListener {
    private final Queue<GuideCaseView> mQueue = new LinkedList<>();

    public GuideCaseQueue add(GuideCaseView guideCaseView) {
        mQueue.add(guideCaseView);
        return this;
    }

    /**
     * 显示队列中的下一张，队列空了就结束
     */
    public void show() {
        GuideCaseView current = mQueue.poll();
        if (current != null) {
            current.setDismissListener(this);
            current.show();
        }
    }

    @Override
    public void onDismiss(String key) {
        show();
    }

    @Override
    public void onSkipped(String key) {
        show();
    }
}
