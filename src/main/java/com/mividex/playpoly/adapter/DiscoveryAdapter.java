/*
 * Feeds a discovery list that mixes two kinds of row: type 1 uses the special layout and type 2
 * the party layout, chosen by the row's view type. Each binder bolds the title, shows the
 * formatted start date, loads the poster centre-cropped, and shows a coloured thumbs-up only when
 * the item has a collection value. Pages are appended through udpate, and the position helpers
 * read straight from the backing list.
 */
package com.mividex.playpoly.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseMultiItemQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DateUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDiscovery;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends  BaseMultiItemQuickAdapter<ItemDiscovery, BaseViewHolder> {

    public DiscoveryAdapter() {
        super(new ArrayList<>());
        // convert switches on these same numbers, so a new type needs both a layout here and a
        // case there.
        addItemType(1, R.layout.item_discover_main_data);
        addItemType(2, R.layout.item_discover_main_party_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDiscovery item) {
        switch (helper.getItemViewType()) {
            case 1:
                fileSpecial(helper, item);
                break;
            case 2:
                fileParty(helper, item);
                break;
            // Unknown types bind nothing and leave the row as inflated.
            default:
                break;
        }
    }

    private void fileSpecial(BaseViewHolder holder, ItemDiscovery item) {
        TextView tv = holder.getView(R.id.tv_theme_special);
        tv.getPaint().setFakeBoldText(true);
        holder.setText(R.id.tv_theme_special, item.getTitle())
                .setText(R.id.tv_special_time, DateUtils.getTimeData(String.valueOf(item.getStartDate())));

        RoundedImageView imageView  = holder.getView(R.id.riv_special);
        String imagePath = item.getPoster();
        ImageLoader.loadCenterCrop(imagePath, imageView);

        // A null collection hides the button; any non-null value, whatever its content, counts as
        // collected.
        Object collection = item.getCollection();
        ImageButton ib = holder.getView(R.id.ib_thumbs_special);
        if (collection == null) {
            ib.setVisibility(View.GONE);
            holder.setImageResource(R.id.ib_thumbs_special, R.drawable.icon_thumbs_up);
        }else {
            ib.setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.ib_thumbs_special, R.drawable.icon_thumbs_up_color);
        }
    }

    private void fileParty(BaseViewHolder holder, ItemDiscovery item) {
        TextView tv = holder.getView(R.id.tv_theme_party);
        tv.getPaint().setFakeBoldText(true);
        holder.setText(R.id.tv_theme_party, item.getTitle())
                .setText(R.id.tv_data_time, DateUtils.getTimeData(String.valueOf(item.getStartDate())));

        RoundedImageView imageView  = holder.getView(R.id.riv_special_view);
        String imagePath = item.getPoster();
        ImageLoader.loadCenterCrop(imagePath, imageView);

        Object  collection = item.getCollection();
        ImageButton ib = holder.getView(R.id.ib_thumbs_party);
        if (collection == null) {
            ib.setVisibility(View.GONE);
            holder.setImageResource(R.id.ib_thumbs_party, R.drawable.icon_thumbs_up);
        }else {
            ib.setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.ib_thumbs_party, R.drawable.icon_thumbs_up_color);
        }
    }

    /**
     * Appends the page to the rows already shown and redraws everything.
     */
    public void udpate(List<ItemDiscovery> itemDiscovery){
        mData.addAll(itemDiscovery);
        notifyDataSetChanged();
    }


    /**
     * The position lookups index the backing list directly, so the position must fall within the
     * loaded rows.
     */
    public int getId(int position){

        return  mData.get(position).getId();
    }

    public ItemDiscovery getItemData(int position){

        return mData.get(position);

    }
    public int getType(int posiiton){

        return   mData.get(posiiton).getType();

    }

//    isCollection收藏
    public Object isCollection(){

        return mData.get(0).getCollection() ;
    }

    /**
     * Empties the rows without notifying the list, so the view changes only after a later notify,
     * such as the one in udpate.
     */
    public void clearData(List<ItemDiscovery> list){

        mData.clear();
    }


}
