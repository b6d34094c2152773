/*
 * Lists the user's bound bank cards, lets the user unbind one after confirming in a dialog, and
 * opens one of two add-card screens. Three presenters report back through the view interfaces this
 * activity implements. The card-list reply fills the adapter, the prepare-bind reply sets
 * isRealNameAuth, and an unbind failure shows a toast. Both requests go out from initData and
 * again on every onResume, and only while the network is available. carId and isRealNameAuth are
 * shared between the click handlers and the callbacks.
 */
package com.mividex.playpoly.activity.natives;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.MyBandCarAdapter;
import com.mividex.playpoly.bean.entities.ItemGetBankCar;
import com.mividex.playpoly.bean.entities.ItemPrepareBindNewAuthBank;
import com.mividex.playpoly.mvp.presenter.AuthBankPresenter;
import com.mividex.playpoly.mvp.presenter.PrepareBindNewAuthBankPresenter;
import com.mividex.playpoly.mvp.presenter.UnbindAuthBankPresenter;
import com.mividex.playpoly.mvp.view.IAuthBankView;
import com.mividex.playpoly.mvp.view.IPrepareBindNewAuthBankView;
import com.mividex.playpoly.mvp.view.IUnbindAuthBankView;
import com.mividex.playpoly.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyBandCarActivity extends CommonActivity implements IAuthBankView,
                                                                 IUnbindAuthBankView,
                                                                 IPrepareBindNewAuthBankView{

    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.recyclerView_bank)
    RecyclerView recyclerViewBank;

    @BindView(R.id.rl_add_layout)
    RelativeLayout rlAddLayout;

    @BindView(R.id.image)
    ImageView image;

    private AuthBankPresenter mAuthBankPresenter;
    private UnbindAuthBankPresenter mUnbindAuthBankPresenter;
    private PrepareBindNewAuthBankPresenter mNewAuthBankPresenter;

    private List<ItemGetBankCar> listData;
    private MyBandCarAdapter myBandCarAdapter;

    /**
     * Card id taken from the adapter on the last child click; the delete dialog's confirm button
     * reads it when pressed.
     */
    private int carId;
    /**
     * Stays 0 until onPrepareBindNewAuthBankSuccess sets it, so tapping the add row before that
     * reply opens AddBankCarActivity.
     */
    private int isRealNameAuth;

    @Override
    public int putContentView() {
        return R.layout.layout_back_car;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        ibBack = findViewById(R.id.ib_back);
        recyclerViewBank = findViewById(R.id.recyclerView_bank);

        initData();
        initRecyclerView();

    }

    private void initData(){
        // Each presenter gets this activity as its view, so their results arrive through the
        // callbacks at the end of the class.
        mAuthBankPresenter = new AuthBankPresenter(this);
        mUnbindAuthBankPresenter = new UnbindAuthBankPresenter(this);
        mNewAuthBankPresenter = new PrepareBindNewAuthBankPresenter(this);

        loadData();

    }

    private void loadData(){

        // With no network nothing is requested, the current rows stay as they are, and no message
        // is shown.
        if(NetworkUtils.getInstance().isNetworkAvailable()){

            mAuthBankPresenter.getAuthBankList();
            mNewAuthBankPresenter.getPrepareBindNewAuthBankList();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the card list and the real-name flag each time the screen comes back to the
        // foreground, for example on return from an add-card screen.
        loadData();

    }

    private void initRecyclerView(){
        listData = new ArrayList<>();
        recyclerViewBank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewBank.addItemDecoration(new SpacesItemDecoration(20));

        myBandCarAdapter = new MyBandCarAdapter(R.layout.layout_bank_car_item, listData);
        recyclerViewBank.setAdapter(myBandCarAdapter);

    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        rlAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A value of 1 from the prepare-bind reply picks the real-name add screen; any
                // other value, including the default 0, picks the plain one.
                if(isRealNameAuth == 1){

                    openActivity(AddRealNameBankCarActivity.class);

                }else{

                    openActivity(AddBankCarActivity.class);

                }

            }
        });

        myBandCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ItemGetBankCar>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ItemGetBankCar, ? extends BaseViewHolder> adapter, View view, int position) {

                // Read on every child click, before the view id is checked, so carId always
                // follows the last tapped row.
                carId = myBandCarAdapter.getBankCarId(position);

                switch (view.getId()){

                    case R.id.btn_relieve:

                        showDeleteDialog(position);

                        break;
                }

            }
        });

    }

    /**
     * The position is captured when the dialog opens and is used for the row removal on confirm.
     */
    private void showDeleteDialog(final int position){
        final Dialog dialog = new Dialog(this, R.style.mydialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_delete_bank, null);
        Button btnTrue = view.findViewById(R.id.btn_true);
        Button btnCancel = view.findViewById(R.id.btn_cancel);

        dialog.setContentView(view);

        btnTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses carId as it stands when the button is pressed, widened to long for the
                // presenter call.
                final long bankCarId = carId;
                mUnbindAuthBankPresenter.getUnBindAuthBankList(bankCarId);
                // The row is removed at once, without waiting for the unbind reply; a failed
                // unbind only shows a toast.
                myBandCarAdapter.removeItem(position);
                dialog.dismiss();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void onAuthBankSuccess(List<ItemGetBankCar> list) {

        // A null or empty list changes nothing on screen.
        if(!EmptyUtils.isEmpty(list)) {

            // The adapter's cleanItem receives the new list before that list is appended to
            // listData, which is the list the adapter was built with; a full refresh follows.
            myBandCarAdapter.cleanItem(list);
            listData.addAll(list);
            myBandCarAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onAuthBankFail(ResponseResult result) {
        // Shows the server's message for a failed list request; the current rows are left
        // unchanged.
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    @Override
    public void onUnbindAuthBankSuccess(String dataObject) {

    }

    @Override
    public void onUnbindAuthBankFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    @Override
    public void onPrepareBindNewAuthBankSuccess(ItemPrepareBindNewAuthBank bankItem) {
        // Stored for the add-row click handler, which reads it only when tapped.
        isRealNameAuth = bankItem.getIsRealNameAuth();
    }

    @Override
    public void onPrepareBindNewAuthBankFail(ResponseResult result) {

        ToastUtils.getInstance().showMsg(result.getMessage());

    }
}
