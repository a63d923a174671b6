/*
 * Turns per-game key strings from a properties file into byte arrays cached under
 * "<gameid>_privateKey" or "<gameid>_publicKey". Both getters read the config first, so a key
 * whose value is emptied stops being returned although its bytes stay cached.
 */
package com.cyvolio.youxi.auth.game.service;

import com.cyvolio.youxi.core.config.DynamicConfig;
import com.cyvolio.youxi.core.util.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class WebGameKey {
	protected static Logger logger = Logger.getLogger(WebGameKey.class);
	/**
	 * Static cache shared by every instance and by concurrent logins. Once a key is parsed, later
	 * changes to its config value are not picked up.
	 */
	private static Map<String,byte[]> keyMap = new ConcurrentHashMap<String,byte[]>(256);

	private static String ConfigName = "web-game-key.properties";
	/**
	 * Declared after keyMap and ConfigName because static fields initialise in textual order;
	 * placed earlier, the constructor would see a null file name.
	 */
	public static WebGameKey  instance = new WebGameKey(ConfigName);
	
	
	private DynamicConfig.Config config = null;
	public WebGameKey(String fileName){
		config = DynamicConfig.getInstance().newConfig(fileName);
	}
	
	public byte[] getPrivateKey(String gameid) {
		String key = gameid + "_privateKey";
		String keyValue =  config.getValue(key);
		if(StringUtils.isEmpty(keyValue)) return null;
		
		// 配置值为逗号分隔的字节列表，解析后缓存
		byte[] keyByte = keyMap.get(key);
		if(keyByte == null) {
			// For example "12,-5,127" becomes {12, -5, 127}; a part outside -128..127 or with
			// spaces makes Byte.parseByte throw NumberFormatException, and nothing is cached.
			String[] keyArr = keyValue.split(",");
			keyByte = new byte[keyArr.length];
			for(int i=0;i<keyArr.length;i++) keyByte[i] = Byte.parseByte(keyArr[i]);
			// Callers get the cached array itself, not a copy; two first calls racing here may
			// both parse, and the later put wins.
			keyMap.put(key, keyByte);
			return keyByte;
		} else {
			return keyByte;
		}
	}

	public byte[] getPublicKey(String gameid) {
		String key = gameid + "_publicKey";
		String keyValue =  config.getValue(key);
		if(StringUtils.isEmpty(keyValue)) return null;
		
		byte[] keyByte = keyMap.get(key);
		if(keyByte == null) {
			String[] keyArr = keyValue.split(",");
			keyByte = new byte[keyArr.length];
			for(int i=0;i<keyArr.length;i++) keyByte[i] = Byte.parseByte(keyArr[i]);
			keyMap.put(key, keyByte);
			return keyByte;
		} else {
			return keyByte;
		}
	}
}
