/*
 * Converts density-independent pixels to physical pixels.
 */
package com.test.bo;

public class DisplayUtil {

	public static int dip2px(float dip, float density) {
		// Adding 0.5 before the cast rounds to the nearest integer. For example, 3 dip at density
		// 1.5 gives 4.5, plus 0.5, which is 5.
		return (int) (dip * density + 0.5f);
	}
}
