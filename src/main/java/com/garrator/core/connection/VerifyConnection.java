package com.garrator.core.connection;

import com.garrator.core.net.ApiClient;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The connection that verifies a paid order with the pay server; it keeps the lines it received. */
public class VerifyConnection {
	private String[] received;

	/** Asks the pay server whether the order is paid. */
	public boolean verify(String gameId, String orderId, Integer channelId, String extra)
			throws IOException, JSONException {
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("gameId", gameId);
		fields.put("orderId", orderId);
		fields.put("channelId", channelId);
		fields.put("extra", extra);
		String answer = ApiClient.post("/verify", new JSONObject(fields));
		received = answer.split("\n");
		return new JSONObject(answer).getBoolean("paid");
	}

	/** The line received at index, all of them for -1, or null when there is none. */
	public String getReceived(int index) {
		if (received == null || index >= received.length) {
			return null;
		}
		return index == -1 ? TextUtils.join("\n", received) : received[index];
	}
}
