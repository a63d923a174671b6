/*
 * Pairs each outcome of login, game authentication, joint operation and cooperator calls with a
 * numeric result and a Chinese message. Success is 1 for most groups but 0 for game
 * authentication, and failures are negative.
 */
package com.cyvolio.youxi.core.util;

public enum ResultCode {

	// 免登
	AuthUserSucc(1, "成功"),

	// 游戏认证
	AuthGameSucc(0, "成功"), 

	AuthGameFail(-1, "失败"),
	
	// 联运
	CopartnerSucc(1, "成功"),

	// 合作商/运营商
	CooperatorSucc(1, "成功"), 
	CooperatorServInvalid(-100, "接口受限"), 
	CooperatorIpInvaid(-101, "ip受限"),
	CooperatorSignError(-200, "签名错误"), 
	CooperatorParameterError(-201, "参数错误"), 
	CooperatorIdError(-300, "coopip错误"), 
	CooperatorGameidInvalid(-302, "游戏受限"), 
	CooperatorSessionidError(-400, "sessionid错误"), 
	CooperatorGameinfoError(-500, "游戏服信息错误"), 
	CooperatorVerifyError(-501, "游戏验证错误"), 
	CooperatorSystemError(-900, "系统错误"); 


	private int result = 0;

	private String msg = "";

	private ResultCode(int result, String msg) {
		this.result = result;
		this.msg = msg;
	}

	public int getResult() {
		return result;
	}

	/**
	 * Each constant is a single shared instance, so this changes the value every later caller
	 * sees.
	 */
	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
