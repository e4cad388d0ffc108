/*
 * Formats counts for display: below 10000 as plain digits, otherwise in units of 10000 with two
 * decimals and the 万 suffix, so 12345 becomes "1.23万".
 */
package com.telrotra.common.util;

import java.text.DecimalFormat;

public class CountFormatter {

	public static String formatCount(long count) {        
        if (count < 10000) {
            return count +"";
        }    		
		
		DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format((double) count / 10000) + "万";
	}
	
}
