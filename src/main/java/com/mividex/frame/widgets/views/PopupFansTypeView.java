/*
 * Shows a small drop-down popup with two entries and reports the chosen one to an optional
 * listener as an int code: 1 for the attention entry and 2 for the fans entry. The constructor
 * sizes the window at 120 by 105 dp through initContentView. initView wires both entries so that
 * each click dismisses the popup first and then calls the listener if one is set.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mividex.base.tools.DensityUtils;
import com.mividex.base.widgets.baseview.BasePopupWindow;
import com.mividex.frame.R;

public class PopupFansTypeView extends BasePopupWindow{
    private TextView tvAttention, tvFans;
    private OnChangeListener mListener;

    public void setListener(OnChangeListener listener){
        this.mListener = listener;
    }

    public PopupFansTypeView(Context context) {
        super(context);
        initContentView(DensityUtils.dp2px(120), DensityUtils.dp2px(105));
    }

    @Override
    public int putContentView() {
        return R.layout.popup_fans_type_layout;
    }

    @Override
    public void setPopupWindowStyle() {

    }

    @Override
    public void initView(View view) {
        tvAttention = view.findViewById(R.id.popup_fans_type_attention);
        tvFans = view.findViewById(R.id.popup_fans_type_fans);
        tvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // A null listener is allowed, and the popup still closes.
                if(mListener != null){
                    mListener.onChange(2);
                }
            }
        });

        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mListener != null){
                    mListener.onChange(1);
                }
            }
        });
    }

    public void showPopupWindow(View v){
        // Both offsets are negative dp, so the popup moves 23 dp left and 12 dp up from the
        // anchor's lower-left corner; at density 3 that is -69 and -36 px.
        showAsDropDown(v, -DensityUtils.dp2px(23), -DensityUtils.dp2px(12));
    }

    public interface OnChangeListener{
        void onChange(int code);
    }
}
