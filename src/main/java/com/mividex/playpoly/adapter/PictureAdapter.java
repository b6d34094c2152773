/*
 * Binds a list of media entries to picture cells, sizing each cell so the image keeps its own
 * aspect ratio while fitting the display. The constructor reads the screen size once. Each bind
 * compares the screen's height-to-width ratio with the media's, sizes the cell by the tighter
 * dimension, then loads the URL. Clicks go to a listener, with the holder's current adapter
 * position, and the listener must be set before binding to take effect.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
    private LayoutInflater inflater;
    private List<ItemSellerInfo.MediasBean> mData;
    /**
     * Pixel size of the display, assigned only in the constructor, so later window changes do not
     * update it.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PictureAdapter(Context context, List<ItemSellerInfo.MediasBean> data, int width) {
        mData = data;
        inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_picture_info, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, int position) {

        ItemSellerInfo.MediasBean data = mData.get(position);
        RoundedImageView img = holder.img;

        // Fit the picture to the screen width or to the screen height, whichever limits it
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        // The media's width and height must be non-zero, since the integer divisions below throw
        // on zero. On a 1080x1920 screen (ratio 1.78), an 800x600 image (0.75) is width-limited:
        // 1080 wide by 1080*600/800 = 810 high. A 600x1600 image (2.67) is height-limited: 1820
        // high by 1820*600/1600 = 682 wide.
        if ((float) screenHeight / screenWidth > (float) data.getHeight() / data.getWidth()) {
            lp.width = screenWidth;
            lp.height = screenWidth * data.getHeight() / data.getWidth();
        } else {
            lp.height = screenHeight - 100;
            lp.width = (screenHeight - 100) * data.getWidth() / data.getHeight();
        }

        img.setLayoutParams(lp);
        img.setMaxWidth(screenWidth);
        img.setMaxHeight(screenHeight - 100);
        ImageLoader.loadCenterCrop(data.getUrl(), img);
        // The listener is read at bind time, so rows bound before setOnItemClickLitener is called
        // get no click handler until they are rebound. getAdapterPosition is read at click time,
        // so the reported index follows later inserts or moves.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    public String getUrl(int position) {
        return mData.get(position).getUrl();
    }

    /**
     * mData is the caller's list held by reference, so callers change that list and then call this
     * to redraw.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView img;

        public PictureViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_picture);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
