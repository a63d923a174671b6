/*
 * Verifies a game login against a login server chosen by svrflag and gameid, then builds a signed
 * redirect URL for the game server. The one-argument verify looks up the game's key pair and
 * delegates to the three-argument form. That form filters by gameid, validates the request, and
 * calls ServerLoginService.verify. It returns a failure result rather than throwing when the
 * server rejects the login.
 */
package com.cyvolio.youxi.auth.game.service;

import com.cyvolio.youxi.auth.game.entry.GameLoginReq;
import com.cyvolio.youxi.auth.game.entry.GameLoginResp;
import com.cyvolio.youxi.auth.game.entry.ServerLoginReq;
import com.cyvolio.youxi.auth.game.entry.ServerLoginResp;
import com.cyvolio.youxi.auth.game.exception.AuthGameParameterException;
import com.cyvolio.youxi.auth.game.exception.AuthGameProcessException;
import com.cyvolio.youxi.auth.game.exception.AuthGameVerifyException;
import com.cyvolio.youxi.core.util.DatetimeUtils;
import com.cyvolio.youxi.core.util.ResultCode;
import com.cyvolio.youxi.core.util.StringUtils;

import org.apache.log4j.Logger;

public class GameLogin000066 implements GameLoginService {

	protected static Logger logger = Logger.getLogger(GameLogin000066.class);

	public GameLoginResp verify(GameLoginReq req)
										throws AuthGameParameterException, 
												AuthGameProcessException, 
												AuthGameVerifyException {

		// Missing keys come back as null here and are rejected by the parameter check in the
		// overload.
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
		
		// A null return means this gameid belongs to another GameLoginService, not that the login
		// failed.
		if (!WebGameFilter.instance.filterGameid(req.getGameid())) {
			logger.debug("GameLogin000066,filter gameid," + req.getGameid());
			return null;
		}
		
		if (!req.isValid() || publicKey == null || privateKey == null) {
			throw new AuthGameParameterException();			
		}
		
		GameLoginResp resp = new GameLoginResp();
		
		ServerLoginReq serverLoginReq = new ServerLoginReq();
		serverLoginReq.setGameid(req.getGameid());
		serverLoginReq.setUsername(req.getUsername());
		serverLoginReq.setPassword(req.getPassword());
		serverLoginReq.setServerid(req.getServerid());
		serverLoginReq.setSign(req.getSign());
		serverLoginReq.setHost(WebGameFilter.instance.getHost(req.getSvrflag(), req.getGameid()));
		serverLoginReq.setPort(WebGameFilter.instance.getPort(req.getSvrflag(), req.getGameid()));
		
		ServerLoginResp serverLoginResp = ServerLoginService.verify(serverLoginReq, publicKey, privateKey);
		
		// A rejected login is reported through the result code, with no exception, so the caller
		// still gets a non-null response without a URL.
		if (!serverLoginResp.succ()) {
			resp.setResult(ResultCode.AuthGameFail.getResult());
			logger.error("GameLogin000066,fail server login," + serverLoginResp.getReturnCode() + "," + req.getUsername() + "," + req.getServerid() + "," + req.getIp());
			return resp;
		}
			
		// Parameters are appended after a literal '?', so serverurl is used as a bare base path.
		StringBuilder url = new StringBuilder();
		url.append(req.getServerurl());
		url.append("?user_id=").append(serverLoginResp.getCustomerId());
		url.append("&server_id=").append(req.getServerid());
		String cm_flag = "y";
		url.append("&cm_flag=").append(cm_flag);
		String timestamp = DatetimeUtils.now();				
		url.append("&timestamp=").append(timestamp);				
		// The sign input is the game's sign key followed by each parameter name and value in
		// alphabetical name order (cm_flag, server_id, timestamp, user_id), all with no
		// separators. For example, with key K, server 7, timestamp T and user U it hashes
		// "Kcm_flagyserver_id7timestampTuser_idU". The same timestamp string must appear in both
		// the URL and this input.
		String sign = StringUtils.encodeMD5(WebGameFilter.instance.getSignkey(req.getGameid())
											+ "cm_flag" + cm_flag
											+ "server_id" + req.getServerid()
											+ "timestamp" + timestamp
											+ "user_id" + serverLoginResp.getCustomerId());
		// The hex digest is sent in upper case.
		url.append("&sign=").append(sign.toUpperCase());		

		resp.setResult(ResultCode.AuthGameSucc.getResult());
		resp.setUrl(url.toString());		
		
		logger.info("GameLogin000066,succ,"
				+ req.getUsername() + "," 
				+ req.getGameid() + "," 
				+ req.getServerid() + ","
				+ req.getIp() + ","
				+ resp.getUrl());
		
		return resp;
	}

}
