/*
 * Wraps a static IpCounter, backed by a cache client built from config value serverlist.1, so
 * callers can check service-and-IP keys.
 */
package com.cyvolio.youxi.web.common;

import com.cyvolio.youxi.base.attack.IpCounter;
import com.cyvolio.youxi.base.cache.CacheService;
import com.cyvolio.youxi.base.cache.MemcacheCacheService;
import com.cyvolio.youxi.core.config.DynamicConfig;

import org.apache.log4j.Logger;

public class CacheServer {
	protected static Logger logger = Logger.getLogger(CacheServer.class);

	/**
	 * Declared first because static fields initialize in order and localCache reads this.
	 */
	protected static DynamicConfig.Config config = DynamicConfig.getInstance()
			.newConfig("youxi-web-common-config.properties");

	protected static CacheService localCache = new MemcacheCacheService(
			config.getValue("serverlist.1"));

	protected static long period = 60 * 1000;

	protected static int times = 100;

	protected static IpCounter localIpCounter = new IpCounter(localCache,
			period, times);

	public static boolean isValid(final String service, final String ip) {
		// The counter key is service and ip concatenated with no separator.
		return localIpCounter.isValid(service + ip);
	}

	public static String getSvrflag(String gameid) {
		return "11";
	}

}
