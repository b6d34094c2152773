/*
 * Pages a horizontal RecyclerView one list-width at a time. setUpRecycleView must run before the
 * other methods, since they all read mRecyclerView. A fling listener replaces the default fling
 * with a smooth scroll to the neighbouring page, and a scroll listener snaps to a page when
 * scrolling goes idle. Offsets come from the RecyclerView's computeHorizontalScroll values.
 * currentPage changes, and the page listener is notified, only when a target page is reached with
 * no distance left, or through scrollToPosition.
 */
package com.mividex.playpoly.widget;

import android.support.v7.widget.RecyclerView;

/**
 * 横向RecyclerView按页滚动：一页为列表的宽度，每次滑动（或甩动）最多翻一页，停下时对齐到页首
 */
public class PagingScrollHelper {

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /**
     * 当前页（滑动停下对齐后才改变）
     */
    private int currentPage;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        currentPage = 0;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Only the sign of velocityX matters: a positive velocity moves one page forward,
                // anything else one page back. Returning true suppresses the RecyclerView's own
                // fling.
                scrollToPage(currentPage + (velocityX > 0 ? 1 : -1));
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停下时对齐到最近的页，但离当前页不超过一页
                    int page = getOffset() >= getMaxOffset() ? getPageCount() - 1
                            : Math.round((float) getOffset() / getPageWidth());
                    // Clamping to currentPage ± 1 stops a long drag from skipping pages: from page
                    // 2, a stop near page 5 snaps to page 3. At the maximum offset the last page
                    // is chosen even when rounding would give an earlier one. If that page is
                    // already aligned, scrollToPage reports it; otherwise the smooth scroll ends
                    // in another idle state, which comes back here with nothing left to scroll.
                    scrollToPage(Math.max(currentPage - 1, Math.min(currentPage + 1, page)));
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * 总页数：内容宽度除以一页的宽度，向上取整；列表还没布局时为0
     */
    public int getPageCount() {
        if (mRecyclerView.getWidth() == 0) {
            return 0;
        }
        // For example, a 2500 px scroll range on a 1000 px wide list gives ceil(2.5) = 3 pages.
        return (int) Math.ceil((double) mRecyclerView.computeHorizontalScrollRange() / getPageWidth());
    }

    /**
     * 直接跳到第position页
     */
    public void scrollToPosition(int position) {
        // Jumps without animation and sets currentPage at once, without waiting for an idle state.
        mRecyclerView.scrollBy(getPageStart(position) - getOffset(), 0);
        setCurrentPage(position);
    }

    private void scrollToPage(int page) {
        // With no pages yet, the clamp gives max(0, -1) = 0.
        page = Math.max(0, Math.min(getPageCount() - 1, page));
        int dx = getPageStart(page) - getOffset();
        if (dx == 0) {
            setCurrentPage(page);
        } else {
            mRecyclerView.smoothScrollBy(dx, 0);
        }
    }

    private void setCurrentPage(int page) {
        currentPage = page;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChange(page);
        }
    }

    /**
     * 第page页的起始偏移，最后一页不满一页时为能滚到的最大偏移
     */
    private int getPageStart(int page) {
        // With width 1000 and max offset 1500, page 1 starts at 1000 and page 2 at 1500 rather
        // than 2000.
        return Math.max(0, Math.min(page * getPageWidth(), getMaxOffset()));
    }

    private int getMaxOffset() {
        return mRecyclerView.computeHorizontalScrollRange() - mRecyclerView.computeHorizontalScrollExtent();
    }

    private int getOffset() {
        return mRecyclerView.computeHorizontalScrollOffset();
    }

    private int getPageWidth() {
        // Never less than 1, so the divisions in getPageCount and the idle snap cannot divide by
        // zero before layout.
        return Math.max(1, mRecyclerView.getWidth());
    }
}
