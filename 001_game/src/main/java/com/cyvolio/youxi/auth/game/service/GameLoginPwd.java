/*
 * Verifies a password login through ServerLoginService.verifyLY and parses its comma-separated
 * reply into a result code and login URL. The one-argument verify looks up the game's keys and
 * delegates to the overload. The overload filters the gameid with filterPwd, validates the
 * request, and routes to the host and port chosen for password logins, passing clientid along as
 * well. An empty reply throws, while a non-success code returns an AuthGameFail response.
 */
package com.cyvolio.youxi.auth.game.service;

import com.cyvolio.youxi.auth.game.entry.GameLoginReq;
import com.cyvolio.youxi.auth.game.entry.GameLoginResp;
import com.cyvolio.youxi.auth.game.entry.ServerLoginReq;
import com.cyvolio.youxi.auth.game.exception.AuthGameParameterException;
import com.cyvolio.youxi.auth.game.exception.AuthGameProcessException;
import com.cyvolio.youxi.auth.game.exception.AuthGameVerifyException;
import com.cyvolio.youxi.core.util.ResultCode;
import com.cyvolio.youxi.core.util.StringUtils;

import org.apache.log4j.Logger;

public class GameLoginPwd implements GameLoginService {
	
	protected static Logger logger = Logger.getLogger(GameLoginPwd.class);

	public GameLoginResp verify(GameLoginReq req)
										throws AuthGameParameterException, 
												AuthGameProcessException, 
												AuthGameVerifyException {
		byte[] publicKey = WebGameKey.instance.getPublicKey(req.getGameid());
		byte[] privateKey = WebGameKey.instance.getPrivateKey(req.getGameid());
		return verify(req, publicKey, privateKey);
	}

	public GameLoginResp verify(GameLoginReq req,
									byte[] publicKey, 
									byte[] privateKey)
								throws AuthGameParameterException,
										AuthGameProcessException, 
										AuthGameVerifyException {
	
		// A null return means another GameLoginService handles this gameid.
		if (!WebGameFilter.instance.filterPwd(req.getGameid())) {
			logger.debug("GameLoginPwd,filter gameid," + req.getGameid());
			return null;
		}
		
		if (!req.isValid() || publicKey == null || privateKey == null) {
			throw new AuthGameParameterException();	
		}
		
		ServerLoginReq serverLoginReq = new ServerLoginReq();
		serverLoginReq.setGameid(req.getGameid());
		serverLoginReq.setUsername(req.getUsername());
		serverLoginReq.setPassword(req.getPassword());
		serverLoginReq.setServerid(req.getServerid());
		serverLoginReq.setSign(req.getSign());
		// Password logins use their own host and port lookup, separate from the getHost/getPort
		// pair used by GameLogin000066.
		serverLoginReq.setHost(WebGameFilter.instance.getHostPwd(req.getSvrflag(), req.getGameid()));
		serverLoginReq.setPort(WebGameFilter.instance.getPortPwd(req.getSvrflag(), req.getGameid()));
		serverLoginReq.setClientid(req.getClientid());
		
		String postrtn = ServerLoginService.verifyLY(serverLoginReq, publicKey, privateKey);
			
		// Only an empty or null reply throws; any non-empty reply is parsed below.
		if (StringUtils.isEmpty(postrtn)) {
			logger.error("GameLoginPwd,empty result,"
					+ req.getUsername() + "," 
					+ req.getGameid() + "," 
					+ req.getServerid() + ","
					+ req.getIp());
			throw new AuthGameVerifyException(postrtn);
		}
		
		GameLoginResp resp = new GameLoginResp();
		// The return code is the text between the first '=' and the first ','. The URL is
		// everything after the last "loginUrl=". For example, "a=0000,loginUrl=xyz" gives "0000"
		// and "xyz".
		String returnCode = postrtn.substring(postrtn.indexOf('=') + 1,
				postrtn.indexOf(','));
		String loginUrl = postrtn.substring(postrtn.lastIndexOf("loginUrl=") + 9);
		// The URL is parsed in every case but is only set on the response when the code is "0000".
		if ("0000".equals(returnCode)) {
			resp.setResult(ResultCode.AuthGameSucc.getResult());
			resp.setUrl(loginUrl);
			
			logger.info("GameLoginPwd,succ,"
					+ req.getUsername() + "," 
					+ req.getGameid() + "," 
					+ req.getServerid() + ","
					+ req.getIp() + ","
					+ resp.getUrl());
		} else {
			resp.setResult(ResultCode.AuthGameFail.getResult());
			
			logger.error("GameLoginPwd,fail return code,"
					+ req.getUsername() + "," 
					+ req.getGameid() + "," 
					+ req.getServerid() + ","
					+ req.getIp() + ","
					+ postrtn);
		}
					
		return resp;
	}
}
