/*
 * Generic RecyclerView adapter. It lays out an optional header block, the data items, an optional
 * footer block and a load-more row, or shows an empty view when the data list is empty.
 * getItemViewType maps each position to a view type. onCreateViewHolder and onBindViewHolder
 * dispatch on that type and hand data rows to the subclass's convert. Load more is driven from
 * binding: binding the last row while the status is default switches it to loading and calls the
 * listener. The caller must then call loadMoreComplete, loadMoreEnd or loadMoreFail to clear the
 * loading flag.
 */
package com.mividex.base.adapter.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mividex.base.adapter.widgets.views.DefaultLoadMoreView;
import com.mividex.base.adapter.widgets.views.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerView适配器：头部、尾部、空布局、加载更多、条目与子控件点击
 *
 * @param <T> 数据类型
 * @param <K> ViewHolder
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Reserved view types for the non-data rows. Item types from getDefItemViewType must differ
     * from these values, or their rows take the header, loading, footer or empty branch of the
     * switches below.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * The list passed in is stored as is, so the add and remove methods change the caller's list
     * too.
     */
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    /**
     * When true, an empty data list shows the header block above the empty view instead of the
     * empty view alone.
     */
    private boolean mHeadAndEmptyEnable;

    private LoadMoreView mLoadMoreView = new DefaultLoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    /**
     * Set when a load-more request fires and cleared by the status setters, setOnLoadMoreListener
     * or setNewData; it blocks repeated requests while a load is running.
     */
    private boolean mLoading = false;
    /**
     * When set, the load-more listener is posted to this view instead of being called inside
     * onBindViewHolder.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemChildClickListener<T> mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // With 0 the layout id is left unset; the multi-type path uses this, where layouts come
        // per view type instead.
        if (layoutResId != 0) this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /**
     * 绑定条目数据
     */
    protected abstract void convert(K helper, T item);

    //-----------------数据-----------------//

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Returns null instead of throwing for indexes outside the data, such as header or footer
        // positions once the header offset is removed.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // New data resets paging: the loading flag is dropped and the load-more row goes back to
        // default, so the next scroll to the end can request again.
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        // Adapter positions count the header row. Example: with headers, data index 2 notifies
        // position 3.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    //-----------------头部、尾部、空布局-----------------//

    public void addHeaderView(View header) {
        // The container is made on first use with the header's context; later headers stack below
        // it in the same vertical layout.
        if (mHeaderLayout == null) mHeaderLayout = createContainer(header.getContext());
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /**
     * 替换第一个头部视图，没有头部时添加
     */
    public void setHeaderView(View header) {
        // Only the first child is swapped; any further header views stay in place.
        if (mHeaderLayout != null && mHeaderLayout.getChildCount() > 0) {
            mHeaderLayout.removeViewAt(0);
            mHeaderLayout.addView(header, 0);
            notifyDataSetChanged();
        } else {
            addHeaderView(header);
        }
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /**
     * 所有头部视图放在同一个布局中，有头部时为1
     */
    public int getHeaderLayoutCount() {
        // Example: three header views still give 1, since they all sit in one container row.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = createContainer(footer.getContext());
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * 数据为空时显示，替换之前的空布局
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * 空布局显示时是否同时显示头部
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private int getEmptyViewCount() {
        // The empty row counts only when an empty view was set and the data list is empty; once
        // data arrives it drops out of getItemCount.
        return mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mData.isEmpty() ? 0 : 1;
    }

    private LinearLayout createContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams let the container serve directly as a row's itemView.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    //-----------------加载更多-----------------//

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        // This turns load more on and resets the status without a notify, so the load-more row
        // appears on the next refresh.
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    /**
     * 本次加载完成，还可以继续加载
     */
    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /**
     * 没有更多数据
     */
    public void loadMoreEnd() {
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    /**
     * 加载失败，点击尾部视图重试
     */
    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        // Without a listener load more was never set up, and the status calls do nothing.
        if (mRequestLoadMoreListener == null) return;
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(status);
        // The load-more row is always the last position, so only that row is rebound to show the
        // new status.
        if (getLoadMoreViewCount() == 1) notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 条目不满一屏时关闭加载更多
     */
    public void disableLoadMoreIfNotFullPage(final RecyclerView recyclerView) {
        // Load more is switched off first and the check is posted, so it runs after layout, when
        // the visible positions are known.
        setEnableLoadMore(false);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Load more comes back on unless a LinearLayoutManager shows every row completely,
                // from 0 to getItemCount()-1. Example: 5 fully visible rows give last 4, and 4+1
                // equals 5, with first 0, so it stays off.
                if (!(manager instanceof LinearLayoutManager)
                        || ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
                        || ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition() != 0) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    private int getLoadMoreViewCount() {
        // Needs a listener, the enable flag and at least one data item; an empty list never shows
        // a load-more row.
        return mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty() ? 0 : 1;
    }

    /**
     * 显示到尾部视图时请求加载更多
     */
    private void autoLoadMore(int position) {
        // Only binding the last position can trigger a request. Example: 1 header, 10 items and a
        // load-more row make 12 rows, so position 11 fires.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) return;
        // The status must be default. Loading, fail or end blocks requests until loadMoreComplete
        // or a retry tap resets it.
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT || mLoading) return;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        mLoading = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        };
        // Posting runs the listener after the current bind call returns instead of inside it.
        if (mRecyclerView != null) mRecyclerView.post(request);
        else request.run();
    }

    //-----------------RecyclerView.Adapter-----------------//

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            // Empty state: one row for the empty view, plus one header row when headers are
            // allowed with it and exist.
            return mHeadAndEmptyEnable ? getHeaderLayoutCount() + 1 : 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            // In the empty state only position 0 can be the header; every other position is the
            // empty view.
            return position == 0 && mHeadAndEmptyEnable && getHeaderLayoutCount() != 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) return HEADER_VIEW;
        int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) return getDefItemViewType(adjPosition);
        adjPosition -= mData.size();
        // After the data comes the footer row if any, then the load-more row. Example: 1 header, 3
        // items and a footer give position 4 adj 0, so FOOTER_VIEW, and position 5 LOADING_VIEW.
        return adjPosition < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        // Single-layout default: RecyclerView.Adapter returns 0, so all data rows share one view
        // type.
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and inflater are taken here, on holder creation, because the constructors
        // receive no context.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                return createStaticViewHolder(mHeaderLayout);
            case FOOTER_VIEW:
                return createStaticViewHolder(mFooterLayout);
            case EMPTY_VIEW:
                return createStaticViewHolder(mEmptyLayout);
            case LOADING_VIEW:
                return createLoadMoreViewHolder(parent);
            default:
                final K holder = onCreateDefViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Layout position minus the header row gives the data index. Example:
                            // with headers, layout position 3 reports index 2.
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    }
                });
                return holder;
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Uses the single layout passed to the constructor.
        return createBaseViewHolder(parent, mLayoutResId);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return (K) new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /**
     * 头部、尾部、空布局只有一个视图，重建ViewHolder时先从旧的父布局移除
     */
    @SuppressWarnings("unchecked")
    private K createStaticViewHolder(View view) {
        // There is only one header, footer or empty container per adapter. A new holder for it
        // must first detach it from its last parent, since a View can have only one parent.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return (K) new BaseViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    private K createLoadMoreViewHolder(ViewGroup parent) {
        K holder = (K) new BaseViewHolder(mLayoutInflater.inflate(mLoadMoreView.getLayoutId(), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 失败后点击重新加载
                if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    // Setting default and rebinding the last row lets autoLoadMore fire during
                    // that bind; this is how a tap retries.
                    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    notifyItemChanged(getItemCount() - 1);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Stores this adapter on the holder so child click listeners can reach the child-click
        // listener and the header count.
        holder.setAdapter(this);
        // Runs on every bind before the type switch, so binding the last row checks for and may
        // start a request.
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                mLoadMoreView.convert(holder);
                break;
            default:
                // Data rows are bound with their header-adjusted index.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    //-----------------点击监听-----------------//

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T> listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener<T> getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener<T> {
        /**
         * @param position 数据下标（不含头部）
         */
        void onItemClick(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, View view, int position);
    }

    public interface OnItemChildClickListener<T> {
        /**
         * @param position 数据下标（不含头部）
         */
        void onItemChildClick(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
