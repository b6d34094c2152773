/*
 * Lets a user who already passed real-name checks bind a new bank card by entering a card number,
 * a phone number and an SMS code. On start, one request fetches the bank icon list: the first four
 * icons fill a horizontal strip, and the full list backs a two-column dialog opened from the
 * "more" link. Three text watchers keep the submit button enabled only while all three fields are
 * filled. The send-code row starts a countdown whose helper object blocks new requests until it
 * finishes. Submitting sends the card, phone and code to the bind presenter, and the activity
 * finishes on success.
 */
package com.mividex.playpoly.activity.natives;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.mvp.view.IBaseView;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.AddMoreBankAdapter;
import com.mividex.playpoly.adapter.AuthBankAdapter;
import com.mividex.playpoly.bean.entities.ItemBindNewAuthBank;
import com.mividex.playpoly.bean.entities.ItemGetBankCar;
import com.mividex.playpoly.bean.entities.ItemPrepareBindNewAuthBank;
import com.mividex.playpoly.mvp.presenter.BindNewAuthBankPresenter;
import com.mividex.playpoly.mvp.presenter.PrepareBindNewAuthBankPresenter;
import com.mividex.playpoly.mvp.presenter.SecurityCodePresenter;
import com.mividex.playpoly.mvp.view.IAuthBankView;
import com.mividex.playpoly.mvp.view.IBindNewAuthBankView;
import com.mividex.playpoly.mvp.view.IPrepareBindNewAuthBankView;
import com.mividex.playpoly.uilts.RegexUtil;
import com.mividex.playpoly.widget.CountDownButtonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three presenters, and their callbacks land in the on...Success and
 * on...Fail methods at the bottom; each failure path only shows the server message in a toast.
 */
