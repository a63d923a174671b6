/*
 * Exercises each web game login path and the server login service against local accounts and a
 * local HTTP partner server. That server is started once for the class, and req and serverReq
 * build requests in which only gameid and password vary. The gameid picks the path that answers,
 * and the password decides success or failure.
 */
package com.cyvolio.youxi.auth.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.stubs.PartnerGameServer;
import com.cyvolio.youxi.auth.game.entry.GameLoginReq;
import com.cyvolio.youxi.auth.game.entry.GameLoginResp;
import com.cyvolio.youxi.auth.game.entry.ServerLoginReq;
import com.cyvolio.youxi.auth.game.entry.ServerLoginResp;
import com.cyvolio.youxi.auth.game.exception.AuthGameParameterException;
import com.cyvolio.youxi.auth.game.service.GameLogin000066;
import com.cyvolio.youxi.auth.game.service.GameLoginCopartner;
import com.cyvolio.youxi.auth.game.service.GameLoginPwd;
import com.cyvolio.youxi.auth.game.service.ServerLoginService;
import com.cyvolio.youxi.auth.game.service.WebGameLicense;
import com.cyvolio.youxi.core.util.ResultCode;
import com.cyvolio.youxi.core.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs on the settings in src/test/resources, the accounts of the sign-in stand-ins and the
 * partner game server stand-in on a free loopback port.
 */
public class GameLoginTest {

	private static HttpServer partner;

	@BeforeClass
	public static void startPartner() throws Exception {
		// Port 0 lets the system pick the port, so every URL that needs it reads the port back
		// from partner.getAddress().
		partner = PartnerGameServer.start(0);
	}

	@AfterClass
	public static void stopPartner() {
		// A delay of 0 stops the server at once, without waiting for exchanges still open.
		partner.stop(0);
	}

	/**
	 * Every field that isValid checks is filled in, so a test's outcome depends only on the gameid
	 * and password passed here.
	 */
	private GameLoginReq req(String gameid, String password) {
		GameLoginReq req = new GameLoginReq();
		req.setGameid(gameid);
		req.setUsername("player1");
		req.setPassword(password);
		req.setServerid("12");
		req.setSign(WebGameLicense.PwdSign);
		req.setSvrflag("11");
		req.setIp("127.0.0.1");
		// Only the partner path is seen to use this URL, since partnerLogin expects the partner's
		// own port back in its result.
		req.setServerurl("http://127.0.0.1:" + partner.getAddress().getPort() + "/login?from=web");
		return req;
	}

	private ServerLoginReq serverReq(String gameid, String password) {
		ServerLoginReq req = new ServerLoginReq();
		req.setGameid(gameid);
		req.setUsername("player1");
		req.setPassword(password);
		req.setServerid("12");
		req.setHost("127.0.0.1");
		// This host and port reappear in the loginUrl that verifyLY returns.
		req.setPort(9101);
		return req;
	}

	@Test
	public void serverLoginChecksPassword() throws Exception {
		ServerLoginResp resp = ServerLoginService.verify(serverReq("000066", "secret1"));
		assertTrue(resp.succ());
		assertEquals("10001", resp.getCustomerId());
		assertFalse(ServerLoginService.verify(serverReq("000066", "wrong")).succ());
		// The expected answer shows the six-digit gameid 000066 turned into the five-digit 00066,
		// with the serverid 12 and the account's userid 10001 added.
		assertEquals("returnCode=0000,loginUrl=http://127.0.0.1:9101/login?gameid=00066&serverid=12&userid=10001",
				ServerLoginService.verifyLY(serverReq("000066", "secret1"), new byte[16], new byte[16]));
	}

	@Test(expected = AuthGameParameterException.class)
	public void serverLoginNeedsKeys() throws Exception {
		// Game 000099 is expected to throw a parameter exception instead of returning a failed
		// response.
		ServerLoginService.verify(serverReq("000099", "secret1"));
	}

	@Test
	public void signedEntryUrl() throws Exception {
		GameLoginResp resp = new GameLogin000066().verify(req("000066", "secret1"));
		assertEquals(ResultCode.AuthGameSucc.getResult(), resp.getResult());
		// The 14-digit timestamp matches the yyyyMMddHHmmss form that DatetimeUtils.now produces,
		// and the sign must be the last parameter.
		Matcher m = Pattern.compile("\\?user_id=10001&server_id=12&cm_flag=y&timestamp=(\\d{14})&sign=(\\w+)$")
				.matcher(resp.getUrl());
		assertTrue(resp.getUrl(), m.find());
		// The sign is the lower-case MD5 of signkey000066, followed by each parameter name and its
		// value, joined with no separators and sorted by name (cm_flag, server_id, timestamp,
		// user_id). The URL carries it upper-cased.
		String sign = StringUtils.encodeMD5("signkey000066cm_flagyserver_id12timestamp" + m.group(1) + "user_id10001");
		assertEquals(sign.toUpperCase(), m.group(2));

		assertEquals(ResultCode.AuthGameFail.getResult(), new GameLogin000066().verify(req("000066", "wrong")).getResult());
		// A gameid that this class doesn't handle yields null rather than a failure code.
		assertNull(new GameLogin000066().verify(req("000077", "secret1")));
	}

	@Test
	public void passwordLogin() throws Exception {
		GameLoginResp resp = new GameLoginPwd().verify(req("000077", "secret1"));
		assertEquals(ResultCode.AuthGameSucc.getResult(), resp.getResult());
		// Port 9102 differs from the partner port in the request's serverurl, so this URL is not
		// built from that field.
		assertEquals("http://127.0.0.1:9102/login?gameid=00077&serverid=12&userid=10001", resp.getUrl());
		assertEquals(ResultCode.AuthGameFail.getResult(), new GameLoginPwd().verify(req("000077", "wrong")).getResult());
	}

	@Test
	public void partnerLogin() throws Exception {
		GameLoginResp resp = new GameLoginCopartner().verify(req("000088", "secret1"));
		// The partner path is expected to report 0 here, not a ResultCode value.
		assertEquals(0, resp.getResult());
		assertEquals("http://127.0.0.1:" + partner.getAddress().getPort() + "/play?serverid=12", resp.getUrl());
	}

	@Test
	public void licenseTakesFirstPathThatAnswers() throws Exception {
		assertTrue(WebGameLicense.verify(req("000066", "secret1")).getUrl().contains("&sign="));
		assertTrue(WebGameLicense.verify(req("000077", "secret1")).getUrl().contains(":9102/login"));
		assertTrue(WebGameLicense.verify(req("000088", "secret1")).getUrl().contains("/play?serverid=12"));
		// None of the paths takes 000099, so verify gives null.
		assertNull(WebGameLicense.verify(req("000099", "secret1")));
	}
}
