/*
 * Feeds a RecyclerView with a mixed feed of ItemRunData rows (tips, stored items, table bookings,
 * ware orders, party tickets) and date heading rows. udpate passes each incoming batch through
 * hanldeDataGroupByDate, which inserts a heading row before each run of same-day items, then
 * appends the result to mData and redraws. For each position, getItemViewType derives a view type
 * from the row's type and status fields. onCreateViewHolder then inflates the matching layout and
 * holder class, and convert sends the row to the bind method for that type, which fills text,
 * images and a nested poster list. Bind methods also attach click listeners that report back
 * through OnItemClickLitener, and the position-based accessors let the caller read the tapped
 * row's ids.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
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

/**
 * The adapter overrides getItemViewType and onCreateViewHolder itself, so the holder subclass each
 * row gets is decided in this class, and convert relies on that pairing when it casts.
 */
public class RunDataAdapter extends BaseQuickAdapter<ItemRunData, BaseViewHolder> {

    /**
     * This must not collide with HEADER_VIEW (273) or with the ItemRunData view types (1 to 14). It
     * is both a view type and the type value given to the heading rows built in
     * hanldeDataGroupByDate.
     */
    private static final int BASE_ITEM_TYPE_DATE = 199;

    /**
     * Context from the constructor; the nested ReserveTableAdapter instances and their
     * LinearLayoutManagers are built with it.
     */
    private Context mContext;
    /**
     * Built from the constructor's context, while onCreateViewHolder inflates from the parent's
     * context instead.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Set by setOnItemClickLitener. While it is null, the bind methods attach no click listeners
     * at all.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Holds the view of the most recently created date heading row; each new date holder
     * overwrites it.
     */
    private View ViewHead;

