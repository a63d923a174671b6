/*
 * Contract shared by the login verifiers in this package. Each implementation returns null when a
 * gameid is not one it handles, so callers can try several in turn. It throws AuthGame*Exception
 * types for bad input, processing errors, and unusable server replies.
 */
package com.cyvolio.youxi.auth.game.service;

import com.cyvolio.youxi.auth.game.entry.GameLoginReq;
import com.cyvolio.youxi.auth.game.entry.GameLoginResp;
import com.cyvolio.youxi.auth.game.exception.AuthGameParameterException;
import com.cyvolio.youxi.auth.game.exception.AuthGameProcessException;
import com.cyvolio.youxi.auth.game.exception.AuthGameVerifyException;

public interface GameLoginService {

	/**
	 * Implementations resolve the game's key pair themselves and pass it to the three-argument
	 * form.
	 */
	public GameLoginResp verify(GameLoginReq req)
										throws AuthGameParameterException, 
												AuthGameProcessException, 
												AuthGameVerifyException;
	
	public GameLoginResp verify(GameLoginReq req,
							  byte[] publicKey, 
							  byte[] privateKey)
										throws AuthGameParameterException, 
												AuthGameProcessException, 
												AuthGameVerifyException;
}
