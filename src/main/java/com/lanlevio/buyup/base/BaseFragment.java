/*
 * Fragment base that takes its view from the subclass's initView(inflater), then, once the host
 * activity exists, stores it in mActivity and calls the initData hook, a no-op unless overridden.
 */
package com.lanlevio.buyup.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener{
    public FragmentActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = initView(inflater);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity is still null while initView runs; it is first set here, so code that needs
        // the activity belongs in initData.
        mActivity = getActivity();
        initData();
    }


    public void initData() {
    }

    public abstract View initView(LayoutInflater inflater);

    //拦截触摸事件，不向下传递
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event this listener receives, so a view it is attached to
        // passes no touches on to its own handling.
        return true;
    }
}
