/*
 * Holder for the code, sub-code, message and detail of a server error, each kept as the raw string
 * and set one at a time.
 */
package com.nearme.wappay.model;

/**
 * 服务端XML错误信息（err节点的code、sub_code、msg、detail）。
 */
public class ErrorCode {
	private String code;
	private String subCode;
	private String msg;
	private String detail;

	public void setCode(String code) {
		this.code = code;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
