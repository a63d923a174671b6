/*
 * Runs a game login through up to three GameLoginService implementations in a fixed order and
 * returns the first non-null response. The one-argument verify fetches the game's keys from
 * WebGameKey and passes them on without a null check, so each service sees whatever the lookup
 * returned.
 */
package com.cyvolio.youxi.auth.game.service;

import com.cyvolio.youxi.auth.game.entry.GameLoginReq;
import com.cyvolio.youxi.auth.game.entry.GameLoginResp;
import com.cyvolio.youxi.auth.game.exception.AuthGameParameterException;
import com.cyvolio.youxi.auth.game.exception.AuthGameProcessException;
import com.cyvolio.youxi.auth.game.exception.AuthGameVerifyException;

import org.apache.log4j.Logger;

/**
 * 证书登录服务
 */
public class WebGameLicense {
	protected static Logger logger = Logger.getLogger(WebGameLicense.class);

	public final static String PwdSign="0000";
	public final static String UseridSign="0002";
	public final static String AdvidSign="0005";
	public final static String TouristSign="1004";
	
	/**
	 * Created once at class load and shared by every call.
	 */
	protected static GameLoginService copartner = new GameLoginCopartner();
	protected static GameLoginService pwd = new GameLoginPwd();
	protected static GameLoginService huapi2 = new GameLogin000066();

	/**
	 * 证书登录，
	 */
	public static GameLoginResp verify(GameLoginReq req) 
		throws AuthGameParameterException, AuthGameProcessException, AuthGameVerifyException {
		return verify(req,
				       WebGameKey.instance.getPublicKey(req.getGameid()),
				       WebGameKey.instance.getPrivateKey(req.getGameid()));
	}

	public static GameLoginResp verify(GameLoginReq req,byte[] publicKey,byte[] privateKey) 
		throws AuthGameParameterException, AuthGameProcessException, AuthGameVerifyException {
		
		// 依次尝试各登录服务，返回第一个非空结果
		GameLoginResp resp = huapi2.verify(req, publicKey, privateKey);
		if(resp!=null) return resp;
		
		resp = pwd.verify(req, publicKey, privateKey);
		if(resp!=null) return resp;
		

		// The last service's result is returned as is, so the caller gets null when all three
		// return null.
		resp = copartner.verify(req, publicKey, privateKey);
		return resp;
	}

}
