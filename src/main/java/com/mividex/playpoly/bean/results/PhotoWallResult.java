/*
 * Holds three page numbers for a photo wall: previous, current and next. All are ints that default
 * to 0, so an unset neighbour page reads as 0 rather than null.
 */
package com.mividex.playpoly.bean.results;

/**
 * <p/>照片墙的页码
 */
public class PhotoWallResult {

    private int prevPage;
    private int currentPage;
    private int nextPage;

    public int getPrevPage() {
        return prevPage;
    }

    public void setPrevPage(int prevPage) {
        this.prevPage = prevPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
