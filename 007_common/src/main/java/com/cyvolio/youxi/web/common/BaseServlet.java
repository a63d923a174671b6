/*
 * Base class for servlets, with helpers for the client address and for writing a plain-text UTF-8
 * reply.
 */
package com.cyvolio.youxi.web.common;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class BaseServlet extends HttpServlet {
	protected static Logger logger = Logger.getLogger(BaseServlet.class);

	/**
	 * 客户端地址
	 */
	protected String getIp(HttpServletRequest req) {
		// This is the address of the direct connection, so a request passed through a proxy shows
		// the proxy's address.
		return req.getRemoteAddr();
	}

	/**
	 * 输出返回内容
	 */
	protected void outputRtn(HttpServletRequest req, HttpServletResponse resp, String rtn) {
		try {
			// The charset must be set before getWriter, or the writer won't encode in UTF-8.
			resp.setContentType("text/plain;charset=UTF-8");
			resp.getWriter().write(rtn);
		} catch (IOException e) {
			// The failure is only logged; the caller gets no sign that the reply wasn't written.
			logger.error("BaseServlet,outputRtn," + rtn, e);
		}
	}
}
