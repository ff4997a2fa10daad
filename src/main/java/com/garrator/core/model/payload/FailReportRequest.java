package com.garrator.core.model.payload;

/** Reports an order that the verification failed. */
public class FailReportRequest extends ReportRequest {
}
