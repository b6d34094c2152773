/*
 * A serializable holder for one server response, with plain getters and setters for each field. It
 * keeps a success flag, an error code and an error message, plus paging numbers. The list and
 * object payloads are kept as raw strings, so callers parse them into their own types after
 * checking isSuccess. Numeric fields default to 0 and strings to null when the response leaves
 * them out.
 */
package com.mividex.frame.bean;

import java.io.Serializable;

/**
 *
 *        作用：服务器返回的统一结果，rows、dataObject 保留为JSON文本，由调用方再解析
 */

public class BaseResult implements Serializable {

    //是否成功
    private boolean success;
    //列表数据
    private String rows;
    //对象数据
    private String dataObject;
    //当前页
    private int currentPage;
    //总数
    private int total;
    //错误码
    private int errorCode;
    //错误信息
    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the list payload as unparsed text; it is null when the response has none.
     */
    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    /**
     * Returns the single-object payload as unparsed text; it is null when absent.
     */
    public String getDataObject() {
        return dataObject;
    }

    public void setDataObject(String dataObject) {
        this.dataObject = dataObject;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The error fields are only meaningful when isSuccess returns false.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
