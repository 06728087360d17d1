/*
 * Rounds a double to two decimals as a number, or formats it with one decimal as text.
 */
package com.belrador.attractinvestmentnote.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DoubleUtils {

	/**
	 * 四舍五入double类型保留两位小数
	 * 
	 * @return
	 */
	public static double pointtwo(double orderpoundage) {
		// The BigDecimal holds the double's exact binary value, so 2.675 (stored as 2.67499…)
		// rounds to 2.67.
		BigDecimal bigDecimal = new BigDecimal(orderpoundage);
		double f1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		return f1;
	}

	/**
	 * double类型保留一位小数
	 * 
	 * @return
	 */
	public static String pointone(double orderpoundage) {
		// DecimalFormat rounds half-even by default, so 3.25 gives "3.2"; the decimal separator
		// follows the default locale.
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		return decimalFormat.format(orderpoundage);
	}
}
