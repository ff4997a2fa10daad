package com.garrator.core.model.payload;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A verification report to the pay server: the order, its channel and the verification's data. */
public class ReportRequest {
	private final Map<String, String> fields = new HashMap<String, String>();

	public void setData(String data) {
		fields.put("data", data);
	}

	public void setChannelId(String channelId) {
		fields.put("channelId", channelId);
	}

	public void setOrderId(String orderId) {
		fields.put("orderId", orderId);
	}

	public JSONObject toJson() {
		return new JSONObject(fields);
	}
}
