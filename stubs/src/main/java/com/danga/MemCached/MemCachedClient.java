package com.danga.MemCached;

import java.util.Date;

/**
 * Replacement for the old memcached client, which is not served any more. It hands each call on to
 * the served com.whalin.MemCached.MemCachedClient of the same members, on the named pool that
 * SockIOPool.getInstance(poolName) sets up. Only the members that MemcacheCacheService calls are here.
 */
public class MemCachedClient {

	private com.whalin.MemCached.MemCachedClient client;

	public MemCachedClient(String poolName) {
		client = new com.whalin.MemCached.MemCachedClient(poolName);
	}

	public boolean keyExists(String key) {
		return client.keyExists(key);
	}

	public boolean add(String key, Object value, Date expiry) {
		return client.add(key, value, expiry);
	}

	public boolean replace(String key, Object value, Date expiry) {
		return client.replace(key, value, expiry);
	}

	public boolean delete(String key) {
		return client.delete(key);
	}

	public Object get(String key) {
		return client.get(key);
	}

	public long incr(String key) {
		return client.incr(key);
	}
}
