/*
 * Switches the adapter's empty view between three subclass-supplied layouts: loading, no data and
 * error. Each layout is inflated against the RecyclerView's parent and passed to
 * BaseQuickAdapter.setEmptyView. The no-data and error views forward a click to the
 * RecyclerLoadListener, when one is set, to request a reload. The loading view has no click
 * handler. A RecyclerView and an adapter must be set before any of the three setters runs, because
 * inflation reads the context and parent from the RecyclerView.
 */
package com.mividex.base.adapter.widgets.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.widgets.interfaces.RecyclerLoadListener;

/**
 *
 *  通用的提示数据  加载，无数据，加载失败
 *
 *  加载，无数据，数据失败有开发自定义各自的布局界面
 */

public abstract class RecyclerLoadDateTips {

    private Context mContext;

    private RecyclerLoadListener mLoadListener;

    private BaseQuickAdapter mQuickAdapter;

    private RecyclerView rvRecycler;

    public RecyclerView getRecycler() {
        return rvRecycler;
    }

    /**
     * Also refreshes the inflation context from the new RecyclerView, so the two cannot drift
     * apart.
     */
    public void setRecycler(RecyclerView rvRecycler) {
        this.rvRecycler = rvRecycler;
        this.mContext = rvRecycler.getContext();
    }

    public void setLoadListener(RecyclerLoadListener listener){
        this.mLoadListener = listener;
    }

    public RecyclerLoadListener getLoadListener(){
        return mLoadListener;
    }


    public BaseQuickAdapter getAdapter() {
        return mQuickAdapter;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.mQuickAdapter = adapter;
    }

    public RecyclerLoadDateTips(RecyclerView rvRecycler,BaseQuickAdapter mQuickAdapter) {
        this.mContext = rvRecycler.getContext();
        this.rvRecycler = rvRecycler;
        this.mQuickAdapter = mQuickAdapter;
    }

    public RecyclerLoadDateTips(RecyclerView rvRecycler,BaseQuickAdapter mQuickAdapter,RecyclerLoadListener listener) {
        this.mContext = rvRecycler.getContext();
        this.rvRecycler = rvRecycler;
        this.mQuickAdapter = mQuickAdapter;
        this.mLoadListener = listener;
    }


    /**
     * 初始化加载界面
     */
    public void setLoadView(){
        // Each call inflates a new view instead of reusing an earlier one.
        View view = loadLayout(getLoadLayoutResId());
        mQuickAdapter.setEmptyView(view);
    }

    public abstract int  getLoadLayoutResId();

    /**
     * 初始化空布局
     */
    public void setEmptyView(){
        View view = loadLayout(getEmptyLayoutResId());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one attached later through
                // setLoadListener still takes effect.
                if(mLoadListener != null){
                    mLoadListener.onReLoadData();
                }
            }
        });
        mQuickAdapter.setEmptyView(view);
    }

    public abstract int  getEmptyLayoutResId();

    /**
     * 初始化错误布局
     */
    public void setErrorView(){
        View view = loadLayout(getErrorLayoutResId());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mLoadListener != null){
                    mLoadListener.onReLoadData();
                }
            }
        });
        mQuickAdapter.setEmptyView(view);
    }

    public  abstract  int getErrorLayoutResId();

    private View loadLayout(int layoutId) {
        // Passing the parent with attachToRoot false lets the root's layout params resolve against
        // that parent without adding the view to it. The parent must be a ViewGroup for the cast
        // to succeed.
        return LayoutInflater.from(mContext).inflate(layoutId, (ViewGroup) rvRecycler.getParent(), false);
    }


}
