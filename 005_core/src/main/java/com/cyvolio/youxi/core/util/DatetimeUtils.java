/*
 * Returns the current local time as 14 digits with no separators. A new SimpleDateFormat is made
 * on each call because that class keeps state while formatting and can't be shared across threads.
 */
package com.cyvolio.youxi.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatetimeUtils {

	/**
	 * 当前时间，格式 yyyyMMddHHmmss
	 */
	public static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
