/*
 * Shows a wall of seller photos, each scaled to half the screen width with its height kept in
 * proportion to the photo's own width and height. onCreateViewHolder inflates the item layout, and
 * MyViewHolder finds the rounded image in it. onBindViewHolder sizes that image, loads the picture
 * centre-cropped and wires the item click. The caller passes the list when constructing the
 * adapter and must set the click listener before rows bind for clicks to reach them.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChantPhotoAdapter extends RecyclerView.Adapter<ChantPhotoAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<ItemSellerInfo.MediasBean> listData;
    private Context mContext;
    private ChantPhotoAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(ChantPhotoAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    public ChantPhotoAdapter(Context context, List<ItemSellerInfo.MediasBean> arrayList) {
        this.mContext = context;
        listData = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChantPhotoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_photo_wall, parent, false);
        ChantPhotoAdapter.MyViewHolder myViewHolder = new ChantPhotoAdapter.MyViewHolder(view);

        return myViewHolder;
    }

    /*********调整图片适屏*******************************/
    @Override
    public void onBindViewHolder(final ChantPhotoAdapter.MyViewHolder holder, final int position) {

        ItemSellerInfo.MediasBean bean = listData.get(position);
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels/2;

        // Height keeps the photo's aspect ratio against a fixed half-screen width: on a 1080-pixel
        // screen the width is 540, and a photo 800 wide and 600 high gives 540 * 600 / 800 = 405
        // pixels.
        int height = (int) (width * (Float.parseFloat(String.valueOf(bean.getHeight()))/Float.parseFloat(String.valueOf(bean.getWidth()))));

        // The cast requires the photo's parent in item_photo_wall to be a RelativeLayout; the
        // params are written back so the new height takes effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.photo.getLayoutParams();
        layoutParams.height = height;
        holder.photo.setLayoutParams(layoutParams);

        ImageLoader.loadCenterCrop(listData.get(position).getUrl(), holder.photo);

        // The listener is attached only if one is set when the row binds; getAdapterPosition is
        // read at click time, so the reported position reflects later inserts or removals.
        if (mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.itemView,holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /*********调整图片适屏end*******************************/


    class MyViewHolder extends RecyclerView.ViewHolder{

        private RoundedImageView photo;

        public MyViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo_wall);
        }
    }

    public String getADUrl(int position){
        return listData.get(position).getUrl();
    }

}
