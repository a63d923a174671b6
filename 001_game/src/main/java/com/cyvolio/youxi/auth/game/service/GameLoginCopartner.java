/*
 * Verifies a login by posting an AES-wrapped user packet to a partner server and parsing its
 * reply. The one-argument verify fetches the game's key pair, and the overload filters the gameid,
 * validates input, and builds the encrypted payload with buildSecurityData. It then derives the
 * POST target and body from serverurl, posts them, and maps the "result=...;url=..." reply to a
 * GameLoginResp. Checked failures from encryption, encoding and I/O are rewrapped as
 * AuthGameProcessException, each tagged with the step that failed.
 */
package com.cyvolio.youxi.auth.game.service;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;
import com.cyvolio.server.common.exception.AESException;
import com.cyvolio.server.common.util.AESUtil;
import com.cyvolio.youxi.auth.game.entry.GameLoginReq;
import com.cyvolio.youxi.auth.game.entry.GameLoginResp;
import com.cyvolio.youxi.auth.game.exception.AuthGameParameterException;
import com.cyvolio.youxi.auth.game.exception.AuthGameProcessException;
import com.cyvolio.youxi.auth.game.exception.AuthGameVerifyException;
import com.cyvolio.youxi.core.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;

import org.apache.log4j.Logger;

public class GameLoginCopartner implements GameLoginService {
	
	protected static Logger logger = Logger.getLogger(GameLoginCopartner.class);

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
	
		// A null return means this gameid is handled by a different GameLoginService.
		if (!WebGameFilter.instance.filter(req.getGameid())) {
			logger.debug("GameLoginCopartner,filter gameid," + req.getGameid());
			return null;
		}
		
		if (!req.isValid() || publicKey == null || privateKey == null) {
			throw new AuthGameParameterException();	
		}
		
