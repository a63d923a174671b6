package com.cyvolio.youxi.example;

import com.cyvolio.youxi.auth.game.entry.GameLoginReq;
import com.cyvolio.youxi.auth.game.entry.GameLoginResp;
import com.cyvolio.youxi.auth.game.service.WebGameLicense;
import com.cyvolio.youxi.auth.user.entry.UserLoginReq;
import com.cyvolio.youxi.auth.user.entry.UserLoginResp;
import com.cyvolio.youxi.auth.user.service.UserLoginService;

/**
 * Logs a user in by password, again by the session id it got, then into a web game through
 * WebGameLicense, on the settings in src/main/resources.
 * Usage: Example USERNAME PASSWORD GAMEID SERVERID
 */
public class Example {

	public static void main(String[] args) throws Exception {
		UserLoginReq userReq = new UserLoginReq();
		userReq.setUsername(args[0]);
		userReq.setPassword(args[1]);
		userReq.setGameid(args[2]);
		UserLoginResp byPwd = UserLoginService.loginByPwd(userReq);
		System.out.println("loginByPwd: result=" + byPwd.getResult() + " userid=" + byPwd.getUserid()
				+ " errorinfo=" + byPwd.getErrorinfo());

		userReq.setSessionid(byPwd.getStateCode());
		if (byPwd.isSucc()) {
			UserLoginResp bySessionid = UserLoginService.loginBySessionid(userReq);
			System.out.println("loginBySessionid: result=" + bySessionid.getResult() + " userid="
					+ bySessionid.getUserid());
		}

		GameLoginReq gameReq = new GameLoginReq();
		gameReq.setUsername(args[0]);
		gameReq.setPassword(args[1]);
		gameReq.setGameid(args[2]);
		gameReq.setServerid(args[3]);
		gameReq.setSign(WebGameLicense.PwdSign);
		// the svrflag that CacheServer.getSvrflag gives every game
		gameReq.setSvrflag("11");
		GameLoginResp game = WebGameLicense.verify(gameReq);
		System.out.println(game == null ? "WebGameLicense: no login path takes game " + args[2]
				: "WebGameLicense: result=" + game.getResult() + " url=" + game.getUrl());
	}
}
