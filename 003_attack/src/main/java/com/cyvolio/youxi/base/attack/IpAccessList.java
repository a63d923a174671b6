/*
 * Checks whether an IP is listed by looking it up as a key in a dynamic config built from a named
 * file.
 */
package com.cyvolio.youxi.base.attack;

import com.cyvolio.youxi.core.config.DynamicConfig;

public class IpAccessList {
	private DynamicConfig.Config config = null;

	public IpAccessList(String fileName) {
		config = DynamicConfig.getInstance().newConfig(fileName);
	}

	public boolean exist(String ip) {

		// Any non-null value means listed.
		if (config.getValue(ip) != null) {
			return true;
		}
		return false;
	}
}
