/*
 * Callbacks registered with DownloadService; on failure it calls onDownloadPause, since no fail
 * callback exists.
 */
package com.nearme.themespace.services;

import com.nearme.themespace.model.LocalProductInfo;

public interface DownloadListener {
	public void onDownloadStart(LocalProductInfo localProInfo);
	public void onDownloadComplete(LocalProductInfo localProInfo);
	public void onDownloadPause(long masterId);
	public void onDownloadUpdate(LocalProductInfo localProInfo);
}
