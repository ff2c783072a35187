/*
 * Bean filled by JsonParser.getYeePayInfo from the JSON keys force, len, fn and ver; it does no
 * validation, so each getter returns whatever was last set.
 */
package com.nearme.wappay.model;

public class YeePayModel {
	
	private boolean force;
	/**
	 * 包大小
	 */
	private int len;
	private String fn;
	/**
	 * 版本号
	 */
	private String ver;
	
	public void setForce(boolean force) {
		this.force = force;
	}
	public boolean getForce() {
		return force;
	}
	public void setLen(int len) {
		this.len = len;
	}
	public int getLen() {
		return len;
	}
	public void setFn(String fn) {
		this.fn = fn;
	}
	public String getFn() {
		return fn;
	}
	public void setVer(String ver) {
		this.ver = ver;
	}
	public String getVer() {
		return ver;
	}

}
