/*
 * Wraps a single service phone string, returned exactly as set and null until set.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>服务电话
 */
public class ItemServicePhone {

    private String servicePhone;

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
}
