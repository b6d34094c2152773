package com.mividex.playpoly.uilts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Only a real mobile number lets the bank-card screens request an SMS code; balance rows show a card's last four digits.
 */
public class RegexUtilTest {

    @Test
    public void mobileNumbers() {
        assertTrue(RegexUtil.isMobileNO("13812345678"));
        assertFalse(RegexUtil.isMobileNO("12345678901"));
        assertFalse(RegexUtil.isMobileNO("1381234567"));
        assertFalse(RegexUtil.isMobileNO("1381234567a"));
    }

    @Test
    public void cardTail() {
        assertEquals("0123", RegexUtil.cardIdFore("6222021234567890123"));
    }
}
