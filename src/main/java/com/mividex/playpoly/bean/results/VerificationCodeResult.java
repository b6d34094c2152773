/*
 * Carries a single SMS verification code string through a plain getter and setter.
 */
package com.mividex.playpoly.bean.results;

/**
 * <p/>短信验证码
 */
public class VerificationCodeResult {

    private String identifyingCode;

    public String getIdentifyingCode() {
        return identifyingCode;
    }

    public void setIdentifyingCode(String identifyingCode) {
        this.identifyingCode = identifyingCode;
    }
}
