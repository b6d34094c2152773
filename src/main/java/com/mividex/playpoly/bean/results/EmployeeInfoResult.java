/*
 * Holds a scanned employee's id and the id of the merchant they belong to, both as ints with plain
 * accessors.
 */
package com.mividex.playpoly.bean.results;

/**
 * <p/>扫到的员工
 */
public class EmployeeInfoResult {

    private int employeeId;
    private int merchantId;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }
}
