/*
 * Shows a bottom-docked dialog that explains a permission and offers two buttons: give up, and go
 * to settings. The permission code given at construction picks the title and body text through
 * PermissionUtils. The same code is passed back to a TipsPermissionListener when either button is
 * tapped. The listener comes from the constructor argument, from the Context when it implements
 * the interface, or from the setter. Each constructor runs customViewStyle, which inflates the
 * layout and sizes the window, and initView then binds the views, fills in the text and wires the
 * clicks.
 */
package com.mividex.base.widgets.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mividex.base.R;
import com.mividex.base.activty.interfaces.TipsPermissionListener;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.base.widgets.baseview.BaseDialog;

public class DefaultTipsAuthorizateDialog extends  BaseDialog{

    private TextView tvTitle;
    private TextView tvContent;

    private Button btnGiveUp;
    private Button btnSetting;

    /**
     * Picks the tip text in initViewStatus and is the argument of both listener callbacks, so
     * changing it after initView alters only what the callbacks receive.
     */
    private int mPermissionCode;
    private TipsPermissionListener mListener;

    public TipsPermissionListener getTipsPermissionListener() {
        return mListener;
    }

    public void setTipsPermissionListener(TipsPermissionListener listener) {
        this.mListener = listener;
    }

    public int getPermissionCode() {
        return mPermissionCode;
    }

    public void setPermissionCode(int permissionCode) {
        this.mPermissionCode = permissionCode;
    }

    public DefaultTipsAuthorizateDialog(Context context, int permissionCode) {
        this(context, R.style.BaseDialogStyle, permissionCode);
    }

    public DefaultTipsAuthorizateDialog(Context context, int themeResId, int permissionCode) {
        super(context, themeResId);
        this.mPermissionCode = permissionCode;

        // Without an explicit listener, a Context that implements TipsPermissionListener becomes
        // the receiver; otherwise mListener stays null until setTipsPermissionListener is called.
        if (context instanceof TipsPermissionListener) {
            mListener = (TipsPermissionListener) context;
        }
        // Runs after mPermissionCode and mListener are assigned, so the views built from it
        // already see the code.
        customViewStyle(context);
    }

    public DefaultTipsAuthorizateDialog(Context context, int themeResId, int permissionCode,
                                        TipsPermissionListener listenr) {
        super(context, themeResId);
        this.mPermissionCode = permissionCode;

        this.mListener = listenr;
        customViewStyle(context);
    }

    @Override
    public void customViewStyle(Context mContext) {
        Window view = putContentView(mContext, R.layout.dialog_default_force_authorizate_layout);
        setTouch(false);
        setCancel(false);
        // Docks the window at the bottom with full-width, wrap-content height after touch and
        // cancel are both switched off.
        setParams(view, Gravity.BOTTOM , WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initView(Window window) {
        tvTitle = window.findViewById(R.id.dialog_default_force_authorizate_title);
        tvContent = window.findViewById(R.id.dialog_default_force_authorizate_content);

        btnGiveUp = window.findViewById(R.id.dialog_default_force_authorizate_give_up);
        btnSetting = window.findViewById(R.id.dialog_default_force_authorizate_setting);

        // Must follow the findViewById calls, because initViewStatus and setListener write to
        // these views.
        initViewStatus();
        setListener();
    }

    private void initViewStatus() {
        String title = PermissionUtils.getTipsTitle(mPermissionCode);
        String content = PermissionUtils.getTipsContent(mPermissionCode);
        setTitle(title);
        setContent(content);
    }

    private void setTitle(String title) {
        // An empty title hides the TextView with GONE, so it takes no space in the layout instead
        // of leaving a blank row.
        if(EmptyUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    private void setContent(String content) {
        if(EmptyUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    private void setGiveUp(String title) {
        btnGiveUp.setText(title);
        btnGiveUp.setVisibility(View.VISIBLE);
    }

    private void setSetting(String title) {
        btnSetting.setText(title);
        btnSetting.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing at all, and the dialog is not dismissed
                // either; dismiss runs only after the callback.
                if(mListener !=null) {
                    mListener.onCancel(mPermissionCode);
                    dismiss();
                }
            }
        });

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener !=null) {
                    mListener.onConfirm(mPermissionCode);
                    dismiss();
                }
            }
        });
    }
}
