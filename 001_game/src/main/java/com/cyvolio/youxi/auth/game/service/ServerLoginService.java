/*
 * Checks a player's server login against a remote service and maps the reply into a
 * ServerLoginResp. The one-argument verify fetches the game's keys from WebGameKey and hands them
 * to the three-argument verify. That overload builds a ServerLoginProxy for the request's host and
 * port, calls serverLogin, and copies the reply's property map into the response. verifyLY takes
 * the same steps but returns the proxy's string reply unchanged, and both log the call and wrap
 * any failure in AuthGameProcessException.
 */
package com.cyvolio.youxi.auth.game.service;

import com.cyvolio.authserver.client.ServerLoginProxy;
import com.cyvolio.authserver.client.ServerLoginReturnMsg;
import com.cyvolio.youxi.auth.game.entry.ServerLoginReq;
import com.cyvolio.youxi.auth.game.entry.ServerLoginResp;
import com.cyvolio.youxi.auth.game.exception.AuthGameParameterException;
import com.cyvolio.youxi.auth.game.exception.AuthGameProcessException;
import com.cyvolio.youxi.auth.game.exception.AuthGameVerifyException;
import com.cyvolio.youxi.core.util.GameIdConverter;

import org.apache.log4j.Logger;

public class ServerLoginService {
	protected static Logger logger = Logger.getLogger(ServerLoginService.class);
	
	/**
	 * Validity is checked before the key lookup, so a bad request never reaches the key cache; a
	 * gameid with no configured keys yields null keys, which the overload below rejects as
	 * AuthGameParameterException.
	 */
	public static ServerLoginResp verify(ServerLoginReq req) 
			throws AuthGameParameterException, AuthGameProcessException, AuthGameVerifyException {
		if(!req.isValid()) throw new AuthGameParameterException();
		byte[] publicKey = WebGameKey.instance.getPublicKey(req.getGameid());
		byte[] privateKey = WebGameKey.instance.getPrivateKey(req.getGameid());
		return verify(req, publicKey, privateKey);
	}
	
	public static ServerLoginResp verify(ServerLoginReq req, byte[] publicKey, byte[] privateKey) 
			throws AuthGameParameterException, AuthGameProcessException, AuthGameVerifyException {
		if(!req.isValid()||publicKey==null||privateKey==null) throw new AuthGameParameterException();		
		// Every exception raised inside this block, including the AuthGameVerifyException for a
		// null reply, reaches the caller as AuthGameProcessException.
		try {
			// The proxy gets the gameid as converted by GameIdConverter, while the unconverted
			// gameid is what gets logged.
			ServerLoginProxy proxy = new ServerLoginProxy(GameIdConverter.toServerGameid(req.getGameid()),publicKey,req.getHost(),req.getPort(),privateKey);
			ServerLoginReturnMsg rtn = proxy.serverLogin(req.getSign(),req.getUsername(),req.getPassword(),req.getServerid(),req.getPeerid(),req.getIp(),req.getClientid());
			if(rtn==null) throw new AuthGameVerifyException("Null ServerLoginReturnMsg");
			
			ServerLoginResp resp = new ServerLoginResp();
			resp.setReturnCode(rtn.getReturnCode());
			// Properties are copied only when the return code is "0000"; for any other code
			// customerId is never set here. A missing customerId makes trim throw, which ends as
			// AuthGameProcessException.
			if("0000".equals(rtn.getReturnCode())){						
				resp.setCustomerId(((String)rtn.getPropertyMap().get("customerId")).trim());
				resp.setAdultFalg((String)rtn.getPropertyMap().get("adultFalg"));
				resp.setMibaokaFlag((String)rtn.getPropertyMap().get("mibaokaFlag"));
				resp.setGameVip((String)rtn.getPropertyMap().get("gameVip"));
				resp.setGameVipEndDate((String)rtn.getPropertyMap().get("gameVipEndDate"));
				resp.setFcmTime((String)rtn.getPropertyMap().get("fcmTime"));
				resp.setXunleiVip((String)rtn.getPropertyMap().get("xunleiVip"));
				resp.setXunleiLevel((String)rtn.getPropertyMap().get("xunleiLevel"));
				
				resp.setSexFalg((String)rtn.getPropertyMap().get("sexFalg"));
				resp.setPickUp((String)rtn.getPropertyMap().get("pickUp"));
				resp.setExperience((String)rtn.getPropertyMap().get("experience"));
				resp.setBarPrivilege((String)rtn.getPropertyMap().get("barPrivilege"));
				
			}
						
			// Writes one comma-separated line per call: return code, username, gameid, serverid,
			// ip, customerId.
			logger.info(new StringBuilder("ServerLoginService,")
					.append(rtn.getReturnCode()).append(",")
					.append(req.getUsername()).append(",")
					.append(req.getGameid()).append(",")
					.append(req.getServerid()).append(",")
					.append(req.getIp()).append(",")
					.append(resp.getCustomerId()).toString()
					);			
			
			return resp;
		} catch (Exception e) {
			throw new AuthGameProcessException("serverLogin",e);
		}
	}
	
	public static String verifyLY(ServerLoginReq req, byte[] publicKey, byte[] privateKey) 
			throws AuthGameParameterException, AuthGameProcessException, AuthGameVerifyException {
		if(!req.isValid()||publicKey==null||privateKey==null) throw new AuthGameParameterException();	
		
		try {
			ServerLoginProxy proxy = new ServerLoginProxy(GameIdConverter.toServerGameid(req.getGameid()),publicKey,req.getHost(),req.getPort(),privateKey);
			// The reply is a plain string passed back unparsed, so no return code check or
			// property mapping happens here.
			String rtn = proxy.serverLYLogin(req.getSign(),req.getUsername(),req.getPassword(),req.getServerid(),req.getPeerid(),req.getIp(),req.getClientid());
			if(rtn==null) throw new AuthGameVerifyException("Null ServerLoginReturnMsg");
			
			logger.info(new StringBuilder("server login,verifyLY,")					
					.append(req.getUsername()).append(",")
					.append(req.getGameid()).append(",")
					.append(req.getServerid()).append(",")
					.append(req.getIp()).toString()
					);
			return rtn;
		} catch (Exception e) {
			throw new AuthGameProcessException("serverLogin,verifyLY",e);
		}
		
	}
		
}
