/*
 * Handles the server reply to one batch upload, deleting the sent records only when the result
 * flag is true and, on every path, clearing the shared uploading flag so a later worker run can
 * send again.
 */
package com.telrotra.common.util;

import com.telrotra.common.db.AnalysisDao;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.util.List;

import org.json.JSONObject;

class LogUploadCallback implements ResponseCallback {
	final LogUploadThread owner;
	final AnalysisDao database;
	final List records;

	LogUploadCallback(LogUploadThread owner, AnalysisDao database, List records) {
		super();
		this.owner = owner;
		this.database = database;
		this.records = records;
	}

	@Override
	public void onSuccess(JSONObject data) {
		try {
			if (data.optBoolean("result")) {
				// Deletes the snapshot that was sent, so records stored in the meantime stay
				// queued; a false result keeps every record for a later upload.
				database.deleteBeans(records);
				LogUtil.logVerbose("mxs", "mxs 上传日志成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.logVerbose("mxs", "mxs 上传日志onFailure");
		} finally {
			LogUploader.isUploading = false;
		}
	}

	@Override
	public void onFailure(ErrorResponeBean error) {
		LogUploader.isUploading = false;
		try {
			if (null != error && null != error.getErrorMessage()) {
				LogUtil.logVerbose("mxs", "mxs " + error.getErrorCode() + " " + error.getErrorMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.logVerbose("mxs", "mxs 上传日志onFailure");
	}
}
