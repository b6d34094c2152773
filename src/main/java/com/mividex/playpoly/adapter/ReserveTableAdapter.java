/*
 * Shows a row of photo URLs, each cell a quarter of the screen width minus a small margin. Screen
 * metrics come from the Activity's default display in the constructor. The cell width is applied
 * once when each holder is created, so binding only loads the image.
 */
package com.mividex.playpoly.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ReserveTableAdapter extends RecyclerView.Adapter<ReserveTableAdapter.MyViewHolder> {

    private List<String> data = new ArrayList<>();
    private Context context;
    DisplayMetrics dm ;


    /**
     * The context must be an Activity, because it is cast to one to read display metrics. A null
     * list leaves the empty list in place, so getItemCount returns 0.
     */
    public ReserveTableAdapter(Context mContext, List<String> dataList  ) {
        context = mContext;
        if (dataList!=null){
            data = dataList;
        }
        dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     //getting Inflater of this context
        View view = LayoutInflater.from(context).inflate(R.layout.item_reserve_photo, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The view was inflated without a parent, so it has no layout params from XML and they are
        // set here. Example: at 1080 px wide and density 2.75, dip2px(5) = 14, so each cell is
        // (1080 - 14) / 4 = 266 px wide with wrapped height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((dm.widthPixels - dip2px(5))/4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ImageLoader.loadCenterCrop(data.get(position), holder.photo);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

     class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView photo;

        public MyViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.riv_reserve_photo);
        }
    }
    /**
     * Adds 0.5 before truncating so positive values round to the nearest pixel, e.g. 5 dp at
     * density 1.5 gives 7.5 + 0.5 = 8.
     */
    int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
