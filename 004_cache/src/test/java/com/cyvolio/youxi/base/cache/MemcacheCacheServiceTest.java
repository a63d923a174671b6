/*
 * Checks storing, replacing, add-only writes, deletion and counters on a live cache.
 */
package com.cyvolio.youxi.base.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

/**
 * Runs on the real memcached at 127.0.0.1:11211.
 */
public class MemcacheCacheServiceTest {

	private CacheService cache = new MemcacheCacheService("127.0.0.1:11211");

	/**
	 * A new key for each test instance keeps values left in the cache by earlier runs from leaking
	 * into the asserts.
	 */
	private String key = "cache-test-" + System.nanoTime();

	private Date inAMinute() {
		return new Date(System.currentTimeMillis() + 60000);
	}

	@Test
	public void storesReplacesAndDeletes() {
		cache.saveObj(key, "one", inAMinute());
		assertEquals("one", cache.getObj(key, String.class));
		cache.saveObj(key, "two", inAMinute());
		assertEquals("two", cache.getObj(key, String.class));
		cache.replaceObj(key, "three", inAMinute());
		assertEquals("three", cache.getObj(key, String.class));
		// addOnly leaves an existing key untouched, so the value stays "three".
		cache.addOnly(key, "four", 60000);
		assertEquals("three", cache.getObj(key, String.class));
		assertTrue(cache.existKey(key));
		cache.delete(key);
		assertFalse(cache.existKey(key));
		assertNull(cache.getObj(key, String.class));
		// Once the key is deleted, addOnly does store.
		cache.addOnly(key, "five", 60000);
		assertEquals("five", cache.getObj(key, String.class));
	}

	@Test
	public void countsFromOne() {
		// A counter that doesn't exist yet starts at 1, whether the expiry is given as a Date or
		// as a number.
		assertEquals(1, cache.incr(key + "d", inAMinute()));
		assertEquals(2, cache.incr(key + "d", inAMinute()));
		assertEquals(1, cache.incr(key + "m", 60000));
		assertEquals(2, cache.incr(key + "m", 60000));
		assertEquals(3, cache.incr(key + "m", 60000));
	}
}
