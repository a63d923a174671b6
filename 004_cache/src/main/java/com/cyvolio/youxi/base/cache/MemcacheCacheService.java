package com.cyvolio.youxi.base.cache;

import com.danga.MemCached.MemCachedClient;
import com.danga.MemCached.SockIOPool;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class MemcacheCacheService implements CacheService {

	private static AtomicInteger poolCount = new AtomicInteger();

	private MemCachedClient mc = null;

	private SockIOPool pool = null;

	public MemcacheCacheService() {
		this("127.0.0.1:11211");
	}

	public MemcacheCacheService(String serverlist) {
		// A comma-separated host:port list, e.g. "a:11211,b:11211" gives two servers.
		String[] servers = serverlist.split(",");
		// A pool of this service's own, so another service's server list is not ignored and
		// finalize shuts down only this pool.
		String poolName = serverlist + "#" + poolCount.incrementAndGet();
		pool = SockIOPool.getInstance(poolName);

		// set the servers and the weights: every server of the list weighs the same
		Integer[] weights = new Integer[servers.length];
		Arrays.fill(weights, 1);
		pool.setWeights(weights);
		pool.setServers(servers);

		// enable failover
		pool.setFailover(true);

		// set initial connections 10 to server and min of 5 max of 250
		pool.setInitConn(10);
		pool.setMinConn(5);
		pool.setMaxConn(250);

		// set the sleep for the maint thread
		pool.setMaintSleep(30);

		// set some TCP settings
		// disable nagle
		// set the read timeout to 3 secs
		pool.setNagle(false);
		pool.setSocketTO(3000);
		// 1000*60*60*6 = 21,600,000 ms, or six hours.
		pool.setMaxIdle(1000 * 60 * 60 * 6);

		// enable alive checking of connections
		pool.setAliveCheck(true);

		// start the initial pool
		pool.initialize();
		mc = new MemCachedClient(poolName);
	}

	@Override
	public <T> void saveObj(String key, T o, Date expire) {
		// An existing key is replaced and a missing one is added, so this stores the value either
		// way.
		if (getClient().keyExists(key))
			replaceObj(key, o, expire);
		else
			getClient().add(key, o, expire);
	}

	@Override
	public <T> void replaceObj(String key, T o, Date expire) {
		getClient().replace(key, o, expire);
	}

	@Override
	public void delete(String key) {
		getClient().delete(key);
	}

	@Override
	public <T> void addOnly(String key, T o, long millis) {
		if (!getClient().keyExists(key)) {
			final Date expire = new Date();
			expire.setTime(expire.getTime() + millis);
			getClient().add(key, o, expire);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getObj(String key, Class<T> clazz) {
		final Object o = getClient().get(key);
		if (o == null)
			return null;
		// clazz is never checked, so a stored value of another type fails only where the caller
		// assigns the result.
		return (T) o;
	}

	@Override
	public <T> int incr(String key, Date expire) {
		if (getClient().keyExists(key)) {
			// The client's long result is narrowed to int, so values past Integer.MAX_VALUE wrap.
			// It is -1 when the key expired after the check; the key then starts again at 1.
			long count = getClient().incr(key);
			if (count < 0 && getClient().add(key, "1", expire)) return 1;
			return (int) count;
		} else {
			// The counter is stored as the text "1" because memcached increments decimal-digit
			// values. The first call returns 1 without reading the value back; when another caller
			// added the key first, this call increments it instead.
			if (!getClient().add(key, "1", expire)) return (int) getClient().incr(key);
			return 1;
		}
	}

	@Override
	public boolean existKey(String key) {
		return getClient().keyExists(key);
	}

	/**
	 * 如果已存在key，则返回当前值+1，如果不存在key，则设置key为1，有效期为millis的毫秒数
	 * @param key
	 * @param millis - 有效期 ，毫秒数
	 * @return
	 */
	@Override
	public <T> int incr(String key, long millis) {
		// The relative span becomes an absolute time. For example, now plus 60000 expires one
		// minute after the call.
		return incr(key, new Date(System.currentTimeMillis() + millis));
	}
	
	
	private MemCachedClient getClient() {
		return mc;
	}

	protected void finalize() {
		if (pool != null) pool.shutDown();
	}
}
