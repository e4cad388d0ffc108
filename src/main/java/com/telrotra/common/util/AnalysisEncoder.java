package com.telrotra.common.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 日志编码：the log upload sends its payload as Base64 (no line breaks) of the UTF-8 JSON text.
 */
public class AnalysisEncoder {

	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}
}