    /**
     * Only rows bound after this call get listeners, because bind methods check the field at bind
     * time; rows already on screen keep what they had until rebound. Attached listeners read this
     * field when tapped, so replacing it redirects taps from already-bound rows as well.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * onItemClick fires for the whole-row container and onItemChildClick for a row's buttons. The
     * unpaid white-reserve row has two buttons, and both report through onItemChildClick, so the
     * receiver must tell them apart by the view. The position is holder.getAdapterPosition() read
     * at tap time; it counts header rows and may be RecyclerView.NO_POSITION (-1) during a pending
     * layout.
     */
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemChildClick(View view, int position);
    }

    /**
     * The base gets a throwaway empty list, then mData is pointed at the caller's list, so adapter
     * and caller share one list object. udpate and clearData change the caller's list too, and
     * edits the caller makes show up after the next notify.
     */
    public RunDataAdapter(Context context, List<ItemRunData> list) {
        super(new ArrayList<ItemRunData>());
        mData = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Positions before getHeaderLayoutCount() are headers; later positions index mData after
     * subtracting the header count. The checks below are separate ifs rather than else-ifs, but
     * the compared values are distinct, so at most one branch inside a type group sets the result.
     */
    @Override
    public int getItemViewType(int position) {
        // The default covers both the heading rows from hanldeDataGroupByDate and unmatched
        // combinations. For example, a row with type 3, isWhiteReserve 1 and bookingStatus 1
        // matches no branch, so it is created and bound as a date heading that shows getDate().
        int viewType = BASE_ITEM_TYPE_DATE;
        int headerCount = getHeaderLayoutCount();
        // Header rows come before the data rows. Their type must stay HEADER_VIEW, because
        // onCreateViewHolder builds the layout_run_name row only for that value.
        if (headerCount != 0 && position < headerCount) {
            // header view type
            viewType = BaseQuickAdapter.HEADER_VIEW;
        } else {
            // Example: with one header, position 3 reads mData index 2. A position past the end of
            // mData throws IndexOutOfBoundsException from List.get.
            ItemRunData data = mData.get(position - headerCount);
            // The view types chosen here (the ItemRunData constants, BASE_ITEM_TYPE_DATE and
            // HEADER_VIEW) are the keys used by onCreateViewHolder and convert. All three places
            // must change together. A value with no branch in onCreateViewHolder leaves the holder
            // null.
            if (data.getType() == 1) {
                // Type 1 has a single layout whatever its status fields hold.
                viewType = ItemRunData.TIP;
            }
            // Type 2 is split by getBagStatus: 1 gives OUTBAFSTATUS, bound with a QR button, and 2
            // gives INPUTBAGSTATUS; any other status keeps the default.
            if (data.getType() == 2) {
                if (data.getBagStatus() == 1) {
                    viewType = ItemRunData.OUTBAFSTATUS;
                }
                if (data.getBagStatus() == 2) {
                    viewType = ItemRunData.INPUTBAGSTATUS;
                }
            }
            // Type 3 is split first by getIsWhiteReserve, then by getBookingStatus. With 0,
            // statuses 0, 1 and 2 each have a layout; with 1, only statuses 0 and 2 do.
            if (data.getType() == 3) {
                if (data.getIsWhiteReserve() == 0) {
                    if (data.getBookingStatus() == 0) {
                        viewType = ItemRunData.BOOKSTATUSNOPAY;
                    }
                    if (data.getBookingStatus() == 1) {
                        viewType = ItemRunData.BOOKSTATUSPAY;
                    }
                    if (data.getBookingStatus() == 2) {
                        viewType = ItemRunData.BOOKSTATUSUSEPAY;
                    }

                }

                if (data.getIsWhiteReserve() == 1) {
                    if (data.getBookingStatus() == 0) {
                        viewType = ItemRunData.ISWHITERESERVE;
                    }
                    if (data.getBookingStatus() == 2) {
                        viewType = ItemRunData.ISWHITERESERVEPAY;
                    }

                }

            }
            // Types 4 and 5 both use getOrderStatus with the values 0, 2 and 6; a status such as 1
            // or 3 keeps the default.
            if (data.getType() == 4) {
                if (data.getOrderStatus() == 0) {
                    viewType = ItemRunData.ORDERSTATUSNOPAY;
                }
                if (data.getOrderStatus() == 2) {
                    viewType = ItemRunData.ORDERSTATUSPAY;
                }
                if (data.getOrderStatus() == 6) {
                    viewType = ItemRunData.ORDERSTATUSEPAY;
                }
            }
            if (data.getType() == 5) {
                if (data.getOrderStatus() == 0) {
                    viewType = ItemRunData.PARTYNOPAY;
                }
                if (data.getOrderStatus() == 2) {
                    viewType = ItemRunData.PARTYUSPAY;
                }
                if (data.getOrderStatus() == 6) {
                    viewType = ItemRunData.PARTYUSEPAY;
                }
            }
        }
        // RecyclerView stores this value on the holder, so holder.getItemViewType() in convert
        // returns the same number.
        return viewType;
    }

    /**
     * convert later casts each holder back to its class by view type, so the holder class in every
     * branch must match the bind method that convert picks for that type. Every branch inflates
     * with attachToRoot false, leaving the attaching to RecyclerView.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Stays null for a viewType that none of the branches names.
        BaseViewHolder holder = null;
        if (viewType == BASE_ITEM_TYPE_DATE) {
            // The heading view is also stored in ViewHead, replacing any earlier heading view.
            ViewHead = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_run_data_time, parent, false);
            holder = new TitleHolder(ViewHead);
        } else if (viewType == ItemRunData.TIP) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_reward, parent, false);
            holder = new TipHolder(view);
        } else if (viewType == ItemRunData.INPUTBAGSTATUS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_package, parent, false);
            holder = new InputBagHolder(view);
        } else if (viewType == ItemRunData.OUTBAFSTATUS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_take_out_package, parent, false);
            holder = new OutBagHolder(view);
        } else if (viewType == ItemRunData.BOOKSTATUSNOPAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reserve_table_already_no_paid, parent, false);
            holder = new BookStatusNoPayHolder(view);
        } else if (viewType == ItemRunData.BOOKSTATUSPAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reserve_table_already_paid, parent, false);
            holder = new BookStatusPayHolder(view);
        } else if (viewType == ItemRunData.BOOKSTATUSUSEPAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reserve_table_already_consume, parent, false);
            holder = new BookStatusePayHolder(view);
        } else if (viewType == ItemRunData.ORDERSTATUSNOPAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_ware_pay, parent, false);
            holder = new OrderStatusBopayHolder(view);
        } else if (viewType == ItemRunData.ORDERSTATUSPAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_ware_has_pay, parent, false);
            holder = new OrderStatusPayHolder(view);
        } else if (viewType == ItemRunData.ORDERSTATUSEPAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_wares_consume, parent, false);
            holder = new OrderStatusePayHolder(view);
        } else if (viewType == ItemRunData.PARTYNOPAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_party_ticket, parent, false);
            holder = new PartyNoPayHolder(view);
        } else if (viewType == ItemRunData.PARTYUSPAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_party_ticket_pay, parent, false);
            holder = new PartyUsPayHolder(view);
        } else if (viewType == ItemRunData.PARTYUSEPAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_party_ticket_consumption, parent, false);
            holder = new PartyUsePayHolder(view);
        }
        else if (viewType == ItemRunData.ISWHITERESERVE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_white_reserve_no_pay, parent, false);
            holder = new IsWhitereserveHolder(view);
        }
        else if (viewType == ItemRunData.ISWHITERESERVEPAY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_white_reserve_table_already_pay, parent, false);
            holder = new IsWhitereservepayHolder(view);
        }else if (viewType == BaseQuickAdapter.HEADER_VIEW) {
            // Header positions get a plain BaseViewHolder over layout_run_name, with no cached
            // child views.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_run_name, parent, false);
            holder = new BaseViewHolder(view);
        }
        return holder;
    }

    /**
     * For a date heading, item is the bare ItemRunData built in hanldeDataGroupByDate, which
     * carries only a type and a date.
     */
    @Override
    protected void convert(BaseViewHolder holder, ItemRunData item) {
        // Dispatch uses the type fixed when the holder was created, not item.getType(). Each bind
        // method casts holder to the holder class built for that type in onCreateViewHolder, so a
        // mismatch throws ClassCastException.
        switch (holder.getItemViewType()) {
            case ItemRunData.TIP:
                bindRewardsView(holder, item);
                break;
            case ItemRunData.INPUTBAGSTATUS:
                bindInputBagView(holder, item);
                break;
            case ItemRunData.OUTBAFSTATUS:
                bindOutBagView(holder, item);
                break;
            case ItemRunData.BOOKSTATUSNOPAY:
                bindBookStatusNoPayView(holder, item);
                break;
            case ItemRunData.BOOKSTATUSPAY:
                bindBookStatusPayView(holder, item);
                break;
            case ItemRunData.BOOKSTATUSUSEPAY:
                bindBookStatusePayView(holder, item);
                break;
            case ItemRunData.ORDERSTATUSNOPAY:
                bindOrderStatusBopay(holder, item);
                break;
            case ItemRunData.ORDERSTATUSPAY:
                bindOrderStatusPay(holder, item);
                break;
            case ItemRunData.ORDERSTATUSEPAY:
                bindOrderStatusePay(holder, item);
                break;
            case ItemRunData.PARTYNOPAY:
                bindPartyNoPay(holder, item);
                break;
            case ItemRunData.PARTYUSPAY:
                bindPartyUsPay(holder, item);
                break;
            case ItemRunData.PARTYUSEPAY:
                bindPartyUsePay(holder, item);
                break;
            case ItemRunData.ISWHITERESERVE:
                bindIsWhitereserve(holder, item);
                break;
            case ItemRunData.ISWHITERESERVEPAY:
                bindIsWhitereservepay(holder, item);
                break;
            // Header rows of type HEADER_VIEW have no case here and reach default, so this method
            // binds nothing for them.
            case BASE_ITEM_TYPE_DATE:
                bindDateView(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * The date string was already formatted with the yyyy.MM.dd pattern when the heading row was
     * built.
     */
    private void bindDateView(BaseViewHolder holder, ItemRunData data) {
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.tvTime.setText(data.getDate());
    }

    /**
     * The headline puts the merchant name into a fixed sentence. tvNumberTotal then shows either
     * the bonus points, shortened with 万 or 亿, or the reward amount. The labels tvMoney and
     * tvMoneyOne are toggled so exactly one of them is visible in every branch.
     */
    private void bindRewardsView(BaseViewHolder holder, ItemRunData data) {
        // String concatenation prints a null merchant name as "null".
        String name = "在" + data.getMerchantName() + "打赏";
        ((TipHolder)holder).tvAddress.setText(name);
        ((TipHolder)holder).tvNumberTotal.setText(String.valueOf(data.getRewardRanking()));
        //打赏人
        ((TipHolder)holder).tvName.setText(data.getEmployeeName());
        //打赏积分
        Object point = data.getBonusPoint();
        // The points branch runs when getBonusPoint is non-null with a non-empty text form;
        // otherwise the amount branch runs. parseInt below throws NumberFormatException if that
        // text is not a whole number in int range, for example "12.5" or "3000000000".
        if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
            ((TipHolder)holder).tvMoneyOne.setVisibility(View.GONE);
            // Integer division drops the remainder. For example, 250000 is over 10000, so 250000 /
            // 10000 = 25 and the row shows "25万"; 350000000 gives 3 and shows "3亿". Both tests are
            // strict, so exactly 10000 shows as "10000" and exactly 100000000 as "10000万".
            int pointNumbe = Integer.parseInt(point.toString());
            if (pointNumbe > 100000000) {
                ((TipHolder)holder).tvMoney.setVisibility(View.VISIBLE);
                int number = pointNumbe / 100000000;
                String Point = number + "亿";
                ((TipHolder)holder).tvNumberTotal.setText(String.valueOf(Point));
            } else if (pointNumbe > 10000) {
                ((TipHolder)holder).tvMoney.setVisibility(View.VISIBLE);
                int number = pointNumbe / 10000;
                String Point = number + "万";
                ((TipHolder)holder).tvNumberTotal.setText(String.valueOf(Point));
            } else {
                ((TipHolder)holder).tvMoney.setVisibility(View.VISIBLE);
                ((TipHolder)holder).tvNumberTotal.setText(String.valueOf(data.getBonusPoint()));
            }
        } else {
            //打赏金额
            ((TipHolder)holder).tvMoney.setVisibility(View.GONE);
            ((TipHolder)holder).tvMoneyOne.setVisibility(View.VISIBLE);
            // String.valueOf on a double keeps at least one decimal digit, so an amount of 20
            // shows as "20.0", unlike the whole-number 元 rule in the other bind methods.
            double rewardAmount = data.getRewardAmount();
            ((TipHolder)holder).tvNumberTotal.setText(String.valueOf(rewardAmount));
        }
        //性别
        int gender = data.getGender();
        // Only genders 1 and 2 set an icon. Any other value leaves the image the view already had,
        // which on a reused holder is the previous row's icon.
        if (gender == 1) {
            ((TipHolder)holder).ivGender.setImageResource(R.drawable.icon_man);
        }
        if (gender == 2) {
            ((TipHolder)holder).ivGender.setImageResource(R.drawable.icon_woman);
        }
        // This row shows the employee's avatar from getEmployeeHeadImage, whereas the other bind
        // methods load getMerchantLogo.
        String imagePath = data.getEmployeeHeadImage();
        ImageLoader.loadCenterCrop(imagePath, ((TipHolder)holder).rivHead);
    }



    /**
     * Shows the merchant sentence, bag count, bag name and the checkout time passed through
     * DateUtils.getTime as a string. Only the container is clickable, and it reports through
     * onItemClick.
     */
    private void bindInputBagView(BaseViewHolder holder, ItemRunData data) {
        String name = "您在" + data.getMerchantName() + "的物品已取出";
        ((InputBagHolder)holder).tvTakenout.setText(name);
        ((InputBagHolder)holder).tvNumberTotal.setText(String.valueOf(data.getBagQuantity()));
        ((InputBagHolder)holder).tvStorage.setText(data.getBagName());
        ((InputBagHolder)holder).tvTime.setText(DateUtils.getTime(String.valueOf(data.getCheckOutTime())));
        String imagePath = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imagePath, ((InputBagHolder)holder).rivHeadPackage);
        // Each bind attaches a new anonymous listener, replacing the one a reused holder had. The
        // position is read when the tap happens, not captured here, so it reflects where the
        // holder sits at that moment, header rows included.
        if (mOnItemClickLitener != null) {
            ((InputBagHolder)holder).llInputPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, ((InputBagHolder)holder).getAdapterPosition());
                }
            });
        }
    }

    /**
     * btnQRCode reports through onItemChildClick and the row container through onItemClick, so the
     * receiver distinguishes the two by the view it receives.
     */
    private void bindOutBagView(BaseViewHolder holder, ItemRunData data) {
        String name = "您在" + data.getMerchantName() + "有物品待取";
        ((OutBagHolder)holder).tvTakenOutOne.setText(name);
        ((OutBagHolder)holder).tvNumberTotalOne.setText(String.valueOf(data.getBagQuantity()));
        ((OutBagHolder)holder).tvStorageOne.setText(data.getBagName());
        if (mOnItemClickLitener != null) {
            ((OutBagHolder)holder).btnQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((OutBagHolder)holder).getAdapterPosition());
                }
            });
            ((OutBagHolder)holder).llOutPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, ((OutBagHolder)holder).getAdapterPosition());
                }
            });

        }
        String imagePath = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imagePath, ((OutBagHolder)holder).rivHeadOne);
    }

    /**
     * The payable amount is printed without a decimal part when it is whole. For example, 88.0
     * casts to 88 and 88.0 - 88 is 0, so the text is "88元"; 88.5 leaves 0.5 and shows "88.5元".
     * Every later bind method that prints an amount with 元 uses this same rule.
     */
    private void bindBookStatusNoPayView(BaseViewHolder holder, ItemRunData data) {
        String name = "您预定了" + data.getMerchantName() + "的" + data.getSeatName();
        //待支付金额
        double amount = data.getPayableAmount();
        int number = (int) amount;
        if (amount - number > 0) {
            ((BookStatusNoPayHolder)holder).tvMoneyTotalConsumeOne.setText(String.valueOf(amount) +"元");
        } else {
            ((BookStatusNoPayHolder)holder).tvMoneyTotalConsumeOne.setText(String.valueOf(number) +"元");
        }
       ((BookStatusNoPayHolder)holder).tvReserve.setText(name);
        ((BookStatusNoPayHolder)holder).tvBuyNumberConsumeOne.setText(String.valueOf(data.getProductQuantity()));
        if (mOnItemClickLitener != null) {
            ((BookStatusNoPayHolder)holder).btnNoPaid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((BookStatusNoPayHolder)holder).getAdapterPosition());
                }
            });
            ((BookStatusNoPayHolder)holder).llLayoutReserveNoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, ((BookStatusNoPayHolder)holder).getAdapterPosition());
              }
            });
       }
        String imageHead = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imageHead, ((BookStatusNoPayHolder)holder).rivHeadConsume);
        //预定商品图片
        List<String> productPosterList = new ArrayList<>();
        // Here the layout manager and adapter are set only when getProductPoster is non-null. When
        // it is null, the RecyclerView keeps the adapter it had and is then hidden by the
        // emptiness check below.
        if (data.getProductPoster() != null) {
            productPosterList = data.getProductPoster();
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            ((BookStatusNoPayHolder)holder).recyclerViewShopPhoto.setLayoutManager(manager);
            // A fresh ReserveTableAdapter and horizontal LinearLayoutManager are built on every
            // bind, so the nested list is rebuilt each time the holder is reused.
            ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, productPosterList);
            ((BookStatusNoPayHolder)holder).recyclerViewShopPhoto.setAdapter(tableAdapter);
        }
        // A null poster list leaves productPosterList as the new empty list, so both null and
        // empty hide the strip.
        if (EmptyUtils.isEmpty(productPosterList)) {
            ((BookStatusNoPayHolder)holder).recyclerViewShopPhoto.setVisibility(View.GONE);
        } else {
            ((BookStatusNoPayHolder)holder).recyclerViewShopPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The amount block (layout) and the quantity block (layout1) are each hidden when their value
     * is 0 and filled otherwise. A row with amount 0 and quantity 0 therefore shows only the
     * sentence, logo and posters.
     */
    private void bindBookStatusPayView(final BaseViewHolder holder, ItemRunData data) {
        String name = "您预定了" + data.getMerchantName() + "的" + data.getSeatName();
        ((BookStatusPayHolder)holder).tvReservePay.setText(name);

        if (mOnItemClickLitener != null) {
            ((BookStatusPayHolder)holder).btnEvaluatePay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  mOnItemClickLitener.onItemChildClick(v, ((BookStatusPayHolder)holder).getAdapterPosition());
                }
           });
           ((BookStatusPayHolder)holder).llLayoutReservePaid.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   mOnItemClickLitener.onItemClick(v, ((BookStatusPayHolder)holder).getAdapterPosition());
               }
           });
        }
        // The == 0 test on the double hides the block only for an exact zero. For example, 0.001
        // stays visible, and since 0.001 - 0 > 0 it prints "0.001元".
        double amountNumber = data.getPayableAmount();
        int number = (int) amountNumber;
        //金额
        if (amountNumber == 0) {
            ((BookStatusPayHolder)holder).layout.setVisibility(View.GONE);
        } else {
            ((BookStatusPayHolder)holder).layout.setVisibility(View.VISIBLE);
            if (amountNumber - number > 0) {
                ((BookStatusPayHolder)holder).amount.setText(String.valueOf(amountNumber) +"元");
            } else {
                ((BookStatusPayHolder)holder).amount.setText(String.valueOf(number) +"元");
            }
        }
        //数量
        int quantityqNumber = data.getProductQuantity();
        if (quantityqNumber == 0) {
            ((BookStatusPayHolder)holder).layout1.setVisibility(View.GONE);
        } else {
            ((BookStatusPayHolder)holder).layout1.setVisibility(View.VISIBLE);
            ((BookStatusPayHolder)holder).quantity.setText(String.valueOf(quantityqNumber));
        }
        //头像
        String imagePath = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imagePath, ((BookStatusPayHolder)holder).rivHeadPay);
        //预定商品图片
        List<String> productPosterList = new ArrayList<>();
        if (data.getProductPoster() != null) {
            productPosterList = data.getProductPoster();
        }
        // The adapter is set even for an empty list, so the previous row's posters are replaced
        // before the strip is hidden.
        ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, productPosterList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((BookStatusPayHolder)holder).recyclerViewShopPhoto.setLayoutManager(manager);
        ((BookStatusPayHolder)holder).recyclerViewShopPhoto.setAdapter(tableAdapter);
        if (EmptyUtils.isEmpty(productPosterList)) {
            ((BookStatusPayHolder)holder).recyclerViewShopPhoto.setVisibility(View.GONE);
        } else {
            ((BookStatusPayHolder)holder).recyclerViewShopPhoto.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the points block (layout) only when points are present, hides the amount block
     * (layout2) at 0 and the quantity block (layout1) at 0, then loads the logo and posters.
     */
    private void bindBookStatusePayView(BaseViewHolder holder, ItemRunData data) {
        String name = "您预定了" + data.getMerchantName() + "的" + data.getSeatName();
        ((BookStatusePayHolder)holder).tvReserveOne.setText(name);
        if (mOnItemClickLitener != null) {
            ((BookStatusePayHolder)holder).btnEvaluateOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((BookStatusePayHolder)holder).getAdapterPosition());
                }
            });
            ((BookStatusePayHolder)holder).llLayoutReserveConsume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, ((BookStatusePayHolder)holder).getAdapterPosition());
                }
           });
        }
        //打赏积分
        Object point = data.getBonusPoint();
        // Same points test and shortening as in bindRewardsView; for example, 45000 shows "4万"
        // because 45000 / 10000 truncates to 4. textView is made visible in all three sub-branches
        // and is left as it was when the whole block is hidden.
        if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
            ((BookStatusePayHolder)holder).layout.setVisibility(View.VISIBLE);
            int pointNumbe = Integer.parseInt(point.toString());
            if (pointNumbe > 100000000) {
                ((BookStatusePayHolder)holder).textView.setVisibility(View.VISIBLE);
                int number = pointNumbe / 100000000;
                String Point = number + "亿";
                ((BookStatusePayHolder)holder).tvNumberConsume.setText(String.valueOf(Point));
            } else if (pointNumbe > 10000) {
                ((BookStatusePayHolder)holder).textView.setVisibility(View.VISIBLE);
                int number = pointNumbe / 10000;
                String Point = number + "万";
                ((BookStatusePayHolder)holder).tvNumberConsume.setText(String.valueOf(Point));
            } else {
                ((BookStatusePayHolder)holder).textView.setVisibility(View.VISIBLE);
                ((BookStatusePayHolder)holder).tvNumberConsume.setText(String.valueOf(data.getBonusPoint()));
            }
        } else {
            ((BookStatusePayHolder)holder).layout.setVisibility(View.GONE);
        }
        //数量和金额
        double amountNumbe = data.getPayableAmount();
        int numberInt = (int) amountNumbe;
        if (amountNumbe == 0) {
            ((BookStatusePayHolder)holder).layout2.setVisibility(View.GONE);
        } else {
            ((BookStatusePayHolder)holder).layout2.setVisibility(View.VISIBLE);
            if (amountNumbe - numberInt > 0) {
                ((BookStatusePayHolder)holder).amount.setText(String.valueOf(amountNumbe) +"元");
            } else {
                ((BookStatusePayHolder)holder).amount.setText(String.valueOf(numberInt) +"元");
            }
        }

        int quantityNumber = data.getProductQuantity();
        if (quantityNumber == 0) {
            ((BookStatusePayHolder)holder).layout1.setVisibility(View.GONE);
        } else {
            ((BookStatusePayHolder)holder).layout1.setVisibility(View.VISIBLE);
            ((BookStatusePayHolder)holder).quantity.setText(String.valueOf(quantityNumber));
        }
        //头像
        String imageHead = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imageHead, ((BookStatusePayHolder)holder).rivHeadConsume);
        //预定商品图片
        List<String> productPosterList = new ArrayList<>();
        if (data.getProductPoster() != null) {
            productPosterList = data.getProductPoster();
        }
        ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, productPosterList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((BookStatusePayHolder)holder).recyclerViewShopPhotoTable.setLayoutManager(manager);
        ((BookStatusePayHolder)holder).recyclerViewShopPhotoTable.setAdapter(tableAdapter);
        if (EmptyUtils.isEmpty(productPosterList)) {
            ((BookStatusePayHolder)holder).recyclerViewShopPhotoTable.setVisibility(View.GONE);
        } else {
            ((BookStatusePayHolder)holder).recyclerViewShopPhotoTable.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The sentence uses the merchant and seat names, the amount follows the whole-number 元 rule,
     * and the quantity is printed even when it is 0. btnEvaluateNoPay reports through
     * onItemChildClick and the container through onItemClick.
     */
    private void bindOrderStatusBopay(BaseViewHolder holder, ItemRunData data) {
        String name = "您在" + data.getMerchantName() + "的" + data.getSeatName();
        double amount = data.getPayableAmount();
        int number = (int) amount;
        if (amount - number > 0) {
            ((OrderStatusBopayHolder)holder).tvMoneyTotalNoPay.setText(String.valueOf(amount) +"元");
        } else {
            ((OrderStatusBopayHolder)holder).tvMoneyTotalNoPay.setText(String.valueOf(number) +"元");
        }
        ((OrderStatusBopayHolder)holder).tvToPaidNoPay.setText(name);
        ((OrderStatusBopayHolder)holder).tvBuyNumberNoPay.setText(String.valueOf(data.getProductQuantity()));
        if (mOnItemClickLitener != null) {
            ((OrderStatusBopayHolder)holder).btnEvaluateNoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((OrderStatusBopayHolder)holder).getAdapterPosition());
                }
            });
            ((OrderStatusBopayHolder)holder).llLayoutSelectWareNoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, ((OrderStatusBopayHolder)holder).getAdapterPosition());
                }
            });
        }
        String imagePath = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imagePath, ((OrderStatusBopayHolder)holder).rivHeadNoPay);
        //展示商品图片
        List<String> productPosterList = new ArrayList<>();
        if (data.getProductPoster() != null) {
            productPosterList = data.getProductPoster();
        }
        // The poster strip is built as in bindBookStatusPayView: the adapter is always replaced,
        // then an empty list hides the strip.
        ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, productPosterList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((OrderStatusBopayHolder)holder).recyclerViewWarePay.setLayoutManager(manager);
        ((OrderStatusBopayHolder)holder).recyclerViewWarePay.setAdapter(tableAdapter);
        if (EmptyUtils.isEmpty(productPosterList)) {
            ((OrderStatusBopayHolder)holder).recyclerViewWarePay.setVisibility(View.GONE);
        } else {
            ((OrderStatusBopayHolder)holder).recyclerViewWarePay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds the same fields as bindOrderStatusBopay through this layout's view ids. btnSelectWare
     * is the child-click target.
     */
    private void bindOrderStatusPay(BaseViewHolder holder, ItemRunData data) {
        String name = "您在" + data.getMerchantName() + "的" + data.getSeatName();
        double amount = data.getPayableAmount();
        int number = (int) amount;
        if (amount - number > 0) {
            ((OrderStatusPayHolder)holder).tvMoneyTotalPay.setText(String.valueOf(amount) +"元");
        } else {
            ((OrderStatusPayHolder)holder).tvMoneyTotalPay.setText(String.valueOf(number) +"元");
        }
        ((OrderStatusPayHolder)holder).tvToPaid.setText(name);
        ((OrderStatusPayHolder)holder).tvBuyNumberPay.setText(String.valueOf(data.getProductQuantity()));
        if (mOnItemClickLitener != null) {
            ((OrderStatusPayHolder)holder).btnSelectWare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((OrderStatusPayHolder)holder).getAdapterPosition());
                }
            });
            ((OrderStatusPayHolder)holder).llLayoutSelectWareHasPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, ((OrderStatusPayHolder)holder).getAdapterPosition());
                }
            });
        }
        String imagePath = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imagePath, ((OrderStatusPayHolder)holder).rivHeadPay);
        //展示商品图片
        List<String> productPosterList = new ArrayList<>();
        if (data.getProductPoster() != null) {
            productPosterList = data.getProductPoster();
        }
        ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, productPosterList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((OrderStatusPayHolder)holder).recyclerViewWareHasPay.setLayoutManager(manager);
        ((OrderStatusPayHolder)holder).recyclerViewWareHasPay.setAdapter(tableAdapter);
        if (EmptyUtils.isEmpty(productPosterList)) {
            ((OrderStatusPayHolder)holder).recyclerViewWareHasPay.setVisibility(View.GONE);
        } else {
            ((OrderStatusPayHolder)holder).recyclerViewWareHasPay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * tvNumberConsume is first set to String.valueOf(getBonusPoint()), which reads "null" for a
     * null value. The points block below then either overwrites that text or hides rlLayout.
     */
    private void bindOrderStatusePay(BaseViewHolder holder, ItemRunData data) {
        String name = "您在" + data.getMerchantName() + "的" + data.getSeatName();
        double amount = data.getPayableAmount();
        int number = (int) amount;
        if (amount - number > 0) {
            ((OrderStatusePayHolder)holder).tvMoneyTotalConsumeWares.setText(String.valueOf(amount) +"元");
        } else {
            ((OrderStatusePayHolder)holder).tvMoneyTotalConsumeWares.setText(String.valueOf(number) +"元");
        }
        ((OrderStatusePayHolder)holder).tvReserveWaresHas.setText(name);
        ((OrderStatusePayHolder)holder).tvNumberConsume.setText(String.valueOf(data.getBonusPoint()));
        ((OrderStatusePayHolder)holder).tvBuyNumber.setText(String.valueOf(data.getProductQuantity()));
        if (mOnItemClickLitener != null) {
            ((OrderStatusePayHolder)holder).btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((OrderStatusePayHolder)holder).getAdapterPosition());
                }
            });
            ((OrderStatusePayHolder)holder).llLayoutSelectWaresConsume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, ((OrderStatusePayHolder)holder).getAdapterPosition());
                }
            });
        }
        //打赏积分
        Object point = data.getBonusPoint();
        // There are three outcomes. A null value hides rlLayout. A non-empty text shows rlLayout
        // and shortens as in bindRewardsView. A non-null value with empty text matches neither
        // branch, so rlLayout keeps the visibility left from the holder's previous bind.
        if (point == null) {
            ((OrderStatusePayHolder)holder).rlLayout.setVisibility(View.GONE);
        } else if (!EmptyUtils.isEmpty(String.valueOf(point))) {
            ((OrderStatusePayHolder)holder).rlLayout.setVisibility(View.VISIBLE);
            // The shortened count is named number1 because number already holds the truncated
            // amount.
            int pointNumbe = Integer.parseInt(point.toString());
            if (pointNumbe > 100000000) {
                ((OrderStatusePayHolder)holder).textView.setVisibility(View.VISIBLE);
                int number1 = pointNumbe / 100000000;
                String Point = number1 + "亿";
                ((OrderStatusePayHolder)holder).tvNumberConsume.setText(String.valueOf(Point));
            } else if (pointNumbe > 10000) {
                ((OrderStatusePayHolder)holder).textView.setVisibility(View.VISIBLE);
                int number1 = pointNumbe / 10000;
                String Point = number1 + "万";
                ((OrderStatusePayHolder)holder).tvNumberConsume.setText(String.valueOf(Point));
            } else {
                ((OrderStatusePayHolder)holder).textView.setVisibility(View.VISIBLE);
                ((OrderStatusePayHolder)holder).tvNumberConsume.setText(String.valueOf(data.getBonusPoint()));
            }
        }
        String imagePath = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imagePath, ((OrderStatusePayHolder)holder).rivHead);

        //展示商品图片
        List<String> productPosterList = new ArrayList<>();
        if (data.getProductPoster() != null) {
            productPosterList = data.getProductPoster();
        }
        ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, productPosterList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((OrderStatusePayHolder)holder).recyclerViewList.setLayoutManager(manager);
        ((OrderStatusePayHolder)holder).recyclerViewList.setAdapter(tableAdapter);
        if (EmptyUtils.isEmpty(productPosterList)) {
            ((OrderStatusePayHolder)holder).recyclerViewList.setVisibility(View.GONE);
        } else {
            ((OrderStatusePayHolder)holder).recyclerViewList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The sentence embeds the party name and ticket quantity; for example, a name X with quantity
     * 2 gives "您购买了X门票2份". The ticket poster is a single image rather than a nested list.
     */
    private void bindPartyNoPay(BaseViewHolder holder, ItemRunData data) {
        String partTicke = "您购买了" + data.getMerchantPartyName() + "门票" + data.getMerchantPartyQuantity() + "份";
        //金额
        double amount = data.getPayableAmount();
        int number = (int) amount;
        if (amount - number > 0) {
            ((PartyNoPayHolder)holder).tvMoneyTotalNoPay.setText(String.valueOf(amount) +"元");
        } else {
            ((PartyNoPayHolder)holder).tvMoneyTotalNoPay.setText(String.valueOf(number) +"元");
        }
        ((PartyNoPayHolder)holder).tvPayTicket.setText(partTicke);
        if (mOnItemClickLitener != null) {
            ((PartyNoPayHolder)holder).btnToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((PartyNoPayHolder)holder).getAdapterPosition());
                }
            });
            ((PartyNoPayHolder)holder).llLayoutPartyTicketNoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   mOnItemClickLitener.onItemClick(v, ((PartyNoPayHolder)holder).getAdapterPosition());
               }
            });
        }
        //头像
        String imagePath = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imagePath, ((PartyNoPayHolder)holder).rivHead);

        String imgData = data.getMerchantPartyPoster();
        // When the poster is empty, no load is issued, so the hidden view still holds the previous
        // row's image until it is shown again with a new load.
        if (EmptyUtils.isEmpty(imgData)) {
            ((PartyNoPayHolder)holder).rivTicketPhoto.setVisibility(View.GONE);
        } else {
            ((PartyNoPayHolder)holder).rivTicketPhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadCenterCrop(imgData, ((PartyNoPayHolder)holder).rivTicketPhoto);
        }

    }

    /**
     * Here the points go into tvBuyTicketNumber together with textView. With no points, the text
     * is cleared to "" rather than a block being hidden, so every path sets tvBuyTicketNumber and
     * a reused holder does not keep the previous row's points.
     */
    private void bindPartyUsPay(BaseViewHolder holder, ItemRunData data) {
        String partTicke = "您购买了" + data.getMerchantPartyName() + "门票" + data.getMerchantPartyQuantity() + "份";
        double amount = data.getPayableAmount();
        int number = (int) amount;
        if (amount - number > 0) {
            ((PartyUsPayHolder)holder).tvPartyNumberPay.setText(String.valueOf(amount) +"元");
        } else {
            ((PartyUsPayHolder)holder).tvPartyNumberPay.setText(String.valueOf(number) +"元");
        }
        ((PartyUsPayHolder)holder).tvToPaid.setText(partTicke);

        if (mOnItemClickLitener != null) {
            ((PartyUsPayHolder)holder).btnEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((PartyUsPayHolder)holder).getAdapterPosition());
                }
            });
            ((PartyUsPayHolder)holder).llLayoutPartyTicketPaid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, ((PartyUsPayHolder)holder).getAdapterPosition());
                }
            });
        }
        //打赏积分
        Object point = data.getBonusPoint();
        // Shortening as in bindRewardsView; for example, 120000 shows "12万".
        if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
            int pointNumbe = Integer.parseInt(point.toString());
            if (pointNumbe > 100000000) {
                ((PartyUsPayHolder)holder).textView.setVisibility(View.VISIBLE);
                int number1 = pointNumbe / 100000000;
                String Point = number1 + "亿";
                ((PartyUsPayHolder)holder).tvBuyTicketNumber.setText(String.valueOf(Point));
            } else if (pointNumbe > 10000) {
                ((PartyUsPayHolder)holder).textView.setVisibility(View.VISIBLE);
                int number1 = pointNumbe / 10000;
                String Point = number1 + "万";
                ((PartyUsPayHolder)holder).tvBuyTicketNumber.setText(String.valueOf(Point));
            } else {
                ((PartyUsPayHolder)holder).textView.setVisibility(View.VISIBLE);
                ((PartyUsPayHolder)holder).tvBuyTicketNumber.setText(String.valueOf(data.getBonusPoint()));
            }
        } else {
            ((PartyUsPayHolder)holder).textView.setVisibility(View.GONE);
            ((PartyUsPayHolder)holder).tvBuyTicketNumber.setText("");
        }
        String imagePath = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imagePath, ((PartyUsPayHolder)holder).rivHeadPay);
        String imgData = data.getMerchantPartyPoster();
        if (EmptyUtils.isEmpty(imgData)) {
            ((PartyUsPayHolder)holder).rivTicketPhoto.setVisibility(View.GONE);
        } else {
            ((PartyUsPayHolder)holder).rivTicketPhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadCenterCrop(imgData, ((PartyUsPayHolder)holder).rivTicketPhoto);
        }

    }

    /**
     * Follows the same flow as bindPartyUsPay through this layout's view ids, including clearing
     * tvBuyTicketNumber when there are no points.
     */
    private void bindPartyUsePay(BaseViewHolder holder, ItemRunData data) {
        String partTicke = "您购买了" + data.getMerchantPartyName() + "门票" + data.getMerchantPartyQuantity() + "份";
        double amount = data.getPayableAmount();
        int number = (int) amount;
        if (amount - number > 0) {
            ((PartyUsePayHolder)holder).tvPartyNumber.setText(String.valueOf(amount) +"元");
        } else {
            ((PartyUsePayHolder)holder).tvPartyNumber.setText(String.valueOf(number) +"元");
        }
        ((PartyUsePayHolder)holder).tvToPaid.setText(partTicke);
        if (mOnItemClickLitener != null) {
            ((PartyUsePayHolder)holder).btnGoPinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((PartyUsePayHolder)holder).getAdapterPosition());
                }
            });
            ((PartyUsePayHolder)holder).llLayoutPartyTicketConsume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, ((PartyUsePayHolder)holder).getAdapterPosition());
                }
            });
        }
        //打赏积分
        Object point = data.getBonusPoint();
        if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
            int pointNumbe = Integer.parseInt(point.toString());
            if (pointNumbe > 100000000) {
                ((PartyUsePayHolder)holder).textView.setVisibility(View.VISIBLE);
                int number1 = pointNumbe / 100000000;
                String Point = number1 + "亿";
                ((PartyUsePayHolder)holder).tvBuyTicketNumber.setText(String.valueOf(Point));
            } else if (pointNumbe > 10000) {
                ((PartyUsePayHolder)holder).textView.setVisibility(View.VISIBLE);
                int number1 = pointNumbe / 10000;
                String Point = number1 + "万";
                ((PartyUsePayHolder)holder).tvBuyTicketNumber.setText(String.valueOf(Point));
            } else {
                ((PartyUsePayHolder)holder).textView.setVisibility(View.VISIBLE);
                ((PartyUsePayHolder)holder).tvBuyTicketNumber.setText(String.valueOf(data.getBonusPoint()));
            }
        } else {
            ((PartyUsePayHolder)holder).textView.setVisibility(View.GONE);
            ((PartyUsePayHolder)holder).tvBuyTicketNumber.setText("");
        }
        //头像
        String imagePath = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imagePath, ((PartyUsePayHolder)holder).rivHand);
        //展示图片
        String imgData = data.getMerchantPartyPoster();
        if (EmptyUtils.isEmpty(imgData)) {
            ((PartyUsePayHolder)holder).rivTicketPhoto.setVisibility(View.GONE);
        } else {
            ((PartyUsePayHolder)holder).rivTicketPhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadCenterCrop(imgData, ((PartyUsePayHolder)holder).rivTicketPhoto);
        }

    }



    /**
     * Both btnWhiteGoPay and btnReserveLookQr report through onItemChildClick with the same
     * position, so the receiver must check which view was tapped; the container reports through
     * onItemClick.
     */
    private void bindIsWhitereserve(final BaseViewHolder holder, ItemRunData data) {
        String name = "您预定了" + data.getMerchantName() + "的" + data.getSeatName();
        //待支付金额
        double amount = data.getPayableAmount();
        int number = (int) amount;
        // Same whole-number 元 rule: 120.0 shows "120元" and 120.25 shows "120.25元".
        if (amount - number > 0) {
            ((IsWhitereserveHolder)holder).tvWhiteMoneyTotal.setText(String.valueOf(amount) +"元");
        } else {
            ((IsWhitereserveHolder)holder).tvWhiteMoneyTotal.setText(String.valueOf(number) +"元");
        }
        ((IsWhitereserveHolder)holder).tvWhiteName.setText(name);
        ((IsWhitereserveHolder)holder).tvWhiteBuyNumber.setText(String.valueOf(data.getProductQuantity()));
        if (mOnItemClickLitener != null) {
            ((IsWhitereserveHolder)holder).btnWhiteGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((IsWhitereserveHolder)holder).getAdapterPosition());
                }
            });
            ((IsWhitereserveHolder)holder).btnReserveLookQr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 mOnItemClickLitener.onItemChildClick(v, ((IsWhitereserveHolder)holder).getAdapterPosition());
              }
            });
            ((IsWhitereserveHolder)holder).llLayoutWhiteReserveNoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, ((IsWhitereserveHolder)holder).getAdapterPosition());
        }
        });
    }
        String imageHead = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imageHead, ((IsWhitereserveHolder)holder).rivWhiteHead);
        //预定商品图片
        List<String> productPosterList = new ArrayList<>();
        if (data.getProductPoster() != null) {
            productPosterList = data.getProductPoster();
        }
        // The poster adapter is always replaced, even with an empty list, before the visibility
        // check hides an empty strip.
        ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, productPosterList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        ((IsWhitereserveHolder)holder).rlvWhiteShopPhoto.setLayoutManager(manager);
        ((IsWhitereserveHolder)holder).rlvWhiteShopPhoto.setAdapter(tableAdapter);
        if (EmptyUtils.isEmpty(productPosterList)) {
            ((IsWhitereserveHolder)holder).rlvWhiteShopPhoto.setVisibility(View.GONE);
        } else {
            ((IsWhitereserveHolder)holder).rlvWhiteShopPhoto.setVisibility(View.VISIBLE);
        }
}


    /**
     * Uses the same three blocks as bindBookStatusePayView: points (layout), amount (layout2) and
     * quantity (layout1), each hidden when absent or 0.
     */
    private void bindIsWhitereservepay(BaseViewHolder holder, ItemRunData data) {
        String name = "您预定了" + data.getMerchantName() + "的" + data.getSeatName();
        ((IsWhitereservepayHolder)holder).tvReserveWhiteOne.setText(name);
        if (mOnItemClickLitener != null) {
            ((IsWhitereservepayHolder)holder).btnEvaluateWhite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemChildClick(v, ((IsWhitereservepayHolder)holder).getAdapterPosition());
                }
            });
            ((IsWhitereservepayHolder)holder).llLayoutWhiteReserveConsume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, ((IsWhitereservepayHolder)holder).getAdapterPosition());
              }
            });
        }
        //打赏积分
        Object point = data.getBonusPoint();
        // For example, points "7" show as "7" and 10001 shows as "1万", since 10001 / 10000
        // truncates to 1.
        if (point != null && !EmptyUtils.isEmpty(String.valueOf(point))) {
            ((IsWhitereservepayHolder)holder).layout.setVisibility(View.VISIBLE);
            int pointNumbe = Integer.parseInt(point.toString());
            if (pointNumbe > 100000000) {
                ((IsWhitereservepayHolder)holder).textView.setVisibility(View.VISIBLE);
                int number = pointNumbe / 100000000;
                String Point = number + "亿";
                ((IsWhitereservepayHolder)holder).tvNumberWhiteConsume.setText(String.valueOf(Point));
            } else if (pointNumbe > 10000) {
                ((IsWhitereservepayHolder)holder).textView.setVisibility(View.VISIBLE);
                int number = pointNumbe / 10000;
                String Point = number + "万";
                ((IsWhitereservepayHolder)holder).tvNumberWhiteConsume.setText(String.valueOf(Point));
            } else {
                ((IsWhitereservepayHolder)holder).textView.setVisibility(View.VISIBLE);
                ((IsWhitereservepayHolder)holder).tvNumberWhiteConsume.setText(String.valueOf(data.getBonusPoint()));
            }
        } else {
            ((IsWhitereservepayHolder)holder).layout.setVisibility(View.GONE);
        }
        //数量和金额
        double amountNumbe = data.getPayableAmount();
        int numberInt = (int) amountNumbe;
        if (amountNumbe == 0) {
            ((IsWhitereservepayHolder)holder).layout2.setVisibility(View.GONE);
        } else {
            ((IsWhitereservepayHolder)holder).layout2.setVisibility(View.VISIBLE);
            if (amountNumbe - numberInt > 0) {
                ((IsWhitereservepayHolder)holder).amount.setText(String.valueOf(amountNumbe) +"元");
            } else {
                ((IsWhitereservepayHolder)holder).amount.setText(String.valueOf(numberInt) +"元");
            }
        }

        int quantityNumber = data.getProductQuantity();
        if (quantityNumber == 0) {
            ((IsWhitereservepayHolder)holder).layout1.setVisibility(View.GONE);
        } else {
            ((IsWhitereservepayHolder)holder).layout1.setVisibility(View.VISIBLE);
            ((IsWhitereservepayHolder)holder).quantity.setText(String.valueOf(quantityNumber));
        }
        //头像
        String imageHead = data.getMerchantLogo();
        ImageLoader.loadCenterCrop(imageHead, ((IsWhitereservepayHolder)holder).rivHeadWhite);
        //预定商品图片
        List<String> productPosterList = new ArrayList<>();
        if (data.getProductPoster() != null) {
            productPosterList = data.getProductPoster();
        }
        ReserveTableAdapter tableAdapter = new ReserveTableAdapter(mContext, productPosterList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((IsWhitereservepayHolder)holder).recyclerView.setLayoutManager(manager);
        ((IsWhitereservepayHolder)holder).recyclerView.setAdapter(tableAdapter);
        if (EmptyUtils.isEmpty(productPosterList)) {
            ((IsWhitereservepayHolder)holder).recyclerView.setVisibility(View.GONE);
        } else {
            ((IsWhitereservepayHolder)holder).recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for date heading rows; only the tv_data_time view is cached.
     */
    class TitleHolder extends BaseViewHolder {
        TextView tvTime;

        public TitleHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_data_time);
        }
    }


    /**
     * Every child view is looked up once when the holder is created and reused on each bind.
     * ivGender is found by the id tv_gender.
     */
    class TipHolder extends BaseViewHolder {
        TextView tvAddress;
        TextView tvNumberTotal;
        TextView tvNumber;
        RoundedImageView rivHead;
        TextView tvName;
        ImageView ivGender;
        TextView tvMoney;
        TextView tvMoneyOne;

        public TipHolder(View itemView) {
            super(itemView);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvNumberTotal = itemView.findViewById(R.id.tv_number_total);
            tvNumber = itemView.findViewById(R.id.tv_number);
            rivHead = itemView.findViewById(R.id.riv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            ivGender = itemView.findViewById(R.id.tv_gender);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvMoneyOne = itemView.findViewById(R.id.tv_money_one);

        }
    }

    /**
     * Holder for the taken-out row; llInputPackage is its only click target.
     */
    class InputBagHolder extends BaseViewHolder {
        TextView tvTakenout;
        TextView tvNumberTotal;
        TextView tvStorage;
        TextView tvTime;
        RoundedImageView rivHeadPackage;
        LinearLayout llInputPackage;

        public InputBagHolder(View itemView) {
            super(itemView);
            tvTakenout = itemView.findViewById(R.id.tv_taken_out);
            tvNumberTotal = itemView.findViewById(R.id.tv_number_total);
            tvStorage = itemView.findViewById(R.id.tv_storage);
            tvTime = itemView.findViewById(R.id.tv_time);
            rivHeadPackage = itemView.findViewById(R.id.riv_head_package);
            llInputPackage = itemView.findViewById(R.id.ll_input_package);
        }
    }

    /**
     * Holder for the to-collect row; btnQRCode and llOutPackage are its two click targets.
     */
    class OutBagHolder extends BaseViewHolder {
        TextView tvTakenOutOne;
        TextView tvNumberTotalOne;
        TextView tvStorageOne;
        RoundedImageView rivHeadOne;
        Button btnQRCode;
        LinearLayout llOutPackage;

        public OutBagHolder(View itemView) {
            super(itemView);
            tvTakenOutOne = itemView.findViewById(R.id.tv_taken_out_one);
            tvNumberTotalOne = itemView.findViewById(R.id.tv_number_total_one);
            tvStorageOne = itemView.findViewById(R.id.tv_storage_one);
            rivHeadOne = itemView.findViewById(R.id.riv_head_one);
            btnQRCode = itemView.findViewById(R.id.btn_QR_code);
            llOutPackage = itemView.findViewById(R.id.ll_out_package);
        }
    }

    /**
     * Holder for the unpaid booking row; recyclerViewShopPhoto is the horizontal poster strip.
     */
    class BookStatusNoPayHolder extends BaseViewHolder {
        TextView tvReserve;
        TextView tvMoneyTotalConsumeOne;
        TextView tvBuyNumberConsumeOne;
        RoundedImageView rivHeadConsume;
        RecyclerView recyclerViewShopPhoto;
        Button btnNoPaid;
        LinearLayout llLayoutReserveNoPay;

        public BookStatusNoPayHolder(View itemView) {
            super(itemView);
            tvReserve = itemView.findViewById(R.id.tv_reserve);
            tvMoneyTotalConsumeOne = itemView.findViewById(R.id.tv_money_total_consume_one);
            tvBuyNumberConsumeOne = itemView.findViewById(R.id.tv_buy_number_consume_one);
            rivHeadConsume = itemView.findViewById(R.id.riv_head_consume);
            recyclerViewShopPhoto = itemView.findViewById(R.id.recyclerView_shop_photo_consume);
            btnNoPaid = itemView.findViewById(R.id.btn_already_no_paid);
            llLayoutReserveNoPay = itemView.findViewById(R.id.ll_layout_reserve_no_pay);
        }
    }

    /**
     * 预定(已付款状态)
     */
    class BookStatusPayHolder extends BaseViewHolder {
        TextView tvReservePay;
        TextView tvMoneyTotal;
        TextView tvBuyNumber;
        RoundedImageView rivHeadPay;
        RecyclerView recyclerViewShopPhoto;
        Button btnEvaluatePay;
        RelativeLayout layout;
        RelativeLayout layout1;
        TextView amount;
        TextView quantity;
        LinearLayout llLayoutReservePaid;
        public BookStatusPayHolder(View itemView) {
            super(itemView);
            tvReservePay = itemView.findViewById(R.id.tv_reserve_pay);
            tvMoneyTotal = itemView.findViewById(R.id.tv_money_total);
            tvBuyNumber = itemView.findViewById(R.id.tv_buy_number);
            rivHeadPay = itemView.findViewById(R.id.riv_head_pay);
            recyclerViewShopPhoto = itemView.findViewById(R.id.recyclerView_shop_photo);
            btnEvaluatePay = itemView.findViewById(R.id.btn_evaluate_pay);
            // layout and layout1 are the blocks that bindBookStatusPayView hides for a zero amount
            // and a zero quantity.
            layout = itemView.findViewById(R.id.relativeLayout14);
            layout1 = itemView.findViewById(R.id.rl_layout_buy);
            // amount uses the same id as tvMoneyTotal and quantity the same id as tvBuyNumber, so
            // each pair refers to one view.
            amount = itemView.findViewById(R.id.tv_money_total);
            quantity = itemView.findViewById(R.id.tv_buy_number);
            llLayoutReservePaid = itemView.findViewById(R.id.ll_layout_reserve_paid);
        }
    }

    /**
     * (消费完成状态)
     */
    class BookStatusePayHolder extends BaseViewHolder {
        TextView tvReserveOne;
        TextView tvMoneyTotalConsume;
        TextView tvBuyNumberConsume;
        TextView tvNumberConsume;
        RoundedImageView rivHeadConsume;
        RecyclerView recyclerViewShopPhotoTable;
        Button btnEvaluateOne;
        RelativeLayout layout;
        RelativeLayout layout1;
        RelativeLayout layout2;
        TextView amount;
        TextView quantity;
        TextView textView;
        LinearLayout llLayoutReserveConsume;

        public BookStatusePayHolder(View itemView) {
            super(itemView);
            tvReserveOne= itemView.findViewById(R.id.tv_reserve_one);
            tvMoneyTotalConsume = itemView.findViewById(R.id.tv_money_total_consume);
            tvBuyNumberConsume= itemView.findViewById(R.id.tv_buy_number_consume);
            tvNumberConsume= itemView.findViewById(R.id.tv_number_consume);
            rivHeadConsume= itemView.findViewById(R.id.riv_head_consume);
            recyclerViewShopPhotoTable= itemView.findViewById(R.id.recyclerView_shop_photo_consume_table);
            btnEvaluateOne = itemView.findViewById(R.id.btn_evaluate_one);
            // layout, layout1 and layout2 are the points, quantity and amount blocks toggled in
            // bindBookStatusePayView.
            layout = itemView.findViewById(R.id.rl_layout_number_consume);
            layout1 = itemView.findViewById(R.id.relativeLayout12);
            layout2 = itemView.findViewById(R.id.relativeLayout11);
            // amount and quantity share their ids with tvMoneyTotalConsume and tvBuyNumberConsume.
            amount = itemView.findViewById(R.id.tv_money_total_consume);
            quantity = itemView.findViewById(R.id.tv_buy_number_consume);
            textView = itemView.findViewById(R.id.tv_poition_number);
            llLayoutReserveConsume = itemView.findViewById(R.id.ll_layout_reserve_consume);
        }
    }

    /**
     * Holder for the unpaid ware-order row; btnEvaluateNoPay and the container are the click
     * targets.
     */
    class OrderStatusBopayHolder extends BaseViewHolder {

        TextView tvToPaidNoPay;
        TextView tvMoneyTotalNoPay;
        TextView tvBuyNumberNoPay;
        RoundedImageView rivHeadNoPay;
        RecyclerView recyclerViewWarePay;
        Button btnEvaluateNoPay;
        LinearLayout llLayoutSelectWareNoPay;

        public OrderStatusBopayHolder(View itemView) {
            super(itemView);
            tvToPaidNoPay = itemView.findViewById(R.id.tv_to_paid_no_pay);
            tvMoneyTotalNoPay = itemView.findViewById(R.id.tv_money_total_no_pay);
            tvBuyNumberNoPay = itemView.findViewById(R.id.tv_buy_number_no_pay);
            rivHeadNoPay = itemView.findViewById(R.id.riv_head_no_pay);
            recyclerViewWarePay = itemView.findViewById(R.id.recyclerView_shop_photo_ware_pay);
            btnEvaluateNoPay = itemView.findViewById(R.id.btn_evaluate_no_pay_select_ware);
            llLayoutSelectWareNoPay = itemView.findViewById(R.id.ll_layout_select_ware_no_pay);
        }
    }

    /**
     * Holder for the paid ware-order row; btnSelectWare and the container are the click targets.
     */
    class OrderStatusPayHolder extends BaseViewHolder {

        TextView tvToPaid;
        TextView tvMoneyTotalPay;
        TextView tvBuyNumberPay;
        RoundedImageView rivHeadPay;
        RecyclerView recyclerViewWareHasPay;
        Button btnSelectWare;
        LinearLayout llLayoutSelectWareHasPay;
        public OrderStatusPayHolder(View itemView) {
            super(itemView);
            tvToPaid = itemView.findViewById(R.id.tv_to_paid);
            tvMoneyTotalPay = itemView.findViewById(R.id.tv_money_total_pay);
            tvBuyNumberPay= itemView.findViewById(R.id.tv_buy_number_pay);
            rivHeadPay = itemView.findViewById(R.id.riv_head_pay);
            recyclerViewWareHasPay= itemView.findViewById(R.id.recyclerView_shop_photo_ware_has_pay);
            btnSelectWare= itemView.findViewById(R.id.btn_evaluate_has_pay_select_ware);
            llLayoutSelectWareHasPay = itemView.findViewById(R.id.ll_layout_select_ware_has_pay);
        }
    }

    class OrderStatusePayHolder extends BaseViewHolder {

        TextView tvReserveWaresHas;
        TextView tvMoneyTotalConsumeWares;
        TextView tvBuyNumber;
        TextView tvNumberConsume;
        RoundedImageView rivHead;
        RecyclerView recyclerViewList;
        Button btnSelect;
        /**
         * rlLayout is the points block that bindOrderStatusePay shows or hides.
         */
        RelativeLayout rlLayout;
        TextView textView;
        LinearLayout llLayoutSelectWaresConsume;

        public OrderStatusePayHolder(View itemView) {
            super(itemView);
            tvReserveWaresHas= itemView.findViewById(R.id.tv_reserve_wares_has);
            tvMoneyTotalConsumeWares = itemView.findViewById(R.id.tv_money_total_consume_wares);
            tvBuyNumber= itemView.findViewById(R.id.tv_buy_number_consume_wares);
            tvNumberConsume= itemView.findViewById(R.id.tv_number_consume_ware_has);
            rivHead= itemView.findViewById(R.id.riv_head_consume_wares_has_pay);
            recyclerViewList = itemView.findViewById(R.id.recyclerView_shop_photo_consume_wares);
            btnSelect = itemView.findViewById(R.id.btn_evaluate_select_wares);
            rlLayout = itemView.findViewById(R.id.rl_reserve_layout);
            textView = itemView.findViewById(R.id.tv_poition_consume_ware_has);
            llLayoutSelectWaresConsume = itemView.findViewById(R.id.ll_layout_select_wares_consume);
        }
    }

    /**
     * Holder for the unpaid party-ticket row; rivTicketPhoto shows the single poster image.
     */
    class PartyNoPayHolder extends BaseViewHolder {

        TextView tvPayTicket;
        TextView tvMoneyTotalNoPay;
        RoundedImageView rivHead;
        RoundedImageView rivTicketPhoto;
        Button btnToPay;
        LinearLayout llLayoutPartyTicketNoPay;

        public PartyNoPayHolder(View itemView) {
            super(itemView);
            tvPayTicket = itemView.findViewById(R.id.tv_pay_ticket_no_pay);
            tvMoneyTotalNoPay = itemView.findViewById(R.id.tv_money_total_no_pay);
            rivHead = itemView.findViewById(R.id.riv_head_no_pay);
            rivTicketPhoto = itemView.findViewById(R.id.riv_ticket_photo_no_pay);
            btnToPay = itemView.findViewById(R.id.btn_to_pay);
            llLayoutPartyTicketNoPay = itemView.findViewById(R.id.ll_layout_party_ticket_no_pay);
        }
    }

    class PartyUsPayHolder extends BaseViewHolder {

        TextView tvToPaid;
        TextView tvPartyNumberPay;
        TextView tvBuyTicketNumber;
        RoundedImageView rivHeadPay;
        RoundedImageView rivTicketPhoto;
        Button btnEvaluate;
        /**
         * textView is the label shown beside the points and hidden when there are none.
         */
        TextView textView;
        LinearLayout llLayoutPartyTicketPaid;
        public PartyUsPayHolder(View itemView) {
            super(itemView);
            tvToPaid = itemView.findViewById(R.id.tv_to_paid);
            tvPartyNumberPay = itemView.findViewById(R.id.tv_party_number_pay);
            tvBuyTicketNumber= itemView.findViewById(R.id.tv_buy_ticket_number_pay);
            rivHeadPay = itemView.findViewById(R.id.riv_head_pay);
            rivTicketPhoto= itemView.findViewById(R.id.riv_ticket_photo_pay_has);
            btnEvaluate= itemView.findViewById(R.id.btn_evaluate_has_pay);
            textView = itemView.findViewById(R.id.tv_jian);
            llLayoutPartyTicketPaid = itemView.findViewById(R.id.ll_layout_party_ticket_paid);
        }
    }

    class PartyUsePayHolder extends BaseViewHolder {

        TextView tvToPaid;
        TextView tvPartyNumber;
        TextView tvBuyTicketNumber;
        RoundedImageView rivHand;
        RoundedImageView rivTicketPhoto;
        Button btnGoPinglun;
        /**
         * textView is the label shown beside the points and hidden when there are none.
         */
        TextView textView;
        LinearLayout llLayoutPartyTicketConsume;

        public PartyUsePayHolder(View itemView) {
            super(itemView);
            tvToPaid = itemView.findViewById(R.id.tv_to_paid);
            tvPartyNumber = itemView.findViewById(R.id.tv_party_number);
            tvBuyTicketNumber= itemView.findViewById(R.id.tv_buy_ticket_number);
            rivHand= itemView.findViewById(R.id.riv_head_party_consum);
            rivTicketPhoto= itemView.findViewById(R.id.riv_ticket_photo_pay);
            btnGoPinglun = itemView.findViewById(R.id.btn_evaluate_go_pinglun);
            textView = itemView.findViewById(R.id.tv_jian_number);
            llLayoutPartyTicketConsume = itemView.findViewById(R.id.ll_layout_party_ticket_consume);
        }
    }

    class IsWhitereserveHolder extends BaseViewHolder {
        TextView tvWhiteName;
        TextView tvWhiteMoneyTotal;
        TextView tvWhiteBuyNumber;
        RoundedImageView rivWhiteHead;
        RecyclerView rlvWhiteShopPhoto;
        Button btnWhiteGoPay;
        /**
         * Second button of this row; it reports through onItemChildClick just like btnWhiteGoPay.
         */
        Button btnReserveLookQr;
        LinearLayout llLayoutWhiteReserveNoPay;
        public IsWhitereserveHolder(View itemView) {
            super(itemView);
            tvWhiteName = itemView.findViewById(R.id.tv_white_reserve_name);
            tvWhiteMoneyTotal = itemView.findViewById(R.id.tv_white_money_total_consume_one);
            tvWhiteBuyNumber = itemView.findViewById(R.id.tv_white_buy_number_consume_one);
            rivWhiteHead = itemView.findViewById(R.id.riv_white_head_consume);
            rlvWhiteShopPhoto = itemView.findViewById(R.id.recyclerView_white_shop_photo_consume);
            btnWhiteGoPay = itemView.findViewById(R.id.btn_white_reserve_no_paid);
            btnReserveLookQr= itemView.findViewById(R.id.btn_reserve_look_qr);
            llLayoutWhiteReserveNoPay = itemView.findViewById(R.id.ll_layout_white_reserve_no_pay);
        }
    }

    class IsWhitereservepayHolder extends BaseViewHolder {
        TextView tvReserveWhiteOne;
        TextView tvMoneyTotalWhite;
        TextView tvBuyNumberWhite;
        TextView tvNumberWhiteConsume;
        RoundedImageView rivHeadWhite;
        RecyclerView recyclerView;
        Button btnEvaluateWhite;
        RelativeLayout layout;
        RelativeLayout layout1;
        RelativeLayout layout2;
        TextView amount;
        TextView quantity;
        TextView textView;
        LinearLayout llLayoutWhiteReserveConsume;
        public IsWhitereservepayHolder(View itemView) {
            super(itemView);
            tvReserveWhiteOne = itemView.findViewById(R.id.tv_reserve_white_one);
            tvMoneyTotalWhite = itemView.findViewById(R.id.tv_money_total_white_consume);
            tvBuyNumberWhite = itemView.findViewById(R.id.tv_buy_number_white_consume);
            tvNumberWhiteConsume = itemView.findViewById(R.id.tv_number_white_consume);
            rivHeadWhite = itemView.findViewById(R.id.riv_head_white_consume);
            recyclerView = itemView.findViewById(R.id.recyclerView_shop_photo_white_consume_table);
            btnEvaluateWhite = itemView.findViewById(R.id.btn_evaluate_white_one);
            layout = itemView.findViewById(R.id.rl_layout_number_white_consume);
            layout1 = itemView.findViewById(R.id.rl_layout_white_number);
            layout2 = itemView.findViewById(R.id.rl_layout_white);
            // amount and quantity share their ids with tvMoneyTotalWhite and tvBuyNumberWhite.
            amount = itemView.findViewById(R.id.tv_money_total_white_consume);
            quantity = itemView.findViewById(R.id.tv_buy_number_white_consume);
            textView = itemView.findViewById(R.id.tv_poition_number_white);
            llLayoutWhiteReserveConsume = itemView.findViewById(R.id.ll_layout_white_reserve_consume);
        }
    }

    /**
     * Appends a batch after the rows already in mData, with headings inserted by
     * hanldeDataGroupByDate, then redraws everything with notifyDataSetChanged. Grouping looks
     * only inside the batch, so if the batch's first item falls on the same day as the last
     * existing row, it still opens with its own heading and that day appears twice. mData is the
     * constructor's list, so the caller's list grows too.
     */
    public void udpate(List<ItemRunData> list) {
        mData.addAll(hanldeDataGroupByDate(list));
        notifyDataSetChanged();
    }


    /**
     * Builds a new list in which a heading row precedes the first item and every item whose day
     * differs from the item before it. For example, items on days A, A, B, A give heading A, item,
     * item, heading B, item, heading A, item. Only neighbours are compared, so the input must be
     * ordered by date to get one heading per day. An empty input returns an empty list.
     */
    private List<ItemRunData> hanldeDataGroupByDate(List<ItemRunData> list) {
        // Days are compared as formatted strings in the default time zone, so two times on the
        // same local day match.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        List<ItemRunData> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ItemRunData data = list.get(i);
            // The first item always gets a heading, so each batch opens with one.
            if (i == 0) {
                // The heading is a bare ItemRunData with only its type and date set;
                // getItemViewType sends it to the default date type.
                ItemRunData justDate = new ItemRunData();
                justDate.setType(BASE_ITEM_TYPE_DATE);
                // DateFormat.format treats the Long as milliseconds since the epoch.
                justDate.setDate(format.format(Long.valueOf(data.getCreateDate())));
                result.add(justDate);
                result.add(data);
            } else {
                // Each item is compared with the previous input item, not with the last heading,
                // and both dates are formatted again on every step.
                ItemRunData privData = list.get(i - 1);
                String date = format.format(Long.valueOf(data.getCreateDate()));
                String privDate = format.format(Long.valueOf(privData.getCreateDate()));
                if (date.equals(privDate)) {
                    result.add(data);
                } else {
                    ItemRunData justDate = new ItemRunData();
                    justDate.setType(BASE_ITEM_TYPE_DATE);
                    justDate.setDate(date);
                    result.add(justDate);
                    result.add(data);
                }
            }
        }
        return result;
    }

    /**
     * Reads the row at this index in mData, and heading rows count as indexes; a heading returns
     * whatever its bare ItemRunData holds. An index outside mData throws
     * IndexOutOfBoundsException.
     */
    public int getOrderId(int position) {
        return mData.get(position).getOrderId();
    }

    /**
     * Same indexing as getOrderId.
     */
    public int getMemberId(int position) {
        return mData.get(position).getMemberId();
    }

    /**
     * Same indexing as getOrderId.
     */
    public int getMerchantId(int position) {
        return mData.get(position).getMerchantId();
    }

    /**
     * Returns the row's serial-number list as the item holds it.
     */
    public List<String > getQrCode(int position) {
        return mData.get(position).getSerialNumber();
    }

    /**
     * Returned as Object, the type in which the item stores it.
     */
    public Object getPayMethod(int position) {
        return mData.get(position).getPayMethod();
    }

    /**
     * Returns the row's bag QR code string, indexed as in getOrderId.
     */
    public String bagQrCode(int position) {
        return mData.get(position).getBagQrCode();
    }


    /**
     * Empties mData and, with it, the list the constructor received. No notify call is made here,
     * so the caller must notify the adapter or call udpate before the list is drawn again.
     */
    public void clearData(List<ItemRunData> list) {
        mData.clear();
    }

}
