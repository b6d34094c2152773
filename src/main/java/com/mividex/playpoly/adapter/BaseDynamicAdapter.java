/*
 * Base for lists of dynamics. loadContent binds a post's text, image grid, location, praise and
 * comment buttons into a row, and taps become DynamicListener calls. A praise tap starts a
 * PraiseDynamicPresenter with this adapter as its view, and the answer arrives in onPraiseSuccess.
 * onPraiseSuccess relies on rbPraise and mDynamic, which that tap set. The date helpers compare
 * and format timestamps against a settable "today".
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.DateUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.entities.ItemDynamicComment;
import com.mividex.playpoly.bean.entities.ItemDynamicImage;
import com.mividex.playpoly.bean.entities.ItemDynamicPraise;
import com.mividex.playpoly.bean.entities.ItemImage;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.DynamicParam;
import com.mividex.playpoly.mvp.presenter.PraiseDynamicPresenter;
import com.mividex.playpoly.mvp.view.IPraiseDynamicView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDynamicAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> implements IPraiseDynamicView {

    /**
     * Zero means unset, and getToday then falls back to the current time.
     */
    private long mToday;
    /**
     * Holds the item of the latest praise tap, and rbPraise holds its button. Both stay null until
     * a tap, and onPraiseSuccess reads both.
     */
    private ItemDynamic mDynamic;
    private RadioButton rbPraise;
    /**
     * Reassigned to the comment button on every bind, so setComment writes to the row bound most
     * recently.
     */
    private RadioButton rbComment;
    public DynamicListener mDynamicListener;

    public void setToday(long today) {
        this.mToday = today;
    }

    public long getToday() {
        return mToday == 0L ? System.currentTimeMillis() : mToday;
    }

    public DynamicListener getDynamicListener() {
        return mDynamicListener;
    }

    public void setDynamicListener(DynamicListener dynamicListener) {
        this.mDynamicListener = dynamicListener;
    }

    public BaseDynamicAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Fills every part of a row from one item. Each step sets visibility or checked state as well
     * as content, so a recycled row keeps nothing from its previous item.
     */
    public void loadContent(BaseViewHolder holder, ItemDynamic item) {
        loadDynamicContent(holder, item);
        loadDynamicImages(holder, item);
        loadDynamicLocation(holder, item);
        loadDynamicPraise(holder, item);
        loadDynamicComment(holder, item);
    }

    /**
     * 加载文本
     *
     * @param holder
     * @param item
     */
    private void loadDynamicContent(BaseViewHolder holder, ItemDynamic item) {
        String content = item.getContent();
        TextView tvContent = holder.getView(R.id.item_dynamic_content_text);
        tvContent.setText(content);
        // The text is set even when empty, and the view is then hidden so a blank post takes no
        // space.
        if (EmptyUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载位置信息
     *
     * @param holder
     * @param item
     */
    private void loadDynamicLocation(BaseViewHolder holder, ItemDynamic item) {
        // Missing parts become empty strings, and the name gets a " · " prefix. City A with name B
        // gives "A · B"; a name alone gives " · B".
        String city = EmptyUtils.isEmpty(item.getCity()) ? "" : item.getCity();
        String name = EmptyUtils.isEmpty(item.getName()) ? "" : " · " + item.getName();
        String location = city + name;
        LinearLayout llLocation = holder.getView(R.id.item_dynamic_content_location_root);
        // Visibility depends on the city alone, so the row hides when there is no city even if a
        // name exists.
        if (EmptyUtils.isEmpty(city)) {
            llLocation.setVisibility(View.GONE);
        } else {
            llLocation.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.item_dynamic_content_location_info, location);
    }

    /**
     * 加载图片
     *
     * @param holder
     * @param item
     */
    private void loadDynamicImages(BaseViewHolder holder, final ItemDynamic item) {
        RecyclerView rvImages = holder.getView(R.id.item_dynamic_content_images);
        List<ItemDynamicImage> images = item.getPhotoAlbumImages();
        Context context = rvImages.getContext();
        // 1 一列
        // 2,4 两列
        // 3,5,6,7,8,9 三列
        if (!EmptyUtils.isEmpty(images)) {
            int size = images.size();
            switch (size) {
                case 1:
                    rvImages.setLayoutManager(new GridLayoutManager(context, 1));
                    break;
                case 2:
                case 4:
                    rvImages.setLayoutManager(new GridLayoutManager(context, 2));
                    break;
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    rvImages.setLayoutManager(new GridLayoutManager(context, 3));
                    break;
            }
            rvImages.setVisibility(View.VISIBLE);
        } else {
            // An empty grid still gets a one-column manager before it is hidden.
            rvImages.setLayoutManager(new GridLayoutManager(context, 1));
            rvImages.setVisibility(View.GONE);
        }
        // A new image adapter is built on every bind, even for a hidden empty grid.
        DynamicImageAdapter imageAdapter = new DynamicImageAdapter(context, item, images);
        rvImages.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new OnItemClickListener<ItemDynamicImage>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemDynamicImage, ? extends BaseViewHolder> adapter, View view, int position) {
                if (mDynamicListener != null) {
                    // On a tap, the item's images are read again and turned into ItemImage objects
                    // (id and photo URL). The listener then gets a preview list plus the tapped
                    // index. Taps are ignored when no listener is set.
                    List<ItemDynamicImage> temps = item.getPhotoAlbumImages();
                    ArrayList<ItemImage> images = new ArrayList<>();
                    for (ItemDynamicImage image : temps) {
                        images.add(new ItemImage(image.getId(), image.getPhotoUrl()));
                    }
                    mDynamicListener.onPreviewImage(images, position);
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param holder
     * @param item
     */
    private void loadDynamicPraise(BaseViewHolder holder, final ItemDynamic item) {
        RadioButton praise = holder.getView(R.id.item_dynamic_content_praise);

        int count = item.getPraiseCount();
        praise.setText(formatCount(count));

        // The checked state follows isPraised on every bind, so a recycled button does not keep a
        // stale check.
        if (item.isPraised()) {
            praise.setChecked(true);
        } else {
            praise.setChecked(false);
        }
        // The tapped button and its item are kept in fields for the presenter's answers; a later
        // click replaces them.
        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbPraise = (RadioButton) v;
                mDynamic = item;
                // A new presenter is made for each tap, and its result returns to onPraiseSuccess
                // or onPraiseFailed on this adapter.
                new PraiseDynamicPresenter(BaseDynamicAdapter.this).onPraise(mDynamic.getId());
            }
        });
    }

    private String formatCount(int count) {
        // Zero shows as empty text, counts above 1000 as "999+", and any other count as the
        // number: 0 gives "", 42 gives "42", 1500 gives "999+".
        return count == 0 ? "" : count > 1000 ? "999+" : "" + count;
    }

    /**
     * 留言管理
     *
     * @param holder
     * @param item
     */
    private void loadDynamicComment(BaseViewHolder holder, final ItemDynamic item) {
        rbComment = holder.getView(R.id.item_dynamic_content_comment);
        setComment(item.getCommentCount());

        rbComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDynamicListener != null) {
                    // Asks the listener to start a new comment on this post: isComment is true and
                    // no existing comment is passed.
                    mDynamicListener.onComment(item.getId(), true, null);
                }
            }
        });
    }

    public String dateFormat(long time, String format) {
        return DateUtils.date2Str(new Date(time), format);
    }

    public String dateFormatDay(long time) {
        return dateFormat(time, "ddMM月");
    }

    public String dateFormatHour(long time) {
        return DateUtils.date2Str(new Date(time), "HH:mm");
    }

    public boolean isToday(long time) {
        return isSameDate(getToday(), time);
    }

    /**
     * Compares year, then month, then day of month, using the default time zone from
     * Calendar.getInstance. Any mismatch short-circuits to false, so the same day in another year
     * gives false.
     */
    public boolean isSameDate(long preDate, long nextDate) {
        boolean isSameYear;
        boolean isSameMonth;
        boolean isSameDate = true;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(preDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(nextDate);
        isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        if (isSameYear) {
            isSameMonth = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        } else {
            isSameMonth = false;
        }

        if (isSameMonth) {
            isSameDate = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        } else {
            isSameDate = false;
        }

        return isSameDate;
    }

    @Override
    public void onPraiseSuccess(boolean isPraise) {
        // The current count is read back from the button text, with blank text counting as zero.
        // Text "12" with isPraise true gives 13; with isPraise false it gives 11.
        String temp = rbPraise.getText().toString().trim();
        if (EmptyUtils.isEmpty(temp)) {
            temp = "0";
        }
        // 点赞对象
        ItemDynamicPraise itemDynamicPraise = new ItemDynamicPraise();
        itemDynamicPraise.setId(mDynamic.getId());
        itemDynamicPraise.setHeadImage(UserInfoEntity.getInstance().getHeadImage());
        itemDynamicPraise.setName(UserInfoEntity.getInstance().getName());
        itemDynamicPraise.setType(1);
        // "999+" 不是数字, 取实际点赞数
        int praise = "999+".equals(temp) ? mDynamic.getPraiseCount() : Integer.parseInt(temp);
        if (isPraise) {
            praise += 1;
        } else {
            praise -= 1;
        }
        // The button, the stored item and the shown count change together, so a later rebind from
        // mDynamic shows the same state.
        rbPraise.setChecked(isPraise);
        setPraise(praise);
        mDynamic.setPraised(isPraise);
        mDynamic.setPraiseCount(praise);
        if (mDynamicListener != null) {
            mDynamicListener.onPraise(isPraise, itemDynamicPraise);
        }
        // Only the details adapter broadcasts the changed item, as a DynamicParam with code 20002
        // posted on the default EventBus.
        if (this instanceof DynamicDetailsAdapter) {
            EventBus.getDefault().post(new DynamicParam(20002, mDynamic));
        }
    }

    @Override
    public void onPraiseFailed(ResponseResult response) {

    }

    /**
     * Shows zero as empty text and any other count in full, on the button from the latest praise
     * tap.
     */
    public void setPraise(int count) {
        String text = count == 0 ? "" : count + "";
        rbPraise.setText(text);
    }

    public void setComment(int count) {
        rbComment.setText(formatCount(count));
    }

    /**
     * Callbacks for the host: image preview, opening a comment, and a completed praise change.
     */
    public interface DynamicListener {
        void onPreviewImage(ArrayList<ItemImage> images, int position);

        void onComment(int dynamicId, boolean isComment, ItemDynamicComment comment);

        void onPraise(boolean isPraise, ItemDynamicPraise praise);
    }
}
