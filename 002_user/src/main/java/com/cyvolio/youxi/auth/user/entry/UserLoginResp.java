/*
 * Holds the outcome of a login call. The service sets result and errorinfo on every response it
 * returns, and calls initByLoginResult to copy identity fields from the proxy's LoginResult only
 * when that code is 1. isSucc judges success against ResultCode.AuthUserSucc. Fields that nothing
 * here sets keep Java defaults: zero, false or null.
 */
package com.cyvolio.youxi.auth.user.entry;

import com.cyvolio.iface.proxy.user3.result.LoginResult;
import com.cyvolio.youxi.core.util.ResultCode;

public class UserLoginResp {
	//base
	private int result;//返回结果
	private String errorinfo;//错误消息
	//core
	private String userid;//用户ID
	private String oldAccount;//旧用户账号
	/**
	 * A long, unlike the String oldAccount, and 0 until initByLoginResult runs.
	 */
	private long digitAccount;//数字用户账号

	/**
	 * Filled from LoginResult.getLoginstate(), so it stays null when the check failed and
	 * initByLoginResult was skipped.
	 */
	private String stateCode;//状态码sessionid
	//others
	private long xlinternalno;//平台用户ID
	private String bindemail;//绑定邮箱
	private String bindphone;//绑定手机
	private String bindcard;//绑定银行卡号
	private String truename;//真实姓名
	private String nickname;//用户昵称
	private String idcardno;//身份证号码
	private int stateresult;
	private int accountresult;
	private int account;//用户游戏币账户
	private int xldegree;//用户级别
	private int vipresult;
	private boolean isuservip;//是否为VIP
	private int uservip;//VIP类型
	private String registtime;//注册时间
	/**
	 * Neither initByLoginResult nor the service sets this, so it reads 0 unless a caller sets it.
	 */
	private int loginType;//登录方式
	
	/**
	 * Only an exact match with the code of ResultCode.AuthUserSucc gives true; a fresh response
	 * has result 0, so it counts as successful only if that code is 0.
	 */
	public boolean isSucc() {
		if(ResultCode.AuthUserSucc.getResult()==result){
				return true;
		}
		return false;
	}
	
	
	/**
	 * Maps the game internal number to userid, the old and digit user names to oldAccount and
	 * digitAccount, the login state to stateCode and the platform id to xlinternalno. Result and
	 * errorinfo are left for the caller, and every other field is untouched.
	 */
	public void initByLoginResult(LoginResult result){
		setUserid(result.getGameinternalno());
		setOldAccount(result.getOldusername());
		setDigitAccount(result.getDigitusername());
		setStateCode(result.getLoginstate());
		setXlinternalno(result.getXlinternalno());
	}
	
	
	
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
	public long getXlinternalno() {
		return xlinternalno;
	}
	public void setXlinternalno(long xlinternalno) {
		this.xlinternalno = xlinternalno;
	}
	public String getBindemail() {
		return bindemail;
	}
	public void setBindemail(String bindemail) {
		this.bindemail = bindemail;
	}
	public String getBindphone() {
		return bindphone;
	}
	public void setBindphone(String bindphone) {
		this.bindphone = bindphone;
	}
	public String getBindcard() {
		return bindcard;
	}
	public void setBindcard(String bindcard) {
		this.bindcard = bindcard;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getIdcardno() {
		return idcardno;
	}
	public void setIdcardno(String idcardno) {
		this.idcardno = idcardno;
	}
	public int getStateresult() {
		return stateresult;
	}
	public void setStateresult(int stateresult) {
		this.stateresult = stateresult;
	}
	public int getAccountresult() {
		return accountresult;
	}
	public void setAccountresult(int accountresult) {
		this.accountresult = accountresult;
	}
	public int getAccount() {
		return account;
	}
	public void setAccount(int account) {
		this.account = account;
	}
	public int getXldegree() {
		return xldegree;
	}
	public void setXldegree(int xldegree) {
		this.xldegree = xldegree;
	}
	public int getVipresult() {
		return vipresult;
	}
	public void setVipresult(int vipresult) {
		this.vipresult = vipresult;
	}
	public boolean isIsuservip() {
		return isuservip;
	}
	public void setIsuservip(boolean isuservip) {
		this.isuservip = isuservip;
	}
	public int getUservip() {
		return uservip;
	}
	public void setUservip(int uservip) {
		this.uservip = uservip;
	}
	public String getRegisttime() {
		return registtime;
	}
	public void setRegisttime(String registtime) {
		this.registtime = registtime;
	}
	public int getLoginType() {
		return loginType;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getOldAccount() {
		return oldAccount;
	}
	public void setOldAccount(String oldAccount) {
		this.oldAccount = oldAccount;
	}
	public long getDigitAccount() {
		return digitAccount;
	}
	public void setDigitAccount(long digitAccount) {
		this.digitAccount = digitAccount;
	}
	public String getStateCode() {
		return stateCode;
	}
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
	
}
