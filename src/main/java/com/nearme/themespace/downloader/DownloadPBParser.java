/*
 * Decodes a download-info protobuf body into one DownloadStatus;
 * HttpDownloadHelper.getDownloadInfo passes in the raw response bytes and reads the status,
 * version, URL and key from the result.
 */
package com.nearme.themespace.downloader;

import com.nearme.themespace.protocol.response.DownloadResponseProtocol;

public class DownloadPBParser {
	/**
	 * 解析下载状态
	 * 
	 * @param body
	 * @return
	 */
	public static DownloadStatus parseDownloadStatus(byte[] body) throws Exception {
        DownloadStatus result = null;
        // parseFrom throws on malformed bytes, and the exception reaches the caller.
        DownloadResponseProtocol.DownloadResponseList list = DownloadResponseProtocol.DownloadResponseList.parseFrom(body);
        result = new DownloadStatus();
        // An empty list still yields a non-null DownloadStatus with default fields (status 0, null
        // strings). Only the first item is read; any later items are ignored.
        if (list != null && list.getDownloadCount() > 0) {
            DownloadResponseProtocol.DownloadResponseItem node = list.getDownload(0);
            result.pId = node.getId();
            result.type = node.getType();
            result.status = node.getStatus();
            result.key = node.getKey();
            result.fileUrl = node.getFileUrl();
            result.subUrl = node.getSubUrl();
            result.versionCode = node.getVersionCode();
            result.remark = node.getRemark();
            // downloadType is filled from the P2SOpen field.
            result.downloadType = node.getP2SOpen();
            result.name = node.getName();
            result.packageName = node.getPackageName();
        }
		return result;
	}
}
