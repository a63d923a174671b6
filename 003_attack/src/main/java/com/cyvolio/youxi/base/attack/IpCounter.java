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

		// The prefix keeps the blacklist key apart from the plain-ip counter key.
		String blackIp = new StringBuilder(String.valueOf(BLACKKEYINDEX)).append(ip).toString();
		// ip 已在黑名单中
		if (cache.existKey(blackIp)) {
			logger.info(new StringBuilder("CacheService,black ip,").append(
					blackIp).toString());
			return false;
		}
		int cur = cache.incr(ip, period);
		// With times 5, the sixth counted request is rejected and blacklists the ip.
		if (cur > times) {
			// 超过次数阈值 列入黑名单
			cache.addOnly(blackIp, "1", period);
			// Dropping the counter makes counting start over once the blacklist entry lapses.
			cache.delete(ip);
			logger.error(new StringBuilder("CacheService,add black ip,").append(
					blackIp).toString());
			return false;
		}
		logger.info(new StringBuilder("CacheService,valid ip,").append(ip)
				.toString());
		return true;
	}
}
