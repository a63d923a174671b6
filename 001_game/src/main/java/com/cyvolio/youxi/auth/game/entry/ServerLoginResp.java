/*
 * Carries one login reply from ServerLoginService, with every field stored as a string except the
 * int sn. The only behaviour is succ(), which GameLogin000066 checks before it reads customerId to
 * build a redirect URL.
 */
package com.cyvolio.youxi.auth.game.entry;

public class ServerLoginResp {

	private String returnCode;
	
	/**
	 * sn is a primitive int, so a reply that never sets it reads as 0, not null.
	 */
	private int sn;
	
	/**
	 * Used as the user_id value both in the redirect URL query and in the MD5 sign input that
	 * GameLogin000066 builds.
	 */
	private String customerId;
	
	private String adultFalg;
	
	private String mibaokaFlag;
	
	private String gameVip;
	
	private String gameVipEndDate;
	
	private String fcmTime;
	
	private String xunleiVip;
	
	private String xunleiLevel;
	
	private String sexFalg;
	
	private String pickUp;
	
	private String experience;
		
	private String barPrivilege;
	
	/**
	 * True only when returnCode is exactly the string "0000"; a null or any other code counts as
	 * failure, and GameLogin000066 then answers with AuthGameFail and no URL.
	 */
	public boolean succ() {
		return "0000".equals(returnCode);
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public int getSn() {
		return sn;
	}

	public void setSn(int sn) {
		this.sn = sn;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getAdultFalg() {
		return adultFalg;
	}

	public void setAdultFalg(String adultFalg) {
		this.adultFalg = adultFalg;
	}

	public String getMibaokaFlag() {
		return mibaokaFlag;
	}

	public void setMibaokaFlag(String mibaokaFlag) {
		this.mibaokaFlag = mibaokaFlag;
	}

	public String getGameVip() {
		return gameVip;
	}

	public void setGameVip(String gameVip) {
		this.gameVip = gameVip;
	}

	public String getGameVipEndDate() {
		return gameVipEndDate;
	}

	public void setGameVipEndDate(String gameVipEndDate) {
		this.gameVipEndDate = gameVipEndDate;
	}

	public String getFcmTime() {
		return fcmTime;
	}

	public void setFcmTime(String fcmTime) {
		this.fcmTime = fcmTime;
	}

	public String getXunleiVip() {
		return xunleiVip;
	}

	public void setXunleiVip(String xunleiVip) {
		this.xunleiVip = xunleiVip;
	}

	public String getXunleiLevel() {
		return xunleiLevel;
	}

	public void setXunleiLevel(String xunleiLevel) {
		this.xunleiLevel = xunleiLevel;
	}

	public String getSexFalg() {
		return sexFalg;
	}

	public void setSexFalg(String sexFalg) {
		this.sexFalg = sexFalg;
	}

	public String getPickUp() {
		return pickUp;
	}

	public void setPickUp(String pickUp) {
		this.pickUp = pickUp;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getBarPrivilege() {
		return barPrivilege;
	}

	public void setBarPrivilege(String barPrivilege) {
		this.barPrivilege = barPrivilege;
	}
	
	
}
