package com.cyvolio.youxi.auth.game.entry;

/**
 * Web game login outcome: a ResultCode value and the game's login url.
 */
public class GameLoginResp {
	private int result;
	private String url;

	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
