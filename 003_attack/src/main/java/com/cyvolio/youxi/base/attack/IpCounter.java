/*
 * Rate-limits IPs through a shared cache: each call counts the IP within a period, and once the
 * count exceeds the threshold the IP is blacklisted for one period.
 */
package com.cyvolio.youxi.base.attack;

import com.cyvolio.youxi.base.cache.CacheService;

import org.apache.log4j.Logger;

public class IpCounter {
	protected static Logger logger = Logger.getLogger(IpCounter.class);
	protected static String BLACKKEYINDEX = "IpCounter";

	private CacheService cache = null;

	private long period = 0;
	private int times = 0;

	public IpCounter(CacheService cache, long period, int times) {
		this.cache = cache;
		this.period = period;
		this.times = times;
	}

	public boolean isValid(String ip) {

		String blackIp = BLACKKEYINDEX + ip;
		// ip 已在黑名单中
		if (cache.existKey(blackIp)) {
			logger.info("CacheService,black ip," + blackIp);
			return false;
		}
		int cur = cache.incr(ip, period);
		// With times 5, the sixth call in a period trips this.
		if (cur > times) {
			// 超过次数阈值 列入黑名单
			cache.addOnly(blackIp, "1", period);
			// Dropping the counter lets counting restart after the block expires.
			cache.delete(ip);
			logger.error("CacheService,add black ip," + blackIp);
			return false;
		}
		logger.info("CacheService,valid ip," + ip);
		return true;
	}
}
