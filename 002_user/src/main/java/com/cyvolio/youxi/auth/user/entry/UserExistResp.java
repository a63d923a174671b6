package com.cyvolio.youxi.auth.user.entry;

/**
 * Answer of existByUsername. status is set only when the result code is 1.
 */
public class UserExistResp {
	private int result;//返回结果
	private String errorinfo;//错误消息
	private int status;//是否存在

	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public String getErrorinfo() {
		return errorinfo;
	}
	public void setErrorinfo(String errorinfo) {
		this.errorinfo = errorinfo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
