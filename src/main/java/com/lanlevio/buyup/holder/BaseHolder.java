/*
 * Base for list-row holders: the constructor builds the row once via initView and tags it with the
 * holder, and setData stores the item and position, then calls refreshView.
 */
package com.lanlevio.buyup.holder;

import android.view.View;

public abstract class BaseHolder<T> {
	private View view;
	private T data;
	protected int position;

	public BaseHolder() {
		view = initView();
		// 打一个标记
		view.setTag(this);
	}

	public void setData(T data, int position) {
		this.position = position;
		this.data = data;
		refreshView();
	}

	public T getData() {
		return data;
	}

	public View getRootView() {
		return view;
	}

	public abstract View initView();

	public abstract void refreshView();
}
