/*
 * Checks password login, session id login and username lookup against the accounts in
 * stub-accounts.properties. A password login must come first, because loginBySessionid only
 * accepts the stateCode that the latest password login handed out.
 */
package com.cyvolio.youxi.auth.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.youxi.auth.user.entry.UserLoginReq;
import com.cyvolio.youxi.auth.user.entry.UserLoginResp;
import com.cyvolio.youxi.auth.user.exception.AuthUserParameterException;
import com.cyvolio.youxi.auth.user.service.UserLoginService;

import org.junit.Test;

/**
 * Runs on the accounts of the user service stand-in (stub-accounts.properties).
 */
public class UserLoginServiceTest {

	/**
	 * The gameid is fixed, so only the username, password and session id vary between calls.
	 */
	private UserLoginReq req(String username, String password, String sessionid) {
		UserLoginReq req = new UserLoginReq();
		req.setUsername(username);
		req.setPassword(password);
		req.setSessionid(sessionid);
		req.setGameid("000066");
		return req;
	}

	private UserLoginResp byPwd(String password) throws Exception {
		// An empty session id is passed, since a password login doesn't need one.
		return UserLoginService.loginByPwd(req("player1", password, ""));
	}

	@Test
	public void loginByPwdThenBySessionid() throws Exception {
		UserLoginResp first = byPwd("secret1");
		assertTrue(first.isSucc());
		assertEquals("10001", first.getUserid());
		assertNotNull(first.getStateCode());

		// The stateCode from the password login serves as the session id.
		UserLoginResp bySession = UserLoginService.loginBySessionid(req("player1", "", first.getStateCode()));
		assertEquals(1, bySession.getResult());
		assertEquals("10001", bySession.getUserid());

		// A second password login issues a new session id, so the first stateCode is refused on
		// the next line.
		byPwd("secret1");
		assertFalse(UserLoginService.loginBySessionid(req("player1", "", first.getStateCode())).isSucc());
		assertFalse(UserLoginService.loginBySessionid(req("player2", "", "nosuchsession")).isSucc());
	}

	@Test
	public void wrongPasswordFailsWithErrorinfo() throws Exception {
		UserLoginResp resp = byPwd("wrong");
		assertFalse(resp.isSucc());
		assertFalse(resp.getErrorinfo().isEmpty());
		// A failed login leaves userid and stateCode null, while errorinfo is filled in.
		assertNull(resp.getUserid());
		assertNull(resp.getStateCode());
	}

	@Test(expected = AuthUserParameterException.class)
	public void emptyPasswordIsRejected() throws Exception {
		// An empty password throws before any login is tried, rather than returning a failed
		// response.
		byPwd("");
	}

	@Test
	public void existByUsername() throws Exception {
		assertEquals(1, UserLoginService.existByUsername("player2").getStatus());
		// An unknown username gives status 0, not an error.
		assertEquals(0, UserLoginService.existByUsername("nobody").getStatus());
	}

	@Test(expected = AuthUserParameterException.class)
	public void existByEmptyUsernameIsRejected() throws Exception {
		UserLoginService.existByUsername("");
	}
}
