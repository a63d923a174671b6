package com.cyvolio.iface.proxy.user3;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Part of the stand-ins of the sign-in services (UserProxy, ServerLoginProxy): the accounts they
 * know, read from stub-accounts.properties on the classpath, one username=password,userid a line.
 */
public class StubAccounts {

	/**
	 * The account's password and userid, or null for an unknown username.
	 */
	public static String[] find(String username) throws IOException {
		Properties accounts = new Properties();
		InputStream in = StubAccounts.class.getResourceAsStream("/stub-accounts.properties");
		try {
			accounts.load(in);
		} finally {
			in.close();
		}
		String account = accounts.getProperty(username);
		return account == null ? null : account.split(",");
	}
}
