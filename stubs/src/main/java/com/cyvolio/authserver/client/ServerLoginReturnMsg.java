package com.cyvolio.authserver.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in of the game auth (sign-in) server client (see ServerLoginProxy): its
 * answer, a return code and the account's properties.
 */
public class ServerLoginReturnMsg {

	private String returnCode;

	private Map<String, Object> propertyMap = new HashMap<String, Object>();

	public ServerLoginReturnMsg(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public Map<String, Object> getPropertyMap() {
		return propertyMap;
	}
}
