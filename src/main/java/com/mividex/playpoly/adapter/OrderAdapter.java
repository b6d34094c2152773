/*
 * Lets the user pick a consumption date from a list in which each row shows the formatted date and
 * its weekday. The row at mPosition is drawn selected, with the check box shown and dark text,
 * while every other row hides its box and uses yellow text. Row taps go to the registered listener
 * with the current adapter position, and the caller moves the highlight by calling setSelection,
 * which redraws all rows.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mividex.base.tools.DateUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemConfirmationorder;

import java.util.List;

/**
 * 描述：选择下单的消费日期
 */
public class OrderAdapter extends RecyclerView.Adapter {
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    private List<ItemConfirmationorder.SaleStatusesBean> list;
    private int selected = -1;
    /**
     * Starts at 0, so the first date is shown selected until setSelection is called.
     */
    private int mPosition = 0;

    public OrderAdapter(Context context, List<ItemConfirmationorder.SaleStatusesBean> lists) {
        mContext = context;
        list = lists;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setSelection(int position) {
        mPosition = position;
        // A full refresh is needed so the previously selected row is rebound and loses its
        // highlight.
        notifyDataSetChanged();
    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_data, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OrderViewHolder) {
            final OrderViewHolder viewHolder = (OrderViewHolder) holder;
            // consumeDate is a long; concatenating it with "" gives the string form that both
            // DateUtils calls take.
            String dataTime = DateUtils.getTimeData(list.get(position).getConsumeDate() + "") + " " + DateUtils.getWeekByDateStr(list.get(position).getConsumeDate() + "");
            viewHolder.tvButton.setText(dataTime);
            if (mPosition == position) {
                getSelectFirstData(position);
                viewHolder.mCheckBox.setChecked(true);
                viewHolder.itemView.setSelected(true);
                viewHolder.mCheckBox.setVisibility(View.VISIBLE);
                // Both branches set the check state, visibility and color, so recycled rows show
                // no stale selection.
                viewHolder.tvButton.setTextColor(Color.parseColor("#262626"));
            } else {
                viewHolder.mCheckBox.setChecked(false);
                viewHolder.itemView.setSelected(false);
                viewHolder.mCheckBox.setVisibility(View.GONE);
                viewHolder.tvButton.setTextColor(Color.parseColor("#FFD800"));
            }
            // The listener is attached at bind time only, so rows bound before
            // setOnItemClickLitener get no click handler until they are rebound.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition gives the row's current index rather than the
                        // captured position; it can be -1 (NO_POSITION) while an update is
                        // pending.
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 获取选择的 data
     */
    public long getSelectData(int position) {
        // The position must be a valid index; List.get throws otherwise.
        return list.get(position).getConsumeDate();
    }

    public long getSelectFirstData(int position) {
        // Reads element 0 whatever the argument is, so an empty list throws
        // IndexOutOfBoundsException.
        return list.get(0).getConsumeDate();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        /**
         * This adapter calls only onItemClick; nothing here calls onItemLongClick.
         */
        void onItemLongClick(View view, int position);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvButton;
        CheckBox mCheckBox;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Both views must exist in item_party_data, or the binding calls on them throw
            // NullPointerException.
            tvButton = itemView.findViewById(R.id.btn_data);
            mCheckBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
