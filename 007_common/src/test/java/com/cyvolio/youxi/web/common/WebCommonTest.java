/*
 * Tests the config reload servlet's IP check, per-service rate counting, and BaseResp's JSON
 * output.
 */
package com.cyvolio.youxi.web.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.youxi.core.config.DynamicConfig;
import com.cyvolio.youxi.web.common.entry.BaseResp;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class WebCommonTest {

	private String fresh(String ip) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.setRemoteAddr(ip);
		MockHttpServletResponse resp = new MockHttpServletResponse();
		// The servlet is called directly with mock request and response objects, so no container
		// is needed.
		new FreshPropFile().service(req, resp);
		return resp.getContentAsString();
	}

	@Test
	public void freshPropFileReloadsForListedIpOnly() throws Exception {
		assertEquals("invalid ip", fresh("127.0.0.2"));
		File file = new File(DynamicConfig.class.getResource("/fresh-prop-file-ip.properties").getFile());
		long modified = file.lastModified();
		try {
			FileWriter out = new FileWriter(file);
			out.write("127.0.0.1=1\n127.0.0.2=1\n");
			out.close();
			file.setLastModified(modified + 5000);
			// A request from an IP not yet listed doesn't reload the list, so the changed file has
			// no effect yet.
			assertEquals("invalid ip", fresh("127.0.0.2"));
			assertEquals("succ", fresh("127.0.0.1"));
			assertEquals("succ", fresh("127.0.0.2"));
		} finally {
			FileWriter out = new FileWriter(file);
			// The single-IP list is restored so later runs start from the same state.
			out.write("127.0.0.1=1\n");
			out.close();
		}
	}

	@Test
	public void cacheServerCountsPerServiceAndIp() {
		String ip = "10.2.2." + System.nanoTime();
		for (int i = 0; i < 100; i++) {
			assertTrue(CacheServer.isValid("login", ip));
		}
		// The 101st call for the same service and IP is refused, while a different service keeps
		// its own count for that IP.
		assertFalse(CacheServer.isValid("login", ip));
		assertTrue(CacheServer.isValid("pay", ip));
	}

	public static class Answer extends BaseResp {
		public boolean succ() {
			return true;
		}

		public String getUrl() {
			return "http://game/?a=1";
		}

		public int getResult() {
			return 0;
		}
	}

	@Test
	public void baseRespWritesBeanPropertiesAsJson() {
		// succ isn't a getter, so it's left out. result comes before url even though getUrl is
		// declared first.
		assertEquals("{\"result\":0,\"url\":\"http://game/?a=1\"}", new Answer().toJson());
	}
}
