package com.cyvolio.youxi.base.cache;

import java.util.Date;

/**
 * Keys are strings. Expiry is given either as an absolute Date or as a millisecond span counted
 * from the call. The two incr overloads differ only in that.
 */
public interface CacheService {

	/**
	 * 保存对象到缓存
	 * @param key
	 * @param o
	 * @param expire
	 */
	 <T> void saveObj(String key, T o,Date expire);
	 
	 /**
		 * 如果存在则覆盖对象到缓存
		 * @param key
		 * @param o
		 * @param expire
		 */
	 <T> void replaceObj(String key, T o,Date expire);
	 
	 /**
	  * 删除对象
	  * @param key
	  */
	 void delete(String key);
	 /**
	 * 如果存在则不保存对象到缓存
	 * @param key
	 * @param o
	 * @param millis
	 *            ：单位毫秒
	 */
	<T> void addOnly(String key, T o,long millis);
	 /**
	 * 加载对象
	 * @param key
	 * @param clazz
	 * @return
	 */
	<T> T getObj(String key, Class<T> clazz);

	/**
	 * 对象加一，不存在则添加对象
	 * 
	 * @param key
	 * @param expire
	 *            ：过期时间
	 * @return 返回对象的加后的值。
	 */
	<T> int incr(String key, Date expire);

	/**
	 * key是否存在
	 * 
	 * @param key
	 * @return
	 */
	boolean existKey(String key);
	
	
	<T> int incr(String key, long millis);
}
