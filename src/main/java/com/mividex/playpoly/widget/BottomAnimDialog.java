/*
 * Dialog that inflates a three-TextView layout and pins it to the bottom of the window at full
 * width, using the input-method slide animation. The constructor sets each item's text and makes
 * the dialog its click handler. onClick forwards each click, by view id, to the one listener set
 * through setClickListener.
 */
package com.mividex.playpoly.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mividex.playpoly.R;

/**
 * 从底部滑出的三项选择框（如 拍照 / 选择相片 / 取消）
 */
public class BottomAnimDialog extends Dialog implements View.OnClickListener {

    public interface BottonAnimDialogListener {
        void onItem1Listener();

        void onItem2Listener();

        void onItem3Listener();
    }

    private BottonAnimDialogListener listener;

    public BottomAnimDialog(Context context, String item1, String item2, String item3) {
        // The content view must be set before setItem runs, because setItem looks up the three
        // TextViews in it.
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_bottom_anim_layout);
        setItem(R.id.tv_bottom_item1, item1);
        setItem(R.id.tv_bottom_item2, item2);
        setItem(R.id.tv_bottom_item3, item3);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT stretches the panel across the screen, while the height follows the
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The platform's input-method animation makes the panel slide in from the bottom edge and
        // out again.
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    private void setItem(int id, String text) {
        TextView item = findViewById(id);
        item.setText(text);
        item.setOnClickListener(this);
    }

    public void setClickListener(BottonAnimDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped. The dialog never dismisses itself
        // here, so a listener that wants it closed must call dismiss.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_bottom_item1:
                listener.onItem1Listener();
                break;
            case R.id.tv_bottom_item2:
                listener.onItem2Listener();
                break;
            case R.id.tv_bottom_item3:
                listener.onItem3Listener();
                break;
        }
    }
}
