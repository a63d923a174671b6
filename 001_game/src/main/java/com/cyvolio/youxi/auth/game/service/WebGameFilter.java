/*
 * Answers per-game filter questions and looks up login server hosts, ports and sign keys from a
 * dynamically loaded properties file, through one shared instance built at class load.
 */
package com.cyvolio.youxi.auth.game.service;

import com.cyvolio.youxi.core.config.DynamicConfig;

import org.apache.log4j.Logger;

public class WebGameFilter {
	protected static Logger logger = Logger.getLogger(WebGameFilter.class);
	private static String ConfigName = "web-game-filter.properties";
	/**
	 * Must stay below ConfigName: static fields initialise in textual order, so moving it up would
	 * build the config from a null file name.
	 */
	public static WebGameFilter  instance = new WebGameFilter(ConfigName);
	
	private DynamicConfig.Config config = null;
		
	public WebGameFilter(String fileName){
		config = DynamicConfig.getInstance().newConfig(fileName);
	}
	
	/**
	 * 全局开关为 "1" 或游戏在 filter 列表中时返回 true
	 */
	public boolean filter(String gameid){
		if("1".equals(config.getValue("filter")) || config.exist("filter", gameid)) return true;
		else return false;
	}
	
	
	
	public boolean filterGameid(String gameid) {
		// True only when the value under "filter.<gameid>" equals the gameid itself; a null gameid
		// throws NullPointerException.
		return gameid.equals(config.getValue("filter." + gameid));
	}
	
	public boolean filterPwd(String gameid){
		return config.exist("filter.pwd", gameid);
	}
	
	/**
	 * The gameid argument is ignored; the host and port depend only on svrflag.
	 */
	public String getHost(String svrflag, String gameid) {
		return config.getValue("server.login.host." + svrflag);
	}

	public int getPort(String svrflag, String gameid) {
		// A missing or non-numeric value makes Integer.valueOf throw NumberFormatException.
		return Integer.valueOf(config.getValue("server.login.port." + svrflag));
	}
	
	public String getHostPwd(String svrflag, String gameid) {
		return config.getValue("server.login.pwd.host." + svrflag);
	}

	public int getPortPwd(String svrflag, String gameid) {
		return Integer.valueOf(config.getValue("server.login.pwd.port." + svrflag));
	}
	
	public String getSignkey(String gameid) {
		return config.getValue("signkey." + gameid);
	}
}
