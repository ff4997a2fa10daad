/*
 * Immutable pair of an order id and its PayInfo payload. Both are set once in the constructor and
 * only read back through the getters.
 */
package com.garrator.core.model.order;

import com.garrator.core.model.payload.PayInfo;

/** A paid order waiting for verification. */
public class OrderInfo {
	private final String orderId;
	private final PayInfo payInfo;

	public OrderInfo(String orderId, PayInfo payInfo) {
		this.orderId = orderId;
		this.payInfo = payInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}
}
