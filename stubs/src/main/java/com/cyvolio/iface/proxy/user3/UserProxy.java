package com.cyvolio.iface.proxy.user3;

import com.cyvolio.iface.proxy.user3.result.ExistUserResult;
import com.cyvolio.iface.proxy.user3.result.LoginResult;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the user (sign-in) service client, in process. Accounts come from
 * stub-accounts.properties (see StubAccounts). A login with the right password hands out a fresh
 * session id, remembered for that user; stateLogin accepts only the last one handed out. The
 * flags that the real service uses to pick extra fields are accepted and ignored.
 */
public class UserProxy {

	private static UserProxy instance = new UserProxy();

	private Map<String, String> sessions = new ConcurrentHashMap<String, String>();

	public static UserProxy getInstance() {
		return instance;
	}

	public LoginResult login(String username, String password, String gameid, boolean adult, boolean loginstate,
			boolean level, boolean vip, boolean registtime) throws IOException {
		String[] account = StubAccounts.find(username);
		if (account == null || !account[0].equals(password)) {
			return new LoginResult(2, "wrong username or password");
		}
		String sessionid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(username, sessionid);
		return new LoginResult(username, account[1], sessionid);
	}

	public LoginResult stateLogin(String username, String sessionid, String gameid, boolean adult, boolean level,
			boolean vip, boolean registtime) throws IOException {
		String[] account = StubAccounts.find(username);
		if (account == null || !sessionid.equals(sessions.get(username))) {
			return new LoginResult(3, "invalid session id");
		}
		return new LoginResult(username, account[1], sessionid);
	}

	public ExistUserResult existUser(String username) throws IOException {
		return new ExistUserResult(StubAccounts.find(username) == null ? 0 : 1);
	}
}