		try {

			byte[] securityData = buildSecurityData(
					req.getUsername(), 
					req.getPassword(),
					req.getIp(), 
					req.getGameid(),
					req.getServerid(),
					req.getSign(),
					publicKey, 
					privateKey);

			// serverurl is split in two: the part before '?' becomes the POST target and its query
			// string is carried into the body.
			String postUrl = buildPostUrl(req.getServerurl());
			logger.debug("postUrl=" + postUrl);
			String postParameter = buildPostParameter(req, securityData);
			logger.debug("postParameter=" + postParameter);

			String postrtn = post(postUrl, postParameter);
			logger.debug("postrtn=" + postrtn);

			// An empty reply is a verification failure, not a process failure.
			if (StringUtils.isEmpty(postrtn)) {
				logger.error("GameLoginService,empty post result,"
						+ postParameter + "," + postrtn);
				throw new AuthGameVerifyException(postrtn);
			}

			// Both markers must be present before the positional parsing below, which relies on
			// them.
			if (postrtn.indexOf("result=") < 0
					|| postrtn.indexOf("url=") < 0) {
				logger.error("GameLoginService,undefine post result,"
						+ postUrl + "," + postParameter + "," + postrtn);
				throw new AuthGameVerifyException(postrtn);
			}

			GameLoginResp resp = new GameLoginResp();
			// The result is the text between the first '=' and the first ';', and the url is
			// everything after the last "url=". For example, "result=0;url=xyz" gives result 0 and
			// url "xyz".
			resp.setResult(Integer.valueOf(postrtn.substring(
							postrtn.indexOf('=') + 1,
							postrtn.indexOf(';'))));
			resp.setUrl(postrtn.substring(postrtn.lastIndexOf("url=") + 4));

			logger.info("GameLoginService,succ,"
					+ req.getUsername() + "," 
					+ req.getGameid() + "," 
					+ req.getServerid() + ","
					+ req.getIp() + ","
					+ resp.getUrl());

			return resp;

		} catch (AESException e) {
			// UnsupportedEncodingException is a subclass of IOException, so its catch must stay
			// before the IOException one or it would be unreachable.
			throw new AuthGameProcessException("buildSecurityData", e);
		} catch (UnsupportedEncodingException e) {
			throw new AuthGameProcessException("buildPostParameter", e);
		} catch (IOException e) {
			throw new AuthGameProcessException("post", e);
		}
	}
	
	/**
	 * Sends postParameter as the request body and returns the whole response. Lines are joined
	 * with their line breaks dropped. Connect and read each time out after 20 seconds.
	 */
	protected String post(String postUrl, String postParameter)
											throws IOException {

		StringBuilder sb = new StringBuilder();

		URL url = new URL(postUrl);
		URLConnection conn = url.openConnection();
		conn.setConnectTimeout(20 * 1000);
		conn.setReadTimeout(20 * 1000);
		conn.setDoOutput(true);

		// The body must be fully written and the writer closed before getInputStream is called,
		// which sends the request and reads the reply.
		try (OutputStreamWriter wr = new OutputStreamWriter(
				conn.getOutputStream())) {
			wr.write(postParameter);
			wr.flush();
		}

		try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn
				.getInputStream()))) {
			String tline;
			while ((tline = rd.readLine()) != null) {
				sb.append(tline);
			}
		}

		return sb.toString();
	}

	/**
	 * Drops any query string: "a/b?x=1" becomes "a/b", and a URL without '?' is returned
	 * unchanged.
	 */
	protected String buildPostUrl(String loginURL) {
		if (loginURL.indexOf("?") >= 0) {
			return loginURL.substring(0, loginURL.indexOf("?"));
		} else {
			return loginURL;
		}
	}

	/**
	 * Builds the form body from serverurl's own query plus userinfo, svrflag and serverid. For
	 * example, serverurl "a/b?x=1" gives "x=1&userinfo=<encoded>&svrflag=<f>&serverid=<id>".
	 */
	protected String buildPostParameter(GameLoginReq req, byte[] securityData)
			throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();

		if (req.getServerurl().indexOf("?") != -1) {
			sb.append(req.getServerurl().substring(
					req.getServerurl().indexOf("?") + 1,
					req.getServerurl().length()));
		}

		// Base64 output can contain '+', '/' and '=', so it is URL-encoded as UTF-8 before going
		// into the form body.
		String value = URLEncoder.encode(Base64.encode(securityData), "UTF8");
		if (sb.length() > 0) {
			sb.append("&");
		}
		sb.append("userinfo=").append(value);

		sb.append("&svrflag=").append(req.getSvrflag());

		sb.append("&serverid=").append(req.getServerid());
		return sb.toString();
	}

	/**
	 * Builds two nested space-padded packets. The inner 96-byte user packet is encrypted with a
	 * key made from userinfokey (the public key). That result is placed in a 110-byte outer
	 * packet, which is then encrypted with a key made from cooperateserverkey (the private key).
	 */
	protected byte[] buildSecurityData(String username, String password,
			String ip, String gameid, String serverid, String sign, byte[] userinfokey,
			byte[] cooperateserverkey) throws AESException {
		byte[] userPac = new byte[96];
		byte[] cooperateServerPac = new byte[110];

		Object key1 = AESUtil.makeKey(userinfokey);
		Object key2 = AESUtil.makeKey(cooperateserverkey);

		// Filling with spaces means any slot whose value is shorter than the slot keeps trailing
		// spaces instead of zero bytes.
		Arrays.fill(userPac, (byte) 0x20);
		Arrays.fill(cooperateServerPac, (byte) 0x20);

		// User packet offsets: sign at 0, username at 4, password at 36, serverid as an int at 68,
		// "0" at 72, and the IP bytes at 88. Each value must fit before the next offset, because
		// copyBytes does no bounds clipping.
		copyBytes(sign.getBytes(), userPac, 0);
		copyBytes(username.getBytes(), userPac, 4);
		copyBytes(password.getBytes(), userPac, 4 + 32);
		copyBytes(StringUtils.intToByteArray(Integer.valueOf(serverid)), userPac, 4
				+ 32 * 2);
		copyBytes("0".getBytes(), userPac, 4 + 32 * 2 + 4);

		// Each dotted part becomes one byte, and a part that is not a number becomes 0. For
		// example, "10.2.x.4" gives bytes 10, 2, 0, 4, and values above 127 wrap to negative
		// bytes.
		String[] ipStrings = ip.split("\\.");
		byte[] ipBytes = new byte[ipStrings.length];
		for (int i = 0; i < ipStrings.length; i++) {
			try {
				ipBytes[i] = (byte) Integer.parseInt(ipStrings[i]);
			} catch (Exception e) {
				ipBytes[i] = 0x0;
			}
		}
		copyBytes(ipBytes, userPac, 4 + 32 * 2 + 4 + 16);

		// The encrypted user packet starts at offset 0 of the outer packet, and the formatted
		// serverid goes at offset 100.
		copyBytes(AESUtil.encrypt(userPac, key1), cooperateServerPac, 0);

		copyBytes(formatServerid(serverid), cooperateServerPac,
				96 + 4);

		return AESUtil.encrypt(cooperateServerPac, key2);

	}

	private void copyBytes(byte[] src, byte[] dest, int destStart) {
		for (int j = 0; j < src.length; j++) {
			dest[destStart + j] = src[j];
		}
	}

	/**
	 * Right-aligns serverid in a 10-byte space-filled block. For example, "123" becomes seven
	 * spaces followed by "123". A serverid longer than 10 bytes gives a negative start index and
	 * throws.
	 */
	private byte[] formatServerid(String serverid) {
		byte[] server = serverid.getBytes();
		byte[] serverPac = new byte[10];
		Arrays.fill(serverPac, (byte) 0x20);
		copyBytes(server, serverPac, serverPac.length - server.length);
		return serverPac;
	}
	
}
