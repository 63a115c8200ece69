/*
 * Turns amounts into display strings. The getBitcoinString overloads print up to eight decimals
 * with trailing zeros removed, and the getUSDString overloads print exactly two decimals. Both use
 * Locale.US, so the decimal separator is a dot. The String overloads parse their input first and
 * treat null or "" as zero.
 */
package io.valvodex.www.valvodex.utils;

import java.util.Locale;

public class NumberUtils {

    public static String getBitcoinString(Float coins){
        String buf = String.format(Locale.US, "%.8f", coins);
        // Zeros are stripped only when a fraction is present, so an integer part keeps its zeros.
        // For example, 2.0 becomes "2.00000000", then "2.", then "2", and 0.1f becomes
        // "0.10000000", then "0.1".
        if(buf.indexOf(".") >= 0) {
            buf = buf.replaceAll("0*$", "").replaceAll("\\.$", "");
        }
        return buf.replace(",", ".");
    }

    public static String getBitcoinString(Double coins){
        String buf = String.format(Locale.US, "%.8f", coins);
        if(buf.indexOf(".") >= 0) {
            buf = buf.replaceAll("0*$", "").replaceAll("\\.$", "");
        }
        return buf.replace(",", ".");
    }

    public static String getBitcoinString(String coins){
        if (coins == null || coins.equals("")){
            coins = "0";
        }

        // parseDouble throws NumberFormatException for text that is not a number, such as "abc".
        String buf = String.format(Locale.US, "%.8f", Double.parseDouble(coins));
        if(buf.indexOf(".") >= 0) {
            buf = buf.replaceAll("0*$", "").replaceAll("\\.$", "");
        }
        return buf.replace(",", ".");
    }

    public static String getUSDString(Float coins){
        return String.format(Locale.US, "%.2f", coins).replace(",", ".");
    }

    public static String getUSDString(Double coins){
        return String.format(Locale.US, "%.2f", coins).replace(",", ".");
    }

    public static String getUSDString(String coins){
        if (coins == null || coins.equals("")){
            coins = "0";
        }

        Double num = Double.parseDouble(coins);
        // Rounds to two places, so "3.14159" gives "3.14" and "2.5" gives "2.50".
        return String.format(Locale.US, "%.2f", num).replace(",", ".");
    }

}