public class AddRealNameBankCarActivity extends CommonActivity implements IAuthBankView, IBindNewAuthBankView, IBaseView, IPrepareBindNewAuthBankView {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.recyclerView_bank)
    RecyclerView recyclerViewBank;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ev_bank_number)
    EditText evBankNumber;
    @BindView(R.id.ev_bank_photo)
    EditText evBankPhoto;
    @BindView(R.id.et_photo_code)
    EditText etPhotoCode;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.tv_send_out)
    TextView tvSendOut;
    @BindView(R.id.btn_cash)
    Button btnCash;

    private RelativeLayout rlLayout;

    /**
     * Non-null only while a code countdown is running; the send-code click handler returns early
     * while it is set, and the countdown's finish listener sets it back to null.
     */
    private CountDownButtonHelper helper;
    private AuthBankAdapter mAdapter;
    private BindNewAuthBankPresenter mAuthBankPresenter;
    private SecurityCodePresenter mVerifyCodePresenter;
    private PrepareBindNewAuthBankPresenter mPrepareAuthBankPresenter;

    /**
     * bankCard, mobile and verificationCard are updated only when their field is non-empty, so
     * clearing a field keeps the last typed value. The submit button is disabled while any field
     * is empty, so that value is not submitted.
     */
    private String bankCard;
    private String mobile;
    private String verificationCard;

    /**
     * itemNewAuth holds at most four icons for the inline strip, and itemBindNNewAuth holds every
     * icon for the "more" dialog. Both are created in initRecyclerView, which the list callback
     * relies on.
     */
    private List<ItemPrepareBindNewAuthBank.AllBankCardIconBean> itemNewAuth;
    private List<ItemPrepareBindNewAuthBank.AllBankCardIconBean> itemBindNNewAuth;

    @Override
    public int putContentView() {
        return R.layout.layout_has_real_name_add_bank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerViewBank = findViewById(R.id.recyclerView_bank);
        recyclerViewBank.setNestedScrollingEnabled(false);
        etPhotoCode = findViewById(R.id.et_photo_code);
        btnCash = findViewById(R.id.btn_cash);
        rlLayout = findViewById(R.id.rl_layout);
        if (etPhotoCode.getText().toString().length() == 0) {
            btnCash.setEnabled(false);
        }
        rlLayout.setEnabled(false);
        initData();
        initRecyclerView();
    }

    private void initData() {
        mAuthBankPresenter = new BindNewAuthBankPresenter(this);
        mVerifyCodePresenter = new SecurityCodePresenter(this);
        mPrepareAuthBankPresenter = new PrepareBindNewAuthBankPresenter(this);
        loadData();
    }

    private void loadData() {
        // Without a network the icon request is never sent, so the strip stays empty and the
        // "more" link keeps its layout visibility.
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            mPrepareAuthBankPresenter.getPrepareBindNewAuthBankList();
        }
    }

    private void initRecyclerView() {
        itemNewAuth = new ArrayList<>();
        itemBindNNewAuth = new ArrayList<>();
        recyclerViewBank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Passes 20 as the spacing, so each icon gets 20 px left, right and bottom, and
        // neighbouring icons end up 40 px apart.
        recyclerViewBank.addItemDecoration(new SpacesItemDecoration(20));
        mAdapter = new AuthBankAdapter(R.layout.layout_auth_bank, itemNewAuth);
        recyclerViewBank.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreBankDialog();
            }
        });
        // Sends a code only when no countdown is running and the phone passes
        // RegexUtil.isMobileNO; an empty or invalid number just leaves the send text disabled and
        // sends nothing.
        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper != null) {
                    return;
                }
                String number = evBankPhoto.getText().toString();
                if (number.length() == 0) {
                    tvSendOut.setEnabled(false);
                } else if (RegexUtil.isMobileNO(number)) {
                    tvSendOut.setEnabled(true);
                    getVerifyCode();
                } else {
                    tvSendOut.setEnabled(false);
                }
            }
        });

        evBankNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (evBankNumber.getText().toString().length() != 0) {
                    bankCard = evBankNumber.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three watchers repeat this same check, so editing any field re-evaluates the
                // button. Only this watcher then narrows the rule by card length through
                // updateCashButton.
                if (evBankNumber.getText().toString().length() == 0 || evBankPhoto.getText().toString().length() == 0 || etPhotoCode.getText().toString().length() == 0) {
                    btnCash.setEnabled(false);
                } else {
                    btnCash.setEnabled(true);
                    updateCashButton(bankCard);
                }
            }
        });
        evBankPhoto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (evBankPhoto.getText().toString().length() != 0) {
                    mobile = evBankPhoto.getText().toString();
                    rlLayout.setEnabled(true);
                    // Switches the send text between two colours as the phone field becomes
                    // non-empty or empty, together with enabling or disabling the tappable row.
                    tvSendOut.setTextColor(Color.parseColor("#FFD800"));
                } else {
                    rlLayout.setEnabled(false);
                    tvSendOut.setTextColor(Color.parseColor("#262626"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (evBankNumber.getText().toString().length() == 0 || evBankPhoto.getText().toString().length() == 0 || etPhotoCode.getText().toString().length() == 0) {
                    btnCash.setEnabled(false);
                } else {
                    btnCash.setEnabled(true);
                }
            }
        });
        etPhotoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etPhotoCode.getText().toString().equals("")) {
                    verificationCard = etPhotoCode.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (evBankNumber.getText().toString().length() == 0 || evBankPhoto.getText().toString().length() == 0 || etPhotoCode.getText().toString().length() == 0) {
                    btnCash.setEnabled(false);
                } else {
                    btnCash.setEnabled(true);
                }
            }
        });
        btnCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts card numbers of 14 to 20 characters. For example, a 16-digit card is
                // sent with the fixed arguments 1, null and null, while a 12-digit one only shows
                // a toast asking for a valid card number.
                if (bankCard.length() >= 14 && bankCard.length() <= 20) {
                    mAuthBankPresenter.getBindNewAuthBankList(1, null, null, bankCard, mobile, verificationCard);
                } else {
                    ToastUtils.getInstance().showMsg("请输入正确的银行号卡号");
                }
            }
        });
    }

    /**
     * Enables the button for card lengths 14 to 21 inclusive. For example, length 16 enables it
     * and length 13 disables it; this runs after the non-empty check has already enabled it.
     */
    private void updateCashButton(String checkBankNumber) {
        if (checkBankNumber.length() >= 14 && checkBankNumber.length() <= 21) {
            btnCash.setEnabled(true);
        } else {
            btnCash.setEnabled(false);
        }
    }

    /**
     * The helper must exist before the request goes out, so a second tap during the countdown
     * returns early in the click handler. When the countdown finishes, the listener restores the
     * "send" label and clickability and clears helper to allow a new request.
     */
    private void getVerifyCode() {
        helper = new CountDownButtonHelper(tvSendOut, 120, "剩余", 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                tvSendOut.setText("发送");
                tvSendOut.setClickable(true);
                helper = null;
            }
        });
        helper.start();
        tvSendOut.setEnabled(false);
        tvSendOut.setClickable(false);
        // Sends the scene string myWalletBindBankCard along with the phone so the code is issued
        // for this bind flow; the result arrives through onSuccess or onFailed.
        mVerifyCodePresenter.onSecurityCode(mobile, "myWalletBindBankCard");
    }

    /**
     * Adds the same spacing to the left, right and bottom of every item and leaves the top offset
     * unchanged; the spacing is in pixels because outRect offsets are pixels.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space = 8;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            if (parent.getChildPosition(view) == 0) {
                outRect.right = space;
            }
        }
    }

    /**
     * Builds a new dialog and adapter on every tap, over the full icon list in a two-column grid;
     * mMoreBankAdapter holds only the most recent one.
     */
    private void moreBankDialog() {
        final Dialog dialog = new Dialog(this, R.style.mydialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_add_list_dialog, null);
        RecyclerView recyclerViewList = inflate.findViewById(R.id.recyclerView_dialog);
        recyclerViewList.setLayoutManager(new GridLayoutManager(this, 2));
        mMoreBankAdapter = new AddMoreBankAdapter(R.layout.layout_add_more_bank_item, itemBindNNewAuth);
        recyclerViewList.setAdapter(mMoreBankAdapter);
        dialog.setContentView(inflate);
        dialog.show();
    }
    private AddMoreBankAdapter mMoreBankAdapter;

    @Override
    public void onAuthBankSuccess(List<ItemGetBankCar> list) {

    }

    @Override
    public void onAuthBankFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    @Override
    public void onBindNewAuthBankSuccess(ItemBindNewAuthBank item) {
        finish();
    }

    @Override
    public void onBindNewAuthBankFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    @Override
    public void onSuccess(String dataJsonStr) {

    }

    @Override
    public void onFailed(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    /**
     * Copies every icon into the dialog list and only the first four into the strip. The loop
     * leaves "more" visible when there are more than four icons and hidden for one to four. For
     * example, six icons fill the strip with four and show "more"; an empty list changes neither.
     */
    @Override
    public void onPrepareBindNewAuthBankSuccess(ItemPrepareBindNewAuthBank bankItem) {
        if (bankItem.getAllBankCardIcon() != null) {
            itemBindNNewAuth.addAll(bankItem.getAllBankCardIcon());
            for (int i = 0; i < bankItem.getAllBankCardIcon().size(); i++) {
                if (i < 4) {
                    itemNewAuth.add(bankItem.getAllBankCardIcon().get(i));
                    mAdapter.notifyDataSetChanged();
                    tvMore.setVisibility(View.GONE);
                } else {
                    tvMore.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPrepareBindNewAuthBankFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }
}
