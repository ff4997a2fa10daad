/*
 * Sends JSON POSTs to the pay server at SdkConfig.serverUrl plus a path. The upload and report
 * methods build a body and hand it to send. send runs post on a new thread, then posts the
 * callback to the context's main looper; success means post returned an answer. post itself
 * blocks, and a worker thread may call it directly; it throws IOException on a network error or on
 * any status other than 200. addInitListener does no network work and only schedules the listener
 * on the main looper.
 */
package com.garrator.core.net;

import android.content.Context;
import android.os.Handler;

import com.garrator.core.listener.InitListener;
import com.garrator.core.model.order.PayRecord;
import com.garrator.core.model.payload.FailReportRequest;
import com.garrator.core.model.payload.PassReportRequest;
import com.garrator.core.util.SdkConfig;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** HTTP (JSON) calls to the pay server at SdkConfig.serverUrl, off the main thread, answered on it. */
public final class ApiClient {
	private ApiClient() {
	}

	/** The client needs nothing more than the context to be ready: the listener is called on the main thread. */
	public static void addInitListener(Context context, final InitListener listener) {
		// Handler.post only queues the Runnable, so the listener runs on a later pass of the main
		// looper and never inside this call, even when the caller is on the main thread.
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInit();
			}
		});
	}

	public static void uploadPayRecord(Context context, PayRecord record, ApiCallback callback) {
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("recordId", record.getRecordId());
		fields.put("orderNo", record.getOrderNo());
		send(context, "/payRecord", new JSONObject(fields), callback);
	}

	public static void reportPass(Context context, PassReportRequest request, ApiCallback callback) {
		send(context, "/report/pass", request.toJson(), callback);
	}

	public static void reportFail(Context context, FailReportRequest request, ApiCallback callback) {
		send(context, "/report/fail", request.toJson(), callback);
	}

	/**
	 * answer stays null when post throws, so the callback gets (false, null). Any answer counts as
	 * success, even the empty string that an empty 200 body gives.
	 */
	private static void send(Context context, final String path, final JSONObject body,
			final ApiCallback callback) {
		// The handler is bound to the main looper before the worker starts, so the callback runs
		// there whatever thread called send.
		final Handler handler = new Handler(context.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String answer = null;
				try {
					answer = post(path, body);
				} catch (IOException e) {
					// answered below as a failure
				}
				// answer is reassigned in the try, so this effectively final copy is what the
				// inner Runnable can capture.
				final String result = answer;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(result != null, result);
					}
				});
			}
		}).start();
	}

	/** POSTs body to the pay server's path and gives back its answer; an answer other than 200 throws. */
	public static String post(String path, JSONObject body) throws IOException {
		// serverUrl is read on each call, so changing it takes effect for the next request; every
		// path passed in here begins with a slash.
		HttpURLConnection connection = (HttpURLConnection) new URL(SdkConfig.serverUrl + path).openConnection();
		try {
			connection.setRequestMethod("POST");
			// Both timeouts are ten seconds, so an unreachable server makes a call fail within
			// about that much per phase instead of blocking the worker.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			// The body is written as UTF-8 bytes, matching the charset in the Content-Type header.
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			// Any status other than 200 becomes an IOException naming the path and the code,
			// including other 2xx codes such as 204.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(path + " answered " + connection.getResponseCode());
			}
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
			StringBuilder answer = new StringBuilder();
			// Lines are joined with a newline between them and none at the end, so a body "a\nb\n"
			// comes back as "a\nb"; readLine also drops carriage returns.
			for (String line; (line = reader.readLine()) != null;) {
				answer.append(answer.length() == 0 ? "" : "\n").append(line);
			}
			reader.close();
			return answer.toString();
		} finally {
			// disconnect runs in finally, so the connection is released after a 200 answer and
			// after every exception thrown past openConnection.
			connection.disconnect();
		}
	}
}
