/*
 * Holds one fixed city: its code, its name and longitude/latitude in decimal degrees.
 */
package com.mividex.playpoly.constant;

/**
 * <h1>没有定位时的默认值</h1>
 */
public class DefaultLocation {
    public static final String cityCode = "020";
    public static final Double lon = 113.320457;
    public static final Double lat = 23.142289;
    public static final String cityName = "广州";
}
