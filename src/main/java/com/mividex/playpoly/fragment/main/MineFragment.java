/*
 * Builds the "mine" page. putContentView registers the fragment with EventBus, and init creates
 * the login presenter and attaches this click handler to every view in ITEM_IDS. onClick maps each
 * id to openActivity, passing the target class and, for every item except settings, two constants
 * taken from that class. A UUIdLoginEvent, or the direct call in init, reads the stored uuid and
 * id and, when both are set, asks UuidLoginPresenter to auto-login; a successful reply is handed
 * to UserInfoUtil.save. onDestroy undoes the EventBus registration.
 */
package com.mividex.playpoly.fragment.main;

import android.os.Bundle;
import android.view.View;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.ConsumedActivity;
import com.mividex.playpoly.activity.h5.MessageActivity;
import com.mividex.playpoly.activity.h5.MyCollectionActivity;
import com.mividex.playpoly.activity.h5.MyRollActivity;
import com.mividex.playpoly.activity.h5.PaidActivity;
import com.mividex.playpoly.activity.h5.SubPaymentActivity;
import com.mividex.playpoly.activity.natives.FeedbackActivity;
import com.mividex.playpoly.activity.natives.MemberCenterActivity;
import com.mividex.playpoly.activity.natives.MyCauseActivity;
import com.mividex.playpoly.activity.natives.MyMoneyActivity;
import com.mividex.playpoly.activity.natives.SystemSettingActivity;
import com.mividex.playpoly.activity.natives.UserInfoActivity;
import com.mividex.playpoly.evnet.UUIdLoginEvent;
import com.mividex.playpoly.mvp.presenter.UuidLoginPresenter;
import com.mividex.playpoly.mvp.view.IuuidLoginView;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的：每一项打开对应界面，并以 "position" 传入该界面的序号（设置页没有序号）；首次显示和切换到本页时用 uuid 重新登录，刷新保存的会员信息
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, IuuidLoginView {

    /**
     * Each id must exist in fragment_main_mine and have a case in onClick; init calls
     * setOnClickListener on findViewById for each, which throws a NullPointerException for an id
     * missing from the layout.
     */
    private static final int[] ITEM_IDS = {R.id.fragment_mine_sub_payment, R.id.fragment_mine_paid,
            R.id.fragment_mine_consumed, R.id.fragment_mine_member_center, R.id.fragment_mine_message,
            R.id.fragment_mine_user_info, R.id.fragment_mine_my_roll, R.id.fragment_mine_collection,
            R.id.fragment_mine_feedback, R.id.fragment_mine_money, R.id.fragment_mine_cause, R.id.fragment_mine_setting};

    /**
     * Set in init; onUUIdLoginEvent dereferences it when it sends a login request.
     */
    private UuidLoginPresenter loginPresenter;

    @Override
    public int putContentView() {
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_main_mine;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        loginPresenter = new UuidLoginPresenter(this);
        for (int id : ITEM_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        // 首次显示时 MainActivity 的 UUIdLoginEvent 已先发出，这里补一次刷新
        onUUIdLoginEvent(null);
    }

    @Override
    public void onClick(View v) {
        // An id without a case falls to default and does nothing.
        switch (v.getId()) {
            case R.id.fragment_mine_sub_payment:
                openActivity(SubPaymentActivity.class, SubPaymentActivity.SUBPAYMENTPOSITION, SubPaymentActivity.PAYMENT);
                break;
            case R.id.fragment_mine_paid:
                openActivity(PaidActivity.class, PaidActivity.PAIDPOSITION, PaidActivity.PAID);
                break;
            case R.id.fragment_mine_consumed:
                openActivity(ConsumedActivity.class, ConsumedActivity.CONSUMEDPOSITION, ConsumedActivity.CONSUMED);
                break;
            case R.id.fragment_mine_member_center:
                openActivity(MemberCenterActivity.class, MemberCenterActivity.MEMBERCENTERPOSITION, MemberCenterActivity.MEMBERCENTER);
                break;
            case R.id.fragment_mine_message:
                openActivity(MessageActivity.class, MessageActivity.MESSAGEPOSITION, MessageActivity.MESSAGE);
                break;
            case R.id.fragment_mine_user_info:
                openActivity(UserInfoActivity.class, UserInfoActivity.USERINFOPOSITION, UserInfoActivity.USERINFO);
                break;
            case R.id.fragment_mine_my_roll:
                openActivity(MyRollActivity.class, MyRollActivity.MYROLLPOSITION, MyRollActivity.MYROLL);
                break;
            case R.id.fragment_mine_collection:
                openActivity(MyCollectionActivity.class, MyCollectionActivity.MYCOLLECTIONPOSITION, MyCollectionActivity.MYCOLLECTION);
                break;
            case R.id.fragment_mine_feedback:
                openActivity(FeedbackActivity.class, FeedbackActivity.FEEDBACKPOSITION, FeedbackActivity.FEEDBACK);
                break;
            case R.id.fragment_mine_money:
                openActivity(MyMoneyActivity.class, MyMoneyActivity.MYMONEYPOSITION, MyMoneyActivity.MYMONEY);
                break;
            case R.id.fragment_mine_cause:
                openActivity(MyCauseActivity.class, MyCauseActivity.MYCAUSEPOSITION, MyCauseActivity.MYCAUSE);
                break;
            case R.id.fragment_mine_setting:
                openActivity(SystemSettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUUIdLoginEvent(UUIdLoginEvent event) {
        // The event argument is never read, which is why init can pass null.
        String uuid = UserInfoUtil.getUUID();
        long id = UserInfoUtil.getId();
        // A request is sent only when a non-empty uuid and a non-zero id are both stored; for
        // example, id 0 with any uuid sends nothing.
        if (!(EmptyUtils.isEmpty(uuid) || id == 0)) {
            loginPresenter.onAutoLogin(id, uuid);
        }
    }

    @Override
    public void onLoginSuccess(String jsonStr) {
        // The raw JSON string goes to UserInfoUtil.save unparsed.
        UserInfoUtil.save(jsonStr);
    }

    /**
     * On failure nothing changes here: no message is shown and no stored value is touched.
     */
    @Override
    public void onLoginFail(ResponseResult result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in putContentView, so a destroyed fragment stops receiving
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
