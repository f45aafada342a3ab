/*
 * Static helpers: one writes a debug log line under the "lwp" tag, and the other makes a blocking
 * HTTP GET that returns the response body as UTF-8 text, or "" on any failure.
 */
package com.example.phonechat;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class mylib {

	// 写调试信息
	public static void showmsg(String msg) {
		Log.i("lwp", msg);
	}

	// 以GET方式访问url，返回应答内容；出错时返回""
	public static String HttpGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// Any status other than 200 yields "", the same as a network error, so callers cannot
			// tell an empty body from a failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e("lwp", "HttpGet错误：" + e.getMessage());
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
