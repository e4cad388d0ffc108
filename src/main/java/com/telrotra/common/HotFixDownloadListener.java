package com.telrotra.common;

import com.a.a.f;
import com.a.a.m;
import com.telrotra.common.bean.LocalHotFixPatchBean;
import com.telrotra.common.db.LocalHotFixPatchDao;

/**
 * Records the downloaded patch's version, so the next check (HotFixCallback) downloads only a
 * newer one, then stops the service for this download.
 */
class HotFixDownloadListener implements m {
	final DownLoadService service;
	final String updateTime;
	final int startId;

	HotFixDownloadListener(DownLoadService service, String updateTime, int startId) {
		this.service = service;
		this.updateTime = updateTime;
		this.startId = startId;
	}

	@Override
	public void a(f task) {
		LocalHotFixPatchBean patch = new LocalHotFixPatchBean();
		patch.setUpdateTime(updateTime);
		new LocalHotFixPatchDao(service).replace(patch);
		service.stopSelf(startId);
	}

	@Override
	public void a(f task, int retryCount, String msg) {
		// The version stays unrecorded, so the next check downloads the patch again.
		service.stopSelf(startId);
	}

	@Override
	public void a(f task, long downloaded, long total, int progress) {
	}
}
