/*
 * Runs on the upload worker: it stores the new record unless the action is code_null, then reads
 * every stored record and starts an upload when the batch is large enough and no upload is
 * pending.
 */
package com.telrotra.common.util;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.AnalysisBean;
import com.telrotra.common.db.AnalysisDao;
import com.telrotra.common.util.LogUploader.LogAction;

import java.util.List;

final class LogUploadThread extends Thread {
	final LogAction action;
	final String parameter;
	final String userCode;

	LogUploadThread(LogAction action, String parameter, String userCode) {
		super();
		this.action = action;
		this.parameter = parameter;
		this.userCode = userCode;
	}

	@Override
	public void run() {
		super.run();
		AnalysisDao dao = new AnalysisDao(MyApplication.getInstance());
		if (LogAction.code_null != action) {
			AnalysisBean bean = new AnalysisBean();
			bean.setRecord(LogUploader.buildRecord(action, parameter, userCode));
			dao.add(bean);
		}
		List<AnalysisBean> analysisBeans = dao.queryAll();
		long size = analysisBeans.size();
		// With 9 stored records a login only waits, and the tenth record sends all 10; code_null
		// sends any non-empty batch, even one record.
		if (size >= 10 || (LogAction.code_null == action && size > 0)) { // 数据库达到记录数时开始上传
			if (!LogUploader.isUploading) {
				LogUploader.isUploading = true;
				LogUploader.uploadRecords(analysisBeans, new LogUploadCallback(this, dao, analysisBeans));
			}
		}
	}
}
