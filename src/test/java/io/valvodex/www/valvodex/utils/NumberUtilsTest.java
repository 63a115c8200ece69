/*
 * Checks that token amounts from double, float or String drop trailing zeros, with 0.123456789
 * rounding to eight decimals. It also checks that USD amounts keep two decimals and that empty or
 * null text formats as zero.
 */
package io.valvodex.www.valvodex.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The number formats of the dashboard and the wallet.
 */
public class NumberUtilsTest {

    @Test
    public void tokenAmountsDropTrailingZerosAndUsdKeepsTwoDecimals() {
        assertEquals("1.5", NumberUtils.getBitcoinString(1.5));
        assertEquals("2", NumberUtils.getBitcoinString(2.0f));
        assertEquals("0.12345679", NumberUtils.getBitcoinString("0.123456789"));
        assertEquals("0", NumberUtils.getBitcoinString(""));
        assertEquals("2.00", NumberUtils.getUSDString(2.0));
        assertEquals("1234.57", NumberUtils.getUSDString(1234.567f));
        assertEquals("0.00", NumberUtils.getUSDString((String) null));
    }
}
