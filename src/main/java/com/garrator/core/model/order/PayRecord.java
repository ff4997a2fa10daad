package com.garrator.core.model.order;

/** A past payment, uploaded to the pay server once. */
public class PayRecord {
	private final Integer recordId;
	private final String orderNo;

	public PayRecord(Integer recordId, String orderNo) {
		this.recordId = recordId;
		this.orderNo = orderNo;
	}

	public Integer getRecordId() {
		return recordId;
	}

	public String getOrderNo() {
		return orderNo;
	}
}
