/*
 * A plain RecyclerView adapter for picking a bank card, where each row shows the bank's icon, name
 * and card number. Taps on a row's layout go to an optional OnItemClickListener with the row's
 * current position. The list given to the constructor is kept by reference, so the position
 * getters, clearItem and getItemCount all work on the caller's list.
 */
package com.mividex.playpoly.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemGetBankCar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CashAddBankCarAdapter extends RecyclerView.Adapter<CashAddBankCarAdapter.ViewHolder> {

    private List<ItemGetBankCar> list;
    /**
     * Must be set before rows bind: rows bound while it is null get no click handler until they
     * are bound again.
     */
    private OnItemClickListener mOnItemClickListener = null;


    public CashAddBankCarAdapter(List<ItemGetBankCar> list) {
        this.list = list;
     }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_bank_car_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageLoader.loadCenterCrop(list.get(position).getIcon(),holder.rivImg);
        holder.tvBankName.setText(list.get(position).getName());
        holder.tvBankCarNumber.setText(list.get(position).getBankCard());
        if(mOnItemClickListener != null){
            holder.rlLayoutBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than fixed at bind, so it stays
                    // right after rows move. It is NO_POSITION (-1) while a row is being removed.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four row views once per holder, so each bind skips searching the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
           RelativeLayout rlLayoutBank;
           RoundedImageView rivImg;
           TextView tvBankName;
           TextView tvBankCarNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            rlLayoutBank = itemView.findViewById(R.id.rl_layout_bank);
            rivImg = itemView.findViewById(R.id.iv_bank_img);
            tvBankName = itemView.findViewById(R.id.tv_bank_name);
            tvBankCarNumber = itemView.findViewById(R.id.tv_bank_car_number);
        }
    }

    /**
     * The position getters read the held list directly, and a position out of range throws
     * IndexOutOfBoundsException.
     */
    public String getBankCarName(int position){
        return list.get(position).getName();
    }

    public String getBankCard(int position){
        return list.get(position).getBankCard();
    }

    public int getBankCardId(int position){
        return list.get(position).getId();
    }

    public String getBankIcon(int posiont){
        return list.get(posiont).getIcon();
    }

    public void clearItem(List<ItemGetBankCar> list){
        // Clears the held list in place, which also empties the caller's list since it is the same
        // object, then redraws.
        this.list.clear();
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
