/*
 * Connects MyCauseActivity's twelve view fields to views found by id in a source view, and
 * disconnects them again. The two-argument constructor does the lookups, while the one-argument
 * form supplies the activity window's decor view as the source. unbind sets every field back to
 * null.
 */
package com.mividex.playpoly.activity.natives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mividex.playpoly.R;

public class MyCauseActivity_ViewBinding implements Unbinder {
    private MyCauseActivity target;

    @UiThread
    public MyCauseActivity_ViewBinding(MyCauseActivity target) {
        // Searching from the decor view covers the whole window content, so this form needs the
        // activity's layout to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCauseActivity_ViewBinding(MyCauseActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view is not
        // of the given class, so a layout change that drops or retypes any of these ids breaks
        // binding.
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
        target.tvNameWeek = Utils.findRequiredViewAsType(source, R.id.tv_name_week, "field 'tvNameWeek'", TextView.class);
        target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
        target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
        target.tvLookMoreMoney = Utils.findRequiredViewAsType(source, R.id.tv_look_more_money, "field 'tvLookMoreMoney'", TextView.class);
        target.rlLayoutMoneyMaking = Utils.findRequiredViewAsType(source, R.id.rl_layout_money_making, "field 'rlLayoutMoneyMaking'", LinearLayout.class);
        target.rlLayoutGoCash = Utils.findRequiredViewAsType(source, R.id.rl_layout_go_cash, "field 'rlLayoutGoCash'", LinearLayout.class);
        target.rlLayoutMoneyStrategy = Utils.findRequiredViewAsType(source, R.id.rl_layout_money_strategy, "field 'rlLayoutMoneyStrategy'", LinearLayout.class);
        target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
        target.tvWeekMoney = Utils.findRequiredViewAsType(source, R.id.tv_week_money, "field 'tvWeekMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCauseActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds the views, and any code that still reads these
        // fields gets null.
        target.ibBack = null;
        target.tvBackMoney = null;
        target.rlLayout = null;
        target.tvNameWeek = null;
        target.tvMonthMoney = null;
        target.ibQuestion = null;
        target.tvLookMoreMoney = null;
        target.rlLayoutMoneyMaking = null;
        target.rlLayoutGoCash = null;
        target.rlLayoutMoneyStrategy = null;
        target.tvTodayMoney = null;
        target.tvWeekMoney = null;
    }
}
