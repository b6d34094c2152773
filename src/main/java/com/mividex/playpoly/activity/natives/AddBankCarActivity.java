/*
 * Runs the screen for binding a new bank card: the user enters a name, an ID number, a card
 * number, a phone number and an SMS code, and the submit button is enabled by the text watchers
 * when all five fields have text. On start, if the network is up, the prepare presenter fetches
 * the bank icon list; its callback puts the first four icons in a horizontal strip and keeps the
 * full list for a two-column "more" dialog. Tapping the send area checks the phone number with
 * RegexUtil, starts a 120-step countdown on the label and asks SecurityCodePresenter for a code.
 * Submit checks that the card number has 14 to 20 characters, then sends every cached field to
 * BindNewAuthBankPresenter, and a successful bind closes the screen.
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
import com.mividex.base.tools.EmptyUtils;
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
 * Serves as the view for all three presenters built in initData; onSuccess and onFailed report the
 * verification-code request, judging by their toasts, while the onPrepare… and onBindNew… methods
 * receive the icon list and the bind result.
 */
public class AddBankCarActivity extends CommonActivity implements IAuthBankView, IBindNewAuthBankView, IBaseView, IPrepareBindNewAuthBankView {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.recyclerView_bank)
    RecyclerView recyclerViewBank;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.layout_more)
    RelativeLayout layoutMore;
    @BindView(R.id.ev_real_name)
    EditText evRealName;
    @BindView(R.id.ev_id_number)
    EditText evIdNumber;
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
    /**
     * Filled by onAuthBankSuccess with at most the first four cards it receives.
     */
    private List<ItemGetBankCar> listData;
    /**
     * Holds every icon from the prepare response and is the list shown by the "more" dialog.
     */
    private List<ItemPrepareBindNewAuthBank.AllBankCardIconBean> itemNewAuth;
    /**
     * Holds at most the first four icons and is the list mAdapter was built with, so it must be
     * added to in place, not replaced, for the strip to update.
     */
    private List<ItemPrepareBindNewAuthBank.AllBankCardIconBean> itemBankCard;
    private AuthBankAdapter mAdapter;
    private BindNewAuthBankPresenter mAuthBankPresenter;
    private PrepareBindNewAuthBankPresenter mPrepareAuthBankPresenter;
    private SecurityCodePresenter mVerifyCodePresenter;
    /**
     * Copied from the input fields by the text watchers, and only while a field is non-empty, so
     * clearing a field keeps its last typed value here; each stays null until its field is first
     * typed into.
     */
    private String mobile, realName, idCard, bankCard, verificationCard;
    /**
     * Non-null while a countdown is running, which is how getVerifyCode refuses a second request.
     */
    private CountDownButtonHelper helper;
    /**
     * Looked up by id in initView rather than bound; this is the tappable area for sending a code,
     * enabled only while the phone field has text.
     */
    private RelativeLayout rlLayout;
    private AddMoreBankAdapter mMoreBankAdapter;

    @Override
    public int putContentView() {
        return R.layout.layout_add_bank_car;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The lists and the adapter that the prepare callback fills are created later, in
        // initRecyclerView.
        recyclerViewBank = findViewById(R.id.recyclerView_bank);
        recyclerViewBank.setNestedScrollingEnabled(false);
        btnCash = findViewById(R.id.btn_cash);
        etPhotoCode = findViewById(R.id.et_photo_code);
        rlLayout = findViewById(R.id.rl_layout);
        // Submit starts disabled while the code field is empty; after that, the afterTextChanged
        // watchers keep its state.
        if (etPhotoCode.getText().toString().length() == 0) {
            btnCash.setEnabled(false);
        }
        // The send area stays disabled until the phone watcher sees text.
        rlLayout.setEnabled(false);
        initData();
        initRecyclerView();
    }

    private void initViewState() {
        if (etPhotoCode.getText().toString().length() == 0) {
            btnCash.setEnabled(false);
        }
    }

    /**
     * Each presenter is given this activity as its view, so its results come back through the
     * callback methods below.
     */
    private void initData() {
        mAuthBankPresenter = new BindNewAuthBankPresenter(this);
        mVerifyCodePresenter = new SecurityCodePresenter(this);
        mPrepareAuthBankPresenter = new PrepareBindNewAuthBankPresenter(this);
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // With no network, no request is made and none is retried, so the strip and the dialog
        // stay empty.
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            mPrepareAuthBankPresenter.getPrepareBindNewAuthBankList();
        }
    }

    private void initRecyclerView() {
        listData = new ArrayList<>();
        itemNewAuth = new ArrayList<>();
        itemBankCard = new ArrayList<>();
        // Horizontal single-row strip; the decoration adds 20 px to the left, right and bottom of
        // each item.
        recyclerViewBank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewBank.addItemDecoration(new SpacesItemDecoration(20));//设置间距
        // The adapter shares itemBankCard, so the items added in onPrepareBindNewAuthBankSuccess
        // appear after notifyDataSetChanged.
        mAdapter = new AuthBankAdapter(R.layout.layout_auth_bank, itemBankCard);
        recyclerViewBank.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreBankDialog();
            }
        });
        // Each of the five field watchers follows the same pattern: onTextChanged caches the
        // field's text, and afterTextChanged recomputes whether submit is enabled from all five
        // fields; the condition is repeated in every watcher, so changing the rule means editing
        // all five.
        evRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (evRealName.getText().toString().length() != 0) {
                    realName = evRealName.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (evRealName.getText().toString().length() != 0 && evIdNumber.getText().toString().length() != 0
                        && evBankNumber.getText().toString().length() != 0 && evBankPhoto.getText().toString().length() != 0
                        && etPhotoCode.getText().toString().length() != 0) {
                    btnCash.setEnabled(true);
                } else {
                    btnCash.setEnabled(false);
                }
            }
        });

        evIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (evIdNumber.getText().toString().length() != 0) {
                    idCard = evIdNumber.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (evRealName.getText().toString().length() != 0 && evIdNumber.getText().toString().length() != 0
                        && evBankNumber.getText().toString().length() != 0 && evBankPhoto.getText().toString().length() != 0
                        && etPhotoCode.getText().toString().length() != 0) {
                    btnCash.setEnabled(true);
                } else {
                    btnCash.setEnabled(false);
                }
            }
        });

        evBankNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (evBankNumber.getText().toString().length() != 0) {
                    bankCard = evBankNumber.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (evRealName.getText().toString().length() != 0 && evIdNumber.getText().toString().length() != 0
                        && evBankNumber.getText().toString().length() != 0 && evBankPhoto.getText().toString().length() != 0
                        && etPhotoCode.getText().toString().length() != 0) {
                    btnCash.setEnabled(true);
                } else {
                    btnCash.setEnabled(false);
                }
            }
        });

        // Besides caching the phone number, this watcher toggles the send area and recolors its
        // label, yellow when the phone field has text and dark gray when it is empty.
        evBankPhoto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (evBankPhoto.getText().toString().length() != 0) {
                    mobile = evBankPhoto.getText().toString();
                    rlLayout.setEnabled(true);
                    tvSendOut.setTextColor(Color.parseColor("#FFD800"));
                } else {
                    rlLayout.setEnabled(false);
                    tvSendOut.setTextColor(Color.parseColor("#262626"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (evRealName.getText().toString().length() != 0 && evIdNumber.getText().toString().length() != 0
                        && evBankNumber.getText().toString().length() != 0 && evBankPhoto.getText().toString().length() != 0
                        && etPhotoCode.getText().toString().length() != 0) {
                    btnCash.setEnabled(true);
                } else {
                    btnCash.setEnabled(false);
                }
            }
        });

        etPhotoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etPhotoCode.getText().toString().length() != 0) {
                    verificationCard = etPhotoCode.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (evRealName.getText().toString().length() != 0 && evIdNumber.getText().toString().length() != 0
                        && evBankNumber.getText().toString().length() != 0 && evBankPhoto.getText().toString().length() != 0
                        && etPhotoCode.getText().toString().length() != 0) {
                    btnCash.setEnabled(true);
                } else {
                    btnCash.setEnabled(false);
                }
            }
        });
        // A code is only requested when mobile is non-empty and passes RegexUtil.isMobileNO;
        // otherwise the label is disabled and nothing is sent. The area cannot be clicked before
        // the phone field has had text, because it starts disabled.
        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mobile.length() != 0) {
                    if (RegexUtil.isMobileNO(mobile)) {
                        tvSendOut.setEnabled(true);
                        getVerifyCode();
                    } else {
                        tvSendOut.setEnabled(false);
                    }
                } else {
                    tvSendOut.setEnabled(false);
                }
            }
        });

        // The only check before binding is the card-number length, with 14 and 20 both allowed: 16
        // characters goes through, 13 shows the toast. The other fields are sent as cached, with
        // -1 as the first argument.
        btnCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bankCard.length() < 14 || bankCard.length() > 20) {
                    ToastUtils.getInstance().showMsg("请输入正确的银行卡号");
                } else {
                    mAuthBankPresenter.getBindNewAuthBankList(-1, realName, idCard, bankCard, mobile, verificationCard);
                }
            }
        });
    }

    /**获取验证码**/
    private void getVerifyCode() {
        // A new helper is made for each request once the previous countdown has finished. Its finish
        // callback restores the "发送" label and makes the label clickable again.
        if (helper != null) {
            return;
        }
        // The helper drives the countdown on tvSendOut itself, starting from 120 with the "剩余"
        // prefix.
        helper = new CountDownButtonHelper(tvSendOut, 120, "剩余", 1);
        //设置倒数结束后的回调
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                tvSendOut.setText("发送");
                tvSendOut.setClickable(true);
                helper = null;
            }
        });
        // The countdown starts before the request is sent, so a failed request still leaves the
        // label counting down until the finish callback runs.
        helper.start();
        // Passes the cached phone number along with the scene string "myWalletBindBankCard".
        mVerifyCodePresenter.onSecurityCode(mobile, "myWalletBindBankCard");
    }

    //更多银行对话框
    private void moreBankDialog() {
        // Each tap builds a new dialog and a new adapter over itemNewAuth, so the dialog always
        // shows the full icon list received so far, in two columns.
        Dialog dialog = new Dialog(this, R.style.mydialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_list_dialog, null);
        RecyclerView recyclerViewList = view.findViewById(R.id.recyclerView_dialog);
        recyclerViewList.setLayoutManager(new GridLayoutManager(this, 2));
        mMoreBankAdapter = new AddMoreBankAdapter(R.layout.layout_add_more_bank_item, itemNewAuth);
        recyclerViewList.setAdapter(mMoreBankAdapter);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onAuthBankSuccess(List<ItemGetBankCar> bankCarList) {
        // Indices 0 to 3 are added to listData, and the visibility set on the last pass wins. With
        // 3 cards, tvMore ends GONE; with 6 cards, four are added and tvMore ends VISIBLE.
        if (!EmptyUtils.isEmpty(bankCarList)) {
            for (int i = 0; i < bankCarList.size(); i++) {
                if (i < 4) {
                    tvMore.setVisibility(View.GONE);
                    listData.add(bankCarList.get(i));
                } else {
                    tvMore.setVisibility(View.VISIBLE);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAuthBankFail(ResponseResult responseResult) {

    }

    /**
     * A successful bind closes the screen; a failed one shows the server's message and keeps the
     * entered data.
     */
    @Override
    public void onBindNewAuthBankSuccess(ItemBindNewAuthBank bankCarList) {
        finish();
    }

    @Override
    public void onBindNewAuthBankFail(ResponseResult responseResult) {
        ToastUtils.getInstance().showMsg(responseResult.getMessage());
    }

    /**
     * Only shows a toast; the countdown was already started in getVerifyCode.
     */
    @Override
    public void onSuccess(String dataJsonStr) {
        ToastUtils.getInstance().showMsg("获取验证码成功");
    }

    @Override
    public void onFailed(ResponseResult responseResult) {
        ToastUtils.getInstance().showMsg("获取验证码失败");
    }

    @Override
    public void onPrepareBindNewAuthBankSuccess(ItemPrepareBindNewAuthBank itemBankCard) {
        // Every icon goes to itemNewAuth for the dialog, and only indices 0 to 3 go to the strip.
        // With 7 icons, the strip shows 4, the dialog shows 7 and tvMore ends VISIBLE; with 4 or
        // fewer, tvMore ends GONE.
        if (!EmptyUtils.isEmpty(itemBankCard.getAllBankCardIcon())) {
            itemNewAuth.addAll(itemBankCard.getAllBankCardIcon());
            for (int i = 0; i < itemBankCard.getAllBankCardIcon().size(); i++) {
                if (i < 4) {
                    this.itemBankCard.add(itemBankCard.getAllBankCardIcon().get(i));
                    mAdapter.notifyDataSetChanged();
                    tvMore.setVisibility(View.GONE);
                } else {
                    tvMore.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A failed prepare request leaves the strip and the dialog empty and shows nothing.
     */
    @Override
    public void onPrepareBindNewAuthBankFail(ResponseResult responseResult) {

    }

    /**
     * Gives every item the same left, right and bottom gap. Because both sides are padded, two
     * neighbors in the strip end up 2 × 20 = 40 px apart.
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
            if (parent.getChildPosition(view) == 0)
                outRect.right = space;
        }
    }
}
