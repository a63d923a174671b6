/*
 * Wraps the user proxy's login and user-existence calls for the auth layer. Each static method
 * first checks its input and throws AuthUserParameterException before any proxy call. It then
 * calls the UserProxy singleton, turning a null result into AuthUserVerifyException and an
 * IOException into AuthUserProcessException. A non-null result is copied into a response whose
 * detail fields are filled only when the code is 1. Failed checks are returned, not thrown, so
 * callers must read the code.
 */
package com.cyvolio.youxi.auth.user.service;

import com.cyvolio.iface.proxy.user3.UserProxy;
import com.cyvolio.iface.proxy.user3.result.ExistUserResult;
import com.cyvolio.iface.proxy.user3.result.LoginResult;
import com.cyvolio.youxi.auth.user.entry.UserExistResp;
import com.cyvolio.youxi.auth.user.entry.UserLoginReq;
import com.cyvolio.youxi.auth.user.entry.UserLoginResp;
import com.cyvolio.youxi.auth.user.exception.AuthUserParameterException;
import com.cyvolio.youxi.auth.user.exception.AuthUserProcessException;
import com.cyvolio.youxi.auth.user.exception.AuthUserVerifyException;
import com.cyvolio.youxi.core.util.StringUtils;

import java.io.IOException;

import org.apache.log4j.Logger;

public class UserLoginService {

	/**
	 * Shared by all three methods; each writes an error line on a failed code and an info line for
	 * every non-null result.
	 */
	protected static Logger logger = Logger.getLogger(UserLoginService.class);
	/**
	 * Sends the username, password, game id and all five request flags to UserProxy.login.
	 * Example: a result of 2 gives back a response holding 2 and the proxy's error text with
	 * userid still null, and the method returns normally.
	 */
	public static UserLoginResp loginByPwd(UserLoginReq req) throws AuthUserParameterException, AuthUserProcessException, AuthUserVerifyException{
		if(!req.isValidByPwd()){
			throw new AuthUserParameterException("loginByPwd");
		}
		try {
			LoginResult loginResult = UserProxy.getInstance().login(req.getUsername(), req.getPassword(), req.getGameid(), req.isAdult(), req.isLoginstate(), req.isLevel(), req.isVip(), req.isRegisttime());
			if(loginResult==null){
				// Thrown inside the try but it is not an IOException, so the catch does not wrap
				// it and it reaches the caller as is.
				throw new AuthUserVerifyException("loginByPwd,null LoginResult");
			}
			UserLoginResp userLoginResp = new UserLoginResp();
			userLoginResp.setResult(loginResult.getResult());
			userLoginResp.setErrorinfo(loginResult.getErrorinfo());
			// Only code 1 leads to initByLoginResult; any other value keeps just the code and the
			// error text.
			if(loginResult.getResult()!=1){//验证失败
				// Log lines carry the username and game id but not the password or session id.
				logger.error(new StringBuilder("loginByPwd,fail result code,").append(loginResult.getResult()).append(",").append(loginResult.getErrorinfo()).append(",").append(req.getUsername()).append(",").append(req.getGameid()).toString() );
			}else{//验证成功
				userLoginResp.initByLoginResult(loginResult);
			}	
			// Written for every non-null result, after the error line when the code was not 1.
			logger.info(new StringBuilder("loginByPwd,").append(loginResult.getResult()).append(",").append(loginResult.getErrorinfo()).append(",").append(req.getUsername()).append(",").append(req.getGameid()).toString() );
			return userLoginResp;
		} catch (IOException e) {
			e.printStackTrace();
			throw new AuthUserProcessException("loginByPwd,IOException", e);
		}
	}
	
	/**
	 * Works like loginByPwd but calls stateLogin with the session id; loginstate is not passed on,
	 * so that flag has no effect on this path.
	 */
	public static UserLoginResp loginBySessionid(UserLoginReq req) throws AuthUserParameterException, AuthUserProcessException, AuthUserVerifyException{
		if(!req.isValidBySessionid()){
			throw new AuthUserParameterException("loginBySessionid");
		}
		try {
			LoginResult loginResult =  UserProxy.getInstance().stateLogin(req.getUsername(), req.getSessionid(), req.getGameid(), req.isAdult(),req.isLevel(),  req.isVip(), req.isRegisttime());
			if(loginResult==null){
				throw new AuthUserVerifyException("loginBySessionid,null LoginResult");
			}
			UserLoginResp userLoginResp = new UserLoginResp();
			userLoginResp.setResult(loginResult.getResult());
			userLoginResp.setErrorinfo(loginResult.getErrorinfo());
			if(loginResult.getResult()!=1){//验证失败
				logger.error(new StringBuilder("loginBySessionid,fail result code,").append(loginResult.getResult()).append(",").append(loginResult.getErrorinfo()).append(",").append(req.getUsername()).append(",").append(req.getGameid()).toString() );
			}else{//验证成功
				userLoginResp.initByLoginResult(loginResult);
			}	
			logger.info(new StringBuilder("loginBySessionid,").append(loginResult.getResult()).append(",").append(loginResult.getErrorinfo()).append(",").append(req.getUsername()).append(",").append(req.getGameid()).toString() );
			return userLoginResp;
		} catch (IOException e) {
			e.printStackTrace();
			throw new AuthUserProcessException("loginBySessionid,IOException", e);
		}
	}
	

	/**
	 * Rejects an empty username through StringUtils.isEmpty, then asks the proxy whether the user
	 * exists. Status is copied into the UserExistResp only when the code is 1; any other code
	 * returns a response that holds just the result and the error text.
	 */
	public static UserExistResp existByUsername(String username) throws AuthUserParameterException, AuthUserProcessException, AuthUserVerifyException{
		if(StringUtils.isEmpty(username)){
			throw new AuthUserParameterException("existUserByUsername");
		}
		try {
			ExistUserResult existUserResult = UserProxy.getInstance().existUser(username);
			if(existUserResult==null){
				throw new AuthUserVerifyException("existUserByUsername,null ExistUserResult");
			}
			
			UserExistResp userExistResp = new UserExistResp();
			userExistResp.setResult(existUserResult.getResult());
			userExistResp.setErrorinfo(existUserResult.getErrorinfo());
			if(existUserResult.getResult()!=1){//验证失败
				logger.error(new StringBuilder("existUserByUsername,fail result code,").append(existUserResult.getResult()).append(",").append(existUserResult.getErrorinfo()).append(",").append(username).toString() );
			}else{//验证成功
				userExistResp.setStatus(existUserResult.getStatus());
			}	
			logger.info(new StringBuilder("existUserByUsername,").append(existUserResult.getResult()).append(",").append(existUserResult.getErrorinfo()).append(",").append(username).toString() );
			return userExistResp;
		} catch (IOException e) {
			e.printStackTrace();
			throw new AuthUserProcessException("existUserByUsername,IOException", e);
		}
	}
	
	
}
