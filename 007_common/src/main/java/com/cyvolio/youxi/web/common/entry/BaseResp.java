/*
 * Base for response objects, serialized as a bean to JSON by json-lib.
 */
package com.cyvolio.youxi.web.common.entry;

import net.sf.json.JSONObject;

public abstract class BaseResp {
	public abstract boolean succ();

	public String toJson() {
		return JSONObject.fromObject(this).toString();
	}
}
