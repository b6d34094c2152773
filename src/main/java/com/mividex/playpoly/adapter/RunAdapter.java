/*
 * Feeds a RecyclerView with a user's activity history: tips, bag storage, table bookings, ware
 * orders, party tickets and open-table bookings, each drawn with its own layout. The constructor
 * binds each ItemRunData type code to a layout. convert routes each row by its view type to one
 * fill method, which writes text, toggles visibility, registers child-click buttons and loads
 * images. New data arrives through udpate, which runs it through hanldeDataGroupByDate so that a
 * date header row of type 0 sits before each run of same-day rows. The position accessors read the
 * same mData, so their positions count those header rows too.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseMultiItemQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DateUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemRunData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RunAdapter extends BaseMultiItemQuickAdapter<ItemRunData, BaseViewHolder> {
  /**
   * Type code of the header rows built in hanldeDataGroupByDate. convert tells header rows apart
   * from data rows only by this value, so it must differ from every ItemRunData code registered in
   * the constructor.
   */
  private static final int BASE_ITEM_TYPE_DATE = 0;
  Context context;

  public RunAdapter() {
    // Starts empty; rows are added only through udpate and removed through clearData.
    super(new ArrayList<>());
    // An item's type must match one of these keys for convert to reach the fill method written for
    // that layout.
    addItemType(ItemRunData.TIP, R.layout.layout_my_reward);
    addItemType(ItemRunData.INPUTBAGSTATUS, R.layout.layout_package);
    addItemType(ItemRunData.OUTBAFSTATUS, R.layout.layout_take_out_package);
    addItemType(ItemRunData.BOOKSTATUSNOPAY, R.layout.layout_reserve_table_already_no_paid);
    addItemType(ItemRunData.BOOKSTATUSPAY, R.layout.layout_reserve_table_already_paid);
    addItemType(ItemRunData.BOOKSTATUSUSEPAY, R.layout.layout_reserve_table_already_consume);
    addItemType(ItemRunData.ORDERSTATUSEPAY, R.layout.layout_select_wares_consume);
    addItemType(ItemRunData.ORDERSTATUSNOPAY, R.layout.layout_select_ware_pay);
    addItemType(ItemRunData.ORDERSTATUSPAY, R.layout.layout_select_ware_has_pay);
    addItemType(ItemRunData.PARTYNOPAY, R.layout.layout_party_ticket);
    addItemType(ItemRunData.PARTYUSPAY, R.layout.layout_party_ticket_pay);
    addItemType(ItemRunData.PARTYUSEPAY, R.layout.layout_party_ticket_consumption);
    addItemType(ItemRunData.ISWHITERESERVE, R.layout.layout_white_reserve_no_pay);
    addItemType(ItemRunData.ISWHITERESERVEPAY, R.layout.layout_white_reserve_table_already_pay);
    // The header layout holds only the date text that convert sets.
    addItemType(BASE_ITEM_TYPE_DATE, R.layout.layout_run_data_time);
  }

  /**
   * Positions index mData, which includes the date header rows, so a caller must pass the adapter
   * position of the tapped row, not an index into the list it received from the server.
   */
  public int getOrderId(int position) {
    return mData.get(position).getOrderId();
  }

  public int getMemberId(int position) {
    return mData.get(position).getMemberId();
  }

  /**
   * Passes on the list that getSerialNumber returns for the row at this adapter position.
   */
  public List<String> getQrCode(int position) {
    return mData.get(position).getSerialNumber();
  }

  public String bagQrCode(int position) {
    return mData.get(position).getBagQrCode();
  }

  public int getMerchantId(int position) {
    return mData.get(position).getMerchantId();
  }

  public Object getPayMethod(int position) {
    return mData.get(position).getPayMethod();
  }

  @Override
  protected void convert(BaseViewHolder helper, ItemRunData item) {
    // Switches on the holder's view type, so the fill method always matches the inflated layout. A
    // type with no case leaves the row unfilled.
    switch (helper.getItemViewType()) {
      case BASE_ITEM_TYPE_DATE:
        // Header rows carry only the date string set in hanldeDataGroupByDate.
        helper.setText(R.id.tv_data_time, item.getDate());
        break;
      case ItemRunData.TIP:
        fileTipData(helper, item);
        break;
      case ItemRunData.INPUTBAGSTATUS:
        fileInputBagStatus(helper, item);
        break;
      case ItemRunData.OUTBAFSTATUS:
        fileOutBagStatus(helper, item);
        break;
      case ItemRunData.BOOKSTATUSNOPAY:
        fileBookStatusNoPay(helper, item);
        break;
      case ItemRunData.BOOKSTATUSPAY:
        filefileBookStatusPay(helper, item);
        break;
      case ItemRunData.BOOKSTATUSUSEPAY:
        fileBookStatusUsePay(helper, item);
        break;
      case ItemRunData.ORDERSTATUSNOPAY:
        fileOrderstatNoPay(helper, item);
        break;
      case ItemRunData.ORDERSTATUSPAY:
        fileOrderstatPay(helper, item);
        break;
      case ItemRunData.ORDERSTATUSEPAY:
        fileOrderstatUsePay(helper, item);
        break;
      case ItemRunData.PARTYNOPAY:
        filePartyNoPay(helper, item);
        break;
      case ItemRunData.PARTYUSPAY:
        filePartyUsPay(helper, item);
        break;
      case ItemRunData.PARTYUSEPAY:
        filePartyUsePay(helper, item);
        break;
      case ItemRunData.ISWHITERESERVE:
        fileIsWhiteReserveNoPay(helper, item);
        break;
      case ItemRunData.ISWHITERESERVEPAY:
        fileIsWhiteReservePay(helper, item);
        break;
    }
  }

  //打赏记录（type == 1）
  private void fileTipData(BaseViewHolder holder, ItemRunData item) {
    // Tip row. Merchant text, ranking and staff name go into fixed fields. The total then shows
    // either the bonus points or, when there are none, the tip amount.
    String name = "在" + item.getMerchantName() + "打赏";
    holder.setText(R.id.tv_address, name)
        .setText(R.id.tv_number, String.valueOf(item.getRewardRanking()))
        .setText(R.id.tv_name, item.getEmployeeName());
    Object point = item.getBonusPoint();
    TextView textView = holder.getView(R.id.tv_money);
    TextView tvMoney = holder.getView(R.id.tv_money_one);
    // Points take priority. Any non-null, non-empty value hides the money label and shows the
    // points label; otherwise the reverse. Both views are set every time because reused holders
    // keep the last row's state.
    if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
      tvMoney.setVisibility(View.GONE);
      // The point value must be an integer string. Integer.parseInt throws NumberFormatException
      // on a value such as 12.5 or on one beyond int range.
      int pointNumbe = Integer.parseInt(point.toString());
      int number;
      // Large counts are shortened by integer division, which truncates: 250000000 gives 2亿 and
      // 250000 gives 25万. The tests are strict, so exactly 10000 stays 10000, and exactly
      // 100000000 takes the lower branch and shows 10000万.
      if (pointNumbe > 100000000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 100000000;
        holder.setText(R.id.tv_number_total, String.valueOf(number + "亿"));
      } else if (pointNumbe > 10000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 10000;
        holder.setText(R.id.tv_number_total, String.valueOf(number + "万"));
      } else {
        textView.setVisibility(View.VISIBLE);
        // Small counts print the original object through String.valueOf, not the parsed int.
        holder.setText(R.id.tv_number_total, String.valueOf(item.getBonusPoint()));
      }
    } else {
      textView.setVisibility(View.GONE);
      tvMoney.setVisibility(View.VISIBLE);
      // Without points, the tip amount is printed through String.valueOf, without the 元 formatting
      // used by the other rows.
      holder.setText(R.id.tv_number_total, String.valueOf(item.getRewardAmount()));
    }
    ImageView imageView = holder.getView(R.id.tv_gender);
    int gender = item.getGender();
    // Only codes 1 and 2 set an icon; any other gender value leaves the ImageView untouched.
    if (gender == 1) {
      imageView.setImageResource(R.drawable.icon_man);
    }
    if (gender == 2) {
      imageView.setImageResource(R.drawable.icon_woman);
    }
    RoundedImageView head = holder.getView(R.id.riv_head);
    String imagePath = item.getEmployeeHeadImage();
    // No placeholder drawable is passed here, unlike some rows below that give a third argument.
    ImageLoader.loadCenterCrop(imagePath, head);
  }

  //寄存历史 取出状态（type == 2）
  private void fileInputBagStatus(BaseViewHolder holder, ItemRunData item) {
    // Bag-collected row. The check-out time is converted to a string before DateUtils.getTime
    // formats it for display.
    String name = "您在" + item.getMerchantName() + "的物品已取出";
    holder.setText(R.id.tv_taken_out, name).setText(R.id.tv_number_total, String.valueOf(item.getBagQuantity()))
        .setText(R.id.tv_storage, item.getBagName())
        .setText(R.id.tv_time, DateUtils.getTime(String.valueOf(item.getCheckOutTime())));
    RoundedImageView headView = holder.getView(R.id.riv_head_package);
    String imagePath = item.getMerchantLogo();
    ImageLoader.loadCenterCrop(imagePath, headView);
  }

  //寄存历史 未取出状态（type == 3）
  private void fileOutBagStatus(BaseViewHolder holder, ItemRunData item) {
    // Bag-waiting row. Its QR button is registered as a child click, so the adapter's item-child
    // click listener receives the tap and can read this row's data through the position accessors
    // such as bagQrCode.
    String name = "您在" + item.getMerchantName() + "有物品待取";
    holder.setText(R.id.tv_taken_out_one, name)
        .setText(R.id.tv_number_total_one, String.valueOf(item.getBagQuantity()))
        .setText(R.id.tv_storage_one, item.getBagName()).addOnClickListener(R.id.btn_QR_code);
    RoundedImageView headView = holder.getView(R.id.riv_head_one);
    ImageLoader.loadCenterCrop(item.getMerchantLogo(), headView, R.drawable.icon_default_city);
  }

  //预定历史 未支付（type == 4)
  private void fileBookStatusNoPay(BaseViewHolder holder, ItemRunData item) {
    // Unpaid booking row: price, quantity, a pay button and a horizontal strip of product posters.
    String name = "您预定了" + item.getMerchantName() + "的" + item.getSeatName();
    TextView tvMoney = holder.getView(R.id.tv_money_total_consume_one);
    double amount = item.getPayableAmount();
    // Whole amounts drop the decimal. For example, 30.0 casts to 30 and shows 30元, while 12.5
    // leaves 0.5 after the cast and shows 12.5元. Every price block below uses the same rule.
    int number = (int) amount;
    if ((amount - number) > 0.00) {
      tvMoney.setText(String.valueOf(amount) + "元");
    } else {
      tvMoney.setText(String.valueOf(number) + "元");
    }
    holder.setText(R.id.tv_reserve, name).setText(R.id.tv_buy_number_consume_one, String.valueOf(item.getProductQuantity()))
        .addOnClickListener(R.id.btn_already_no_paid);
    RoundedImageView head = holder.getView(R.id.riv_head_consume);
    String imageHead = item.getMerchantLogo();
    ImageLoader.loadCenterCrop(imageHead, head);
    RecyclerView recyclerView = holder.getView(R.id.recyclerView_shop_photo_consume);
    // The posters are copied into a fresh list. The strip's layout manager and adapter are set
    // only when getProductPoster is non-null; on null, data stays empty and the strip is hidden
    // below.
    List<String> data = new ArrayList<>();
    if (item.getProductPoster() != null) {
      for (int i = 0; i < item.getProductPoster().size(); i++) {
        data.add(item.getProductPoster().get(i));
      }
      LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
      recyclerView.setLayoutManager(manager);
      ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, data);
      recyclerView.setAdapter(tableAdapter);
    }
    // Visibility is set in both branches because holders are reused across rows of the same type.
    if (EmptyUtils.isEmpty(data)) {
      recyclerView.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  //预定历史 已支付(type == 5)
  private void filefileBookStatusPay(BaseViewHolder holder, ItemRunData item) {
    // Paid booking row. The amount block and the quantity block are each hidden when their value
    // is zero.
    String name = "您预定了" + item.getMerchantName() + "的" + item.getSeatName();
    holder.setText(R.id.tv_reserve_pay, name).addOnClickListener(R.id.btn_evaluate_pay);
    RelativeLayout layout = holder.getView(R.id.relativeLayout14);
    RelativeLayout layout1 = holder.getView(R.id.rl_layout_buy);
    TextView amount = holder.getView(R.id.tv_money_total);
    TextView quantity = holder.getView(R.id.tv_buy_number);
    double amountNumber = item.getPayableAmount();
    int number = (int) amountNumber;
    // The exact comparison with 0.00 hides the amount only for a true zero. A value of 0.01 still
    // shows, as 0.01元, because its cast leaves a fraction.
    if (amountNumber == 0.00) {
      layout.setVisibility(View.GONE);
    } else {
      layout.setVisibility(View.VISIBLE);
      if ((amountNumber - number) > 0.00) {
        amount.setText(String.valueOf(amountNumber) + "元");
      } else {
        amount.setText(String.valueOf(number) + "元");
      }
    }
    int quantityqNumber = item.getProductQuantity();
    if (quantityqNumber == 0) {
      layout1.setVisibility(View.GONE);
    } else {
      layout1.setVisibility(View.VISIBLE);
      quantity.setText(String.valueOf(quantityqNumber));
    }
    RoundedImageView head = holder.getView(R.id.riv_head_pay);
    String imagePath = item.getMerchantLogo();
    ImageLoader.loadCenterCrop(imagePath, head, R.drawable.icon_default_city);
    RecyclerView recyclerView = holder.getView(R.id.recyclerView_shop_photo);
    List<String> data = item.getProductPoster();
    // Unlike the unpaid row, a new ReserveTableAdapter and layout manager are attached on every
    // bind, built on the poster list exactly as getProductPoster returns it.
    ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, data);
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(tableAdapter);
    if (EmptyUtils.isEmpty(data)) {
      recyclerView.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  //预定历史 已使用(type == 6)
  private void fileBookStatusUsePay(BaseViewHolder holder, ItemRunData item) {
    // Used booking row. It adds a bonus-points block next to the amount and quantity blocks, and
    // each block is shown or hidden on its own.
    String name = "您预定了" + item.getMerchantName() + "的" + item.getSeatName();
    holder.setText(R.id.tv_reserve_one, name).addOnClickListener(R.id.btn_evaluate_one);
    RelativeLayout layout = holder.getView(R.id.rl_layout_number_consume);
    RelativeLayout layout1 = holder.getView(R.id.relativeLayout12);
    RelativeLayout layout2 = holder.getView(R.id.relativeLayout11);
    TextView amount = holder.getView(R.id.tv_money_total_consume);
    TextView quantity = holder.getView(R.id.tv_buy_number_consume);
    Object point = item.getBonusPoint();
    TextView textView = holder.getView(R.id.tv_poition_number);
    // The points block appears only when a point value exists. Its shortening into 亿 and 万 follows
    // the tip row, writing to tv_number_consume.
    if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
      layout.setVisibility(View.VISIBLE);
      int pointNumbe = Integer.parseInt(point.toString());
      int number;
      if (pointNumbe > 100000000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 100000000;
        holder.setText(R.id.tv_number_consume, String.valueOf(number + "亿"));
      } else if (pointNumbe > 10000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 10000;
        holder.setText(R.id.tv_number_consume, String.valueOf(number + "万"));
      } else {
        textView.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_number_consume, String.valueOf(item.getBonusPoint()));
      }
    } else {
      layout.setVisibility(View.GONE);
    }
    double amountNumbe = item.getPayableAmount();
    int numberInt = (int) amountNumbe;
    // As in the paid booking row, a zero amount hides its block, and a zero quantity hides the
    // quantity block.
    if (amountNumbe == 0.00) {
      layout2.setVisibility(View.GONE);
    } else {
      layout2.setVisibility(View.VISIBLE);
      if ((amountNumbe - numberInt) > 0.00) {
        amount.setText(String.valueOf(amountNumbe) + "元");
      } else {
        amount.setText(String.valueOf(numberInt) + "元");
      }
    }
    int quantityNumber = item.getProductQuantity();
    if (quantityNumber == 0) {
      layout1.setVisibility(View.GONE);
    } else {
      layout1.setVisibility(View.VISIBLE);
      quantity.setText(String.valueOf(quantityNumber));
    }
    RoundedImageView headOne = holder.getView(R.id.riv_head_consume);
    String imageHead = item.getMerchantLogo();
    ImageLoader.loadCenterCrop(imageHead, headOne);
    RecyclerView recyclerView = holder.getView(R.id.recyclerView_shop_photo_consume_table);
    List<String> data = item.getProductPoster();
    ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, data);
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(tableAdapter);
    if (EmptyUtils.isEmpty(data)) {
      recyclerView.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  //消费订单 已消费(type == 9)
  private void fileOrderstatUsePay(BaseViewHolder holder, ItemRunData item) {
    // Consumed order row, with the buy-again and evaluate buttons both registered for child
    // clicks.
    String name = "您在" + item.getMerchantName() + "的" + item.getSeatName();
    TextView tvMoney = holder.getView(R.id.tv_money_total_consume_wares);
    double amount = item.getPayableAmount();
    int numberInt = (int) amount;
    if ((amount - numberInt) > 0.00) {
      tvMoney.setText(String.valueOf(amount) + "元");
    } else {
      tvMoney.setText(String.valueOf(numberInt) + "元");
    }
    // tv_number_consume_ware_has first receives the raw point value. The branch below always
    // overwrites it, either with the shortened count or with 0 when no points exist.
    holder.setText(R.id.tv_reserve_wares_has, name)
        .setText(R.id.tv_number_consume_ware_has, String.valueOf(item.getBonusPoint()))
        .setText(R.id.tv_buy_number_consume_wares, String.valueOf(item.getProductQuantity()))
        .addOnClickListener(R.id.btn_one_again)
        .addOnClickListener(R.id.btn_evaluate_select_wares);
    Object point = item.getBonusPoint();
    TextView textView = holder.getView(R.id.tv_poition_consume_ware_has);
    if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
      int pointNumbe = Integer.parseInt(point.toString());
      int number;
      if (pointNumbe > 100000000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 100000000;
        holder.setText(R.id.tv_number_consume_ware_has, String.valueOf(number + "亿"));
      } else if (pointNumbe > 10000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 10000;
        holder.setText(R.id.tv_number_consume_ware_has, String.valueOf(number + "万"));
      } else {
        textView.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_number_consume_ware_has, String.valueOf(item.getBonusPoint()));
      }
    } else {
      // With no points the field shows 0 instead of being hidden, and the points label keeps
      // whatever visibility it had before.
      holder.setText(R.id.tv_number_consume_ware_has, "0");
    }
    RoundedImageView head = holder.getView(R.id.riv_head_consume_wares_has_pay);
    String imagePath = item.getMerchantLogo();
    ImageLoader.loadCenterCrop(imagePath, head);
    RecyclerView recyclerView = holder.getView(R.id.recyclerView_shop_photo_consume_wares);
    List<String> data = item.getProductPoster();
    ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, data);
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(tableAdapter);
    if (EmptyUtils.isEmpty(data)) {
      recyclerView.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  //消费订单 已支付(type == 8)
  private void fileOrderstatPay(BaseViewHolder holder, ItemRunData item) {
    // Paid order row: price, quantity, one evaluate button and the poster strip, built the same
    // way as in the rows above.
    String name = "您在" + item.getMerchantName() + "的" + item.getSeatName();
    TextView tvMoney = holder.getView(R.id.tv_money_total_pay);
    double amount = item.getPayableAmount();
    int numberInt = (int) amount;
    if ((amount - numberInt) > 0.00) {
      tvMoney.setText(String.valueOf(amount) + "元");
    } else {
      tvMoney.setText(String.valueOf(numberInt) + "元");
    }
    holder.setText(R.id.tv_to_paid, name).setText(R.id.tv_buy_number_pay, String.valueOf(item.getProductQuantity()))
        .addOnClickListener(R.id.btn_evaluate_has_pay_select_ware);
    RoundedImageView head = holder.getView(R.id.riv_head_pay);
    ImageLoader.loadCenterCrop(item.getMerchantLogo(), head, R.drawable.icon_default_city);
    RecyclerView recyclerView = holder.getView(R.id.recyclerView_shop_photo_ware_has_pay);
    List<String> data = item.getProductPoster();
    ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, data);
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(tableAdapter);
    if (EmptyUtils.isEmpty(data)) {
      recyclerView.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  //消费订单 待付款（type == 7)
  private void fileOrderstatNoPay(BaseViewHolder holder, ItemRunData item) {
    // Pending-payment order row. Its money and head ids also occur in the unpaid party row; each
    // lookup resolves within its own holder's layout.
    String name = "您在" + item.getMerchantName() + "的" + item.getSeatName();
    TextView tvMoney = holder.getView(R.id.tv_money_total_no_pay);
    double amount = item.getPayableAmount();
    int numberInt = (int) amount;
    if ((amount - numberInt) > 0.00) {
      tvMoney.setText(String.valueOf(amount) + "元");
    } else {
      tvMoney.setText(String.valueOf(numberInt) + "元");
    }
    holder.setText(R.id.tv_to_paid_no_pay, name)
        .setText(R.id.tv_buy_number_no_pay, String.valueOf(item.getProductQuantity()))
        .addOnClickListener(R.id.btn_evaluate_no_pay_select_ware);
    RoundedImageView head = holder.getView(R.id.riv_head_no_pay);
    ImageLoader.loadCenterCrop(item.getMerchantLogo(), head, R.drawable.icon_backgrup);
    RecyclerView recyclerView = holder.getView(R.id.recyclerView_shop_photo_ware_pay);
    List<String> data = item.getProductPoster();
    ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, data);
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(tableAdapter);
    if (EmptyUtils.isEmpty(data)) {
      recyclerView.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  //派对集票 待支付(type == 10)
  private void filePartyNoPay(BaseViewHolder holder,ItemRunData item){
    // The ticket text joins the party name and quantity: a party named X with quantity 2 gives
    // 您购买了X门票2份.
    String partTicke = "您购买了"+item.getMerchantPartyName()+"门票"+item.getMerchantPartyQuantity()+"份";
    TextView tvMoney = holder.getView(R.id.tv_money_total_no_pay);
    double amount = item.getPayableAmount();
    int numberInt = (int)amount;
    if ((amount - numberInt)>0.00){
      tvMoney.setText(String.valueOf(amount)+"元");
    }else {
      tvMoney.setText(String.valueOf(numberInt)+"元");
    }
    holder.setText(R.id.tv_pay_ticket_no_pay,partTicke).
        addOnClickListener(R.id.btn_to_pay);
    RoundedImageView head = holder.getView(R.id.riv_head_no_pay);
    String imagePath = item.getMerchantLogo();
    ImageLoader.loadCenterCrop(imagePath, head);
    RoundedImageView img = holder.getView(R.id.riv_ticket_photo_no_pay);
    String imgData = item.getMerchantPartyPoster();
    // A missing poster hides the image. Otherwise the image is shown again and loaded, because a
    // reused holder may have hidden it for an earlier row.
    if (EmptyUtils.isEmpty(imgData)){
      img.setVisibility(View.GONE);
    }else {
      img.setVisibility(View.VISIBLE);
      ImageLoader.loadCenterCrop(imgData,img);
    }
  }
  //派对集票 已支付(type == 11)
  private void filePartyUsPay(BaseViewHolder holder,ItemRunData item){
    // Paid party row: price, ticket text, a bonus-points count shortened as in the tip row, and
    // the party poster.
    String partTicke = "您购买了"+item.getMerchantPartyName()+"门票"+item.getMerchantPartyQuantity()+"份";
    TextView tvMoney = holder.getView(R.id.tv_party_number_pay);
    double amount = item.getPayableAmount();
    int numberInt = (int)amount;
    if ((amount - numberInt)>0.00){
      tvMoney.setText(String.valueOf(amount)+"元");
    }else {
      tvMoney.setText(String.valueOf(numberInt)+"元");
    }
    holder.setText(R.id.tv_to_paid,partTicke);
    holder.addOnClickListener(R.id.btn_evaluate_has_pay);
    Object point = item.getBonusPoint();
    TextView textView = holder.getView(R.id.tv_jian);
    if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
      int pointNumbe = Integer.parseInt(point.toString());
      int number;
      if (pointNumbe > 100000000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 100000000;
        holder.setText(R.id.tv_buy_ticket_number_pay, String.valueOf(number + "亿"));
      } else if (pointNumbe > 10000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 10000;
        holder.setText(R.id.tv_buy_ticket_number_pay, String.valueOf(number + "万"));
      } else {
        textView.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_buy_ticket_number_pay, String.valueOf(item.getBonusPoint()));
      }
    } else {
      // With no points, the label is hidden and the count text cleared, so a reused holder shows
      // no stale number.
      textView.setVisibility(View.GONE);
      holder.setText(R.id.tv_buy_ticket_number_pay, "");
    }
     RoundedImageView head = holder.getView(R.id.riv_head_pay);
     String imagePath = item.getMerchantLogo();
     ImageLoader.loadCenterCrop(imagePath,head);
     RoundedImageView img = holder.getView(R.id.riv_ticket_photo_pay_has);
     String imgData = item.getMerchantPartyPoster();
     if (EmptyUtils.isEmpty(imgData)){
       img.setVisibility(View.GONE);
     }else {
       img.setVisibility(View.VISIBLE);
       ImageLoader.loadCenterCrop(imgData,img);
     }
  }
  //派对集票 已使用(type == 12)
  private void filePartyUsePay(BaseViewHolder holder, ItemRunData item) {
    // Used party row. Its logic matches the paid party row but writes to its own view ids and its
    // own comment button.
    String partTicke = "您购买了" + item.getMerchantPartyName() + "门票" + item.getMerchantPartyQuantity() + "份";
    TextView tvMoney = holder.getView(R.id.tv_party_number);
    double amount = item.getPayableAmount();
    int numberInt = (int) amount;
    if ((amount - numberInt) > 0.00) {
      tvMoney.setText(String.valueOf(amount) + "元");
    } else {
      tvMoney.setText(String.valueOf(numberInt) + "元");
    }
    holder.setText(R.id.tv_to_paid, partTicke).addOnClickListener(R.id.btn_evaluate_go_pinglun);
    Object point = item.getBonusPoint();
    TextView textView = holder.getView(R.id.tv_jian_number);
    if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
      int pointNumbe = Integer.parseInt(point.toString());
      int number;
      if (pointNumbe > 100000000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 100000000;
        holder.setText(R.id.tv_buy_ticket_number, String.valueOf(number + "亿"));
      } else if (pointNumbe > 10000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 10000;
        holder.setText(R.id.tv_buy_ticket_number, String.valueOf(number + "万"));
      } else {
        textView.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_buy_ticket_number, String.valueOf(item.getBonusPoint()));
      }
    } else {
      textView.setVisibility(View.GONE);
      holder.setText(R.id.tv_buy_ticket_number, "");
    }
    RoundedImageView head = holder.getView(R.id.riv_head_party_consum);
    String imagePath = item.getMerchantLogo();
    ImageLoader.loadCenterCrop(imagePath, head);
    RoundedImageView img = holder.getView(R.id.riv_ticket_photo_pay);
    String imgData = item.getMerchantPartyPoster();
    if (EmptyUtils.isEmpty(imgData)) {
      img.setVisibility(View.GONE);
    } else {
      img.setVisibility(View.VISIBLE);
      ImageLoader.loadCenterCrop(imgData, img);
    }
  }
  //开桌历史 未支付  (type == 13)
  private void fileIsWhiteReserveNoPay(BaseViewHolder holder, ItemRunData item) {
    // Unpaid open-table row with two child-click buttons, pay and view QR. Both taps reach the
    // item-child click listener with this row's position.
    String name = "您预定了" + item.getMerchantName() + "的" + item.getSeatName();
    TextView tvMoney = holder.getView(R.id.tv_white_money_total_consume_one);
    double amount = item.getPayableAmount();
    int numberInt = (int) amount;
    if ((amount - numberInt) > 0.00) {
      tvMoney.setText(String.valueOf(amount) + "元");
    } else {
      tvMoney.setText(String.valueOf(numberInt) + "元");
    }
    holder.setText(R.id.tv_white_reserve_name, name)
        .setText(R.id.tv_white_buy_number_consume_one, String.valueOf(item.getProductQuantity()))
        .addOnClickListener(R.id.btn_white_reserve_no_paid)
        .addOnClickListener(R.id.btn_reserve_look_qr);
    RoundedImageView head = holder.getView(R.id.riv_white_head_consume);
    String imageHead = item.getMerchantLogo();
    ImageLoader.loadCenterCrop(imageHead, head);
    RecyclerView recyclerView = holder.getView(R.id.recyclerView_white_shop_photo_consume);
    List<String> data = item.getProductPoster();
    ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, data);
    // The strip's adapter and horizontal layout manager are rebuilt on each bind from the current
    // poster list.
    LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(tableAdapter);
    if (EmptyUtils.isEmpty(data)) {
      recyclerView.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  //开桌历史  已支付(type == 14)
  private void fileIsWhiteReservePay(BaseViewHolder holder, ItemRunData item) {
    // Paid open-table row. The points block is always visible and shows 0 when there are no
    // points, while the amount and quantity blocks hide at zero.
    String name = "您预定了" + item.getMerchantName() + "的" + item.getSeatName();
    holder.setText(R.id.tv_reserve_white_one, name)
        .addOnClickListener(R.id.btn_evaluate_white_one);
    RelativeLayout layout = holder.getView(R.id.rl_layout_number_white_consume);
    RelativeLayout layout1 = holder.getView(R.id.rl_layout_white_number);
    RelativeLayout layout2 = holder.getView(R.id.rl_layout_white);
    TextView amount = holder.getView(R.id.tv_money_total_white_consume);
    TextView quantity = holder.getView(R.id.tv_buy_number_white_consume);
    Object point = item.getBonusPoint();
    TextView textView = holder.getView(R.id.tv_poition_number_white);
    if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
      layout.setVisibility(View.VISIBLE);
      int pointNumbe = Integer.parseInt(point.toString());
      int number;
      if (pointNumbe > 100000000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 100000000;
        holder.setText(R.id.tv_number_white_consume, String.valueOf(number + "亿"));
      } else if (pointNumbe > 10000) {
        textView.setVisibility(View.VISIBLE);
        number = pointNumbe / 10000;
        holder.setText(R.id.tv_number_white_consume, String.valueOf(number + "万"));
      } else {
        textView.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_number_white_consume, String.valueOf(item.getBonusPoint()));
      }
    } else {
      // Unlike the used booking row, this row keeps the points block visible when no points exist.
      layout.setVisibility(View.VISIBLE);
      holder.setText(R.id.tv_number_white_consume, "0");
    }
    double amountNumbe = item.getPayableAmount();
    int numberInt = (int) amountNumbe;
    if (amountNumbe == 0.00) {
      layout2.setVisibility(View.GONE);
    } else {
      layout2.setVisibility(View.VISIBLE);
      if ((amountNumbe - numberInt) > 0.00) {
        amount.setText(String.valueOf(amountNumbe) + "元");
      } else {
        amount.setText(String.valueOf(numberInt) + "元");
      }
    }
    int quantityNumber = item.getProductQuantity();
    if (quantityNumber == 0) {
      layout1.setVisibility(View.GONE);
    } else {
      layout1.setVisibility(View.VISIBLE);
      quantity.setText(String.valueOf(quantityNumber));
    }
    RoundedImageView headOne = holder.getView(R.id.riv_head_white_consume);
    String imageHead = item.getMerchantLogo();
    ImageLoader.loadCenterCrop(imageHead, headOne);
    RecyclerView recyclerView = holder.getView(R.id.recyclerView_shop_photo_white_consume_table);
    List<String> data = item.getProductPoster();
    ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, data);
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(tableAdapter);
    if (EmptyUtils.isEmpty(data)) {
      recyclerView.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

/**
 * Appends a batch after grouping it by day, then redraws the whole list. Grouping sees only this
 * batch, so the batch's first row always gets its own header, even when it falls on the same day
 * as the last row already shown.
 */
public void udpate(List<ItemRunData> list){
  mData.addAll(hanldeDataGroupByDate(list));
  notifyDataSetChanged();
}
/**
 * Clears all rows and notifies the RecyclerView at once.
 */
public void clearData(List<ItemRunData> list){
  // Empties mData, header rows included, so the next udpate starts a new set of day groups.
  mData.clear();
  notifyDataSetChanged();
}

  /***
   * 按照时间进行分类
   *
   * @param list
   */
  private List<ItemRunData> hanldeDataGroupByDate(List<ItemRunData> list) {
    // Days are compared as yyyy.MM.dd strings, so any two times on the same calendar day fall into
    // one group. The formatter uses the device's default time zone and locale.
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    List<ItemRunData> result = new ArrayList<>();
    // Each row is compared only with the row just before it in the input, so the input must
    // already be ordered by day. Days A, A, B give header A, A, A, header B, B, but days A, B, A
    // give three headers. An empty list returns an empty result.
    for (int i = 0; i < list.size(); i++) {
      ItemRunData data = list.get(i);
      if (i == 0) {//分组的第一天数据（默认为一组)
        // Header rows are new ItemRunData objects with only their type and date set. An accessor
        // such as getOrderId called at a header position returns whatever default that object
        // holds.
        ItemRunData justDate = new ItemRunData();
        justDate.setType(BASE_ITEM_TYPE_DATE);
        // The header shows the same formatted string that later rows are compared against.
        justDate.setDate(format.format(data.getCreateDate()));
        result.add(justDate);//添加一组中的第一个数据
        result.add(data);//self
      } else {
        // The previous row is read from the input list, not from result, so inserted headers never
        // take part in the comparison.
        ItemRunData privData = list.get(i - 1);
        String date = format.format(data.getCreateDate());
        String privDate = format.format(privData.getCreateDate());
        if (date.equals(privDate)) {
          result.add(data);//只加self
        } else {
          //添加新的组和新的组的顶部数据
          ItemRunData justDate = new ItemRunData();
          justDate.setType(BASE_ITEM_TYPE_DATE);
          justDate.setDate(date);
          result.add(justDate);
          result.add(data);//self
        }
      }
    }
    // The result is longer than the input by one header per change of day, and it is what udpate
    // appends to mData.
    return result;
  }
}
