/*
 * Servlet endpoint that reloads DynamicConfig property files, but only for caller IPs listed in
 * fresh-prop-file-ip.properties; other callers get "invalid ip".
 */
package com.cyvolio.youxi.web.common;

import com.cyvolio.youxi.base.attack.IpAccessList;
import com.cyvolio.youxi.core.config.DynamicConfig;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class FreshPropFile extends BaseServlet {
	protected static Logger logger = Logger.getLogger(FreshPropFile.class);

	protected static IpAccessList ipList = new IpAccessList(
			"fresh-prop-file-ip.properties");

	@Override
	public void service(HttpServletRequest req, HttpServletResponse resp) {
		String ip = getIp(req);
		// Rejected callers return before the reload, so the config is never refreshed for them.
		if (!ipList.exist(ip)) {
			outputRtn(req, resp, "invalid ip");
			logger.error("FreshPropFile,invalid ip," + ip);
			return;
		}
		DynamicConfig.getInstance().freshPropFile();
		outputRtn(req, resp, "succ");
		logger.info("FreshPropFile,succ," + ip);
	}
}
