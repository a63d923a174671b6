package com.cyvolio.youxi.base.attack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.youxi.base.cache.CacheService;
import com.cyvolio.youxi.base.cache.MemcacheCacheService;

import org.junit.Test;

public class AttackTest {

	@Test
	public void ipCounterBlacklistsPastTimes() {
		CacheService cache = new MemcacheCacheService("127.0.0.1:11211");
		// A new IP on every run keeps counts left in the shared cache from earlier runs out of
		// this test.
		String ip = "10.1.1." + System.nanoTime();
		IpCounter counter = new IpCounter(cache, 60000, 3);
		for (int i = 0; i < 3; i++) {
			assertTrue(counter.isValid(ip));
		}
		assertFalse(counter.isValid(ip));
		// The count is kept under the key "IpCounter" plus the IP, never under the bare IP.
		assertTrue(cache.existKey("IpCounter" + ip));
		assertFalse(cache.existKey(ip));
		// Once refused, the IP stays refused on later calls.
		assertFalse(counter.isValid(ip));
	}

	@Test
	public void accessListHoldsListedIpsOnly() {
		IpAccessList list = new IpAccessList("attack-ip.properties");
		assertTrue(list.exist("127.0.0.1"));
		assertFalse(list.exist("127.0.0.2"));
	}
}
