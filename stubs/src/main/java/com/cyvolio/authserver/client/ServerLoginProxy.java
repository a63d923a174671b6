package com.cyvolio.authserver.client;

import com.cyvolio.iface.proxy.user3.StubAccounts;

import java.io.IOException;

/**
 * Stand-in of the game auth (sign-in) server client, in process: no auth server is called. The
 * password is checked against stub-accounts.properties (see StubAccounts); "0000" is the code of a
 * right password, "0001" of a wrong one or an unknown user. The keys are taken and not used.
 */
public class ServerLoginProxy {

	private String gameid;
	private String host;
	private int port;

	public ServerLoginProxy(String gameid, byte[] publicKey, String host, int port, byte[] privateKey) {
		this.gameid = gameid;
		this.host = host;
		this.port = port;
	}

	private String[] account(String username, String password) throws IOException {
		String[] account = StubAccounts.find(username);
		return account != null && account[0].equals(password) ? account : null;
	}

	public ServerLoginReturnMsg serverLogin(String sign, String username, String password, String serverid,
			String peerid, String ip, String clientid) throws IOException {
		String[] account = account(username, password);
		if (account == null) {
			return new ServerLoginReturnMsg("0001");
		}
		ServerLoginReturnMsg msg = new ServerLoginReturnMsg("0000");
		msg.getPropertyMap().put("customerId", account[1]);
		return msg;
	}

	/**
	 * Answers "returnCode=0000,loginUrl=http://HOST:PORT/login?..." for a right password, else
	 * "returnCode=0001,loginUrl=".
	 */
	public String serverLYLogin(String sign, String username, String password, String serverid, String peerid,
			String ip, String clientid) throws IOException {
		String[] account = account(username, password);
		if (account == null) {
			return "returnCode=0001,loginUrl=";
		}
		return "returnCode=0000,loginUrl=http://" + host + ":" + port + "/login?gameid=" + gameid + "&serverid="
				+ serverid + "&userid=" + account[1];
	}
}
