/*
 * Shows a list of choices in a full-width dialog at the bottom edge. It uses a vertical
 * RecyclerView with dividers of width 1 in the line color, and the caller's adapter drives the
 * rows.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.decoration.RecyclerDivider;
import com.mividex.base.widgets.baseview.BaseDialog;
import com.mividex.frame.R;

/**
 * 描述：底部弹窗
 */

public class BottomDialog extends BaseDialog{

    private RecyclerView rvMenus;
    private Context mContext;
    private BaseQuickAdapter mAdapter;

    public BottomDialog(@NonNull Context context, BaseQuickAdapter adapter)
    {
        // The two-argument form uses BaseDialogStyle as the theme.
        this(context, R.style.BaseDialogStyle, adapter);
    }

    public BottomDialog(@NonNull Context context, int themeResId, BaseQuickAdapter adapter)
    {
        super(context, themeResId);
        mContext = context;
        // Context and adapter are stored before customViewStyle puts in the content view, since
        // initView reads both.
        this.mAdapter = adapter;
        customViewStyle(context);
    }

    @Override
    public void customViewStyle(Context context)
    {
        Window view = putContentView(context, R.layout.dialog_bottom_layout);
        setTouch(true);
        setCancel(true);
        setParams(view, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initView(Window view)
    {
        rvMenus = findViewById(R.id.dialog_bottom_list);
        // The layout manager takes the window's context, while the divider uses the one stored
        // from the constructor.
        rvMenus.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rvMenus.addItemDecoration(new RecyclerDivider(mContext, LinearLayoutManager.VERTICAL, 1, R.color.colorLine));
        rvMenus.setAdapter(mAdapter);
    }

}
