/*
 * Holds one share target: the Umeng SHARE_MEDIA value that names the platform, an int logo and a
 * display name. The constructor sets all three, setters can replace each one, and toString prints
 * them.
 */
package com.mividex.frame.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePlatform {

    private SHARE_MEDIA platfromCode;

    /**
     * The logo is kept as a plain int, and this class never checks or resolves it.
     */
    private int platfromLogo;

    private String platfromName;

    public SHARE_MEDIA getPlatfromCode() {
        return platfromCode;
    }

    public void setPlatfromCode(SHARE_MEDIA platfromCode) {
        this.platfromCode = platfromCode;
    }

    public int getPlatfromLogo() {
        return platfromLogo;
    }

    public void setPlatfromLogo(int platfromLogo) {
        this.platfromLogo = platfromLogo;
    }

    public String getPlatfromName() {
        return platfromName;
    }

    public void setPlatfromName(String platfromName) {
        this.platfromName = platfromName;
    }

    /**
     * There is no no-argument constructor, so every instance needs all three values up front.
     */
    public SharePlatform(SHARE_MEDIA platfromCode, int platfromLogo, String platfromName) {
        this.platfromCode = platfromCode;
        this.platfromLogo = platfromLogo;
        this.platfromName = platfromName;
    }

    @Override
    public String toString() {
        return "SharePlatform{" +
                "platfromCode=" + platfromCode +
                ", platfromLogo=" + platfromLogo +
                ", platfromName='" + platfromName + '\'' +
                '}';
    }
}
