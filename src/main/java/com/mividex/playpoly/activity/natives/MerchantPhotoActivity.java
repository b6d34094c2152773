/*
 * Shows a seller's photos in a two-column staggered grid and opens a detail screen for a tapped
 * photo. initView reads the photo list from the launching intent's "ADParseArray" extra, then
 * builds the grid and its adapter. initListener attaches the back-button and item-tap handlers,
 * and the tap handler depends on mAdapter having been created in initView first. The same list
 * object feeds the adapter and is handed on to PhotoInfoActivity.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.mividex.base.adapter.decoration.RecyclerStaggeredDivider;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.ChantPhotoAdapter;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;

import java.util.ArrayList;

public class MerchantPhotoActivity extends CommonActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.recyclerView_photo)
    RecyclerView recyclerViewPhoto;

    /**
     * Received from the intent and shared by the adapter and by the intent that opens the detail
     * screen.
     */
    private ArrayList<ItemSellerInfo.MediasBean> list;

    private ChantPhotoAdapter mAdapter;

    @Override
    public int putContentView() {
        return R.layout.layout_merchant_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        recyclerViewPhoto = findViewById(R.id.recyclerView_photo);

        // Unchecked cast: the sending screen must put an ArrayList of MediasBean under this key.
        list = (ArrayList<ItemSellerInfo.MediasBean>) getIntent().getSerializableExtra("ADParseArray");

        initRecyclerView();

    }

    private void initRecyclerView(){
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager does not move items between the two columns to
        // fill gaps while scrolling.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerViewPhoto.setLayoutManager(gridLayoutManager);
        recyclerViewPhoto.addItemDecoration(new RecyclerStaggeredDivider(9));
        // Turned off so the grid takes no part in nested scrolling with a scrolling parent.
        recyclerViewPhoto.setNestedScrollingEnabled(false);
        mAdapter = new ChantPhotoAdapter(MerchantPhotoActivity.this, list);
        recyclerViewPhoto.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Uses mAdapter, which is still null unless initRecyclerView has already run.
        mAdapter.setOnItemClickLitener(new ChantPhotoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                String photoUrl = mAdapter.getADUrl(position);

                Intent intent = new Intent(MerchantPhotoActivity.this, PhotoInfoActivity.class);
                // The detail screen gets the whole list along with the tapped index and its URL;
                // position 0 is the first photo.
                intent.putExtra("listData", list);
                intent.putExtra("photoUrl", photoUrl);
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
