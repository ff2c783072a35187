/*
 * Error code and message pair fixed in the constructor; with no setters, each report needs a new
 * instance.
 */
package com.nearme.wappay.model;

/**
 * 上传给服务端的客户端错误（错误码与说明，见UploadErrUtil）。
 */
public class UploadErrModel {
	private String errCode;
	private String errMsg;

	public UploadErrModel(String errCode, String errMsg) {
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
