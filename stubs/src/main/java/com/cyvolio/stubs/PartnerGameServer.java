/*
 * Reads the whole posted body as UTF-8 form fields and answers only by whether userinfo is
 * non-empty, echoing back serverid and the request's Host header.
 */
package com.cyvolio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of a partner's game server, on the JDK's HTTP server, for GameLoginCopartner. To a
 * posted form it answers "result=0;url=http://HOST/play?serverid=..." from the posted serverid,
 * or "result=-1;url=" when userinfo is missing. Usage: PartnerGameServer PORT
 */
public class PartnerGameServer implements HttpHandler {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new PartnerGameServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("partner game server on 127.0.0.1:" + args[0]);
	}

	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String answer = "result=-1;url=";
		if (form.get("userinfo") != null && form.get("userinfo").length() > 0) {
			answer = "result=0;url=http://" + exchange.getRequestHeaders().getFirst("Host") + "/play?serverid="
					+ form.get("serverid");
		}
		byte[] out = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}
}
