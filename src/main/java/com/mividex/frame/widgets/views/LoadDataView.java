/*
 * Shows an empty-list placeholder with an image and tip text, and asks for a reload when tapped.
 * The constructor inflates the layout into itself, sizes the root and sets the tip. It then hooks
 * the content area's click to a RecyclerLoadListener, which comes from the context when it
 * implements that interface, or from setLoadDataListener.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividex.base.adapter.widgets.interfaces.RecyclerLoadListener;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.frame.R;

/**
 * 描述：列表加载无数据（可点击重新加载）
 */

public class LoadDataView extends FrameLayout{

    private FrameLayout flRoot;
    private LinearLayout llContent;
    private ImageView ivPicture;
    private TextView tvTips;
    private RecyclerLoadListener mLoadDataListener;

    public void setLoadDataListener(RecyclerLoadListener listener)
    {
        mLoadDataListener = listener;
    }

    public LoadDataView(@NonNull Context context, boolean isMatchParent)
    {
        // Without tips the placeholder text is 暂无数据.
        this(context,"暂无数据", isMatchParent);
    }

    public LoadDataView(@NonNull Context context, String tips, boolean isMatchParent)
    {
        super(context);
        // A context that implements RecyclerLoadListener becomes the default listener; a later
        // setLoadDataListener call replaces it.
        if(context instanceof RecyclerLoadListener)
            mLoadDataListener = (RecyclerLoadListener) context;
        inflate(context, R.layout.load_data_layout, this);
        flRoot = findViewById(R.id.load_data_root);
        llContent = findViewById(R.id.load_data_content);
        ivPicture = findViewById(R.id.load_data_picture);
        tvTips = findViewById(R.id.load_data_tips);
        FrameLayout.LayoutParams params;
        // Width always fills, and height fills only when isMatchParent is true.
        if(isMatchParent)
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        else
            params =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flRoot.setLayoutParams(params);
        setTips(tips);
        llContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap does nothing.
                if(mLoadDataListener != null)
                    mLoadDataListener.onReLoadData();
            }
        });
    }

    public void setTips(String tips)
    {
        // Empty tips leave whatever text the layout already shows.
        if (!EmptyUtils.isEmpty(tips))
            tvTips.setText(tips);
    }

    public LoadDataView setShowImage(boolean isShow)
    {
        // Hiding uses INVISIBLE, so the image still takes its space in the layout; the view is
        // returned for chaining.
        if(isShow)
            ivPicture.setVisibility(VISIBLE);
        else
            ivPicture.setVisibility(INVISIBLE);
        return this;
    }

    public void setImage(int resId)
    {
        ivPicture.setImageResource(resId);
    }

}
