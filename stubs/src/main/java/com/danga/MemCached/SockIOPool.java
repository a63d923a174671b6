package com.danga.MemCached;

/**
 * Replacement for the old memcached client's connection pool, which is not served any more. It hands
 * each call on to the served com.whalin.MemCached.SockIOPool of the same name and members, so the
 * pool talks to a real memcached. Only the members that MemcacheCacheService calls are here.
 */
public class SockIOPool {

	private com.whalin.MemCached.SockIOPool pool;

	private SockIOPool(com.whalin.MemCached.SockIOPool pool) {
		this.pool = pool;
	}

	public static SockIOPool getInstance(String poolName) {
		return new SockIOPool(com.whalin.MemCached.SockIOPool.getInstance(poolName));
	}

	public void setWeights(Integer[] weights) {
		pool.setWeights(weights);
	}

	public void setServers(String[] servers) {
		pool.setServers(servers);
	}

	public void setFailover(boolean failover) {
		pool.setFailover(failover);
	}

	public void setInitConn(int initConn) {
		pool.setInitConn(initConn);
	}

	public void setMinConn(int minConn) {
		pool.setMinConn(minConn);
	}

	public void setMaxConn(int maxConn) {
		pool.setMaxConn(maxConn);
	}

	public void setMaintSleep(long maintSleep) {
		pool.setMaintSleep(maintSleep);
	}

	public void setNagle(boolean nagle) {
		pool.setNagle(nagle);
	}

	public void setSocketTO(int socketTO) {
		pool.setSocketTO(socketTO);
	}

	public void setMaxIdle(int maxIdle) {
		pool.setMaxIdle(maxIdle);
	}

	public void setAliveCheck(boolean aliveCheck) {
		pool.setAliveCheck(aliveCheck);
	}

	public void initialize() {
		pool.initialize();
	}

	public void shutDown() {
		pool.shutDown();
	}
}
