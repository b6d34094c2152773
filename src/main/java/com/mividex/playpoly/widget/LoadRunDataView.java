/*
 * Placeholder view inflated from layout_main_run, whose login button opens LoginActivity. It takes
 * a RecyclerLoadListener from the context when the context implements one, and setLoadDataListener
 * can replace it later.
 */
package com.mividex.playpoly.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mividex.base.adapter.widgets.interfaces.RecyclerLoadListener;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.LoginActivity;

public class LoadRunDataView extends FrameLayout{

    private RecyclerLoadListener mLoadDataListener;
    private Button btnLogin;

    public void setLoadDataListener(RecyclerLoadListener loadDataListener) {
        mLoadDataListener = loadDataListener;
    }

    public LoadRunDataView(Context context, boolean isMatchParent) {
        this(context, "暂无数据",isMatchParent);
    }

    public LoadRunDataView(Context context, String tips, boolean isMatchParent) {
        super(context);
        // Only a context that implements RecyclerLoadListener is taken as the listener; otherwise
        // the field stays null until setLoadDataListener is called.
        if (context instanceof RecyclerLoadListener) {
            mLoadDataListener = (RecyclerLoadListener) context;
        }
        inflate(context, R.layout.layout_main_run, this);
        btnLogin = findViewById(R.id.btn_login);
        LayoutParams params = isMatchParent ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        btnLogin.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // Each tap builds a fresh Intent and starts LoginActivity from the view's own
                // context.
                Intent intent=new Intent(getContext(), LoginActivity.class);
                getContext().startActivity(intent);
            }
        });
    }
}
