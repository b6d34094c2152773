/*
 * Binds balance-history rows: type and amount first, then a bank block and an order-number block
 * that are each shown or hidden per item, and the date last. Rows are recycled, so every bind sets
 * each block to VISIBLE or GONE explicitly.
 */
package com.mividex.playpoly.adapter;

import android.view.View;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemBalanceDetaik;
import com.mividex.playpoly.uilts.RegexUtil;

import java.util.List;

public class BalanceDetailAdapter extends BaseQuickAdapter<ItemBalanceDetaik,BaseViewHolder> {

    public BalanceDetailAdapter(int layoutResId, List<ItemBalanceDetaik> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBalanceDetaik item) {
        helper.setText(R.id.tv_cash_name,String.valueOf(item.getType()))
                .setText(R.id.tv_number,String.valueOf(item.getAmount()));

        // An empty bank name hides the bank block. The name must not be null, because equals is
        // called on it.
        if (!item.getBankName().equals("")){
            helper.getView(R.id.rl_layout).setVisibility(View.VISIBLE);
            // The bank name is followed by two spaces and the card number, in parentheses, as
            // shaped by RegexUtil.cardIdFore.
            helper.setText(R.id.tv_bank_name,item.getBankName()+"  ("+RegexUtil.cardIdFore(item.getBankCard())+")")
                    .setText(R.id.tv_arrival_account,String.valueOf(item.getStatus()));
        }else {
            helper.getView(R.id.rl_layout).setVisibility(View.GONE);
        }

        // The withdrawal slip number follows the same rule: it must be non-null, and an empty
        // value hides the order row.
        if (!item.getWithdrawalSlipNo().equals("")){
            helper.getView(R.id.rl_order_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_order_number,String.valueOf(item.getWithdrawalSlipNo()));
        }else {
            helper.getView(R.id.rl_order_layout).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_time,item.getDate());
    }
}
