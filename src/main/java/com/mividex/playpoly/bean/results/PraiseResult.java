/*
 * Reports whether a like succeeded as a single boolean, which is false when never set.
 */
package com.mividex.playpoly.bean.results;

/**
 * <p/>点赞结果
 */
public class PraiseResult {

    private boolean praiseSuccess;

    public boolean isPraiseSuccess() {
        return praiseSuccess;
    }

    public void setPraiseSuccess(boolean praiseSuccess) {
        this.praiseSuccess = praiseSuccess;
    }
}
