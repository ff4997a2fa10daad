package com.garrator.core.model.payload;

/** Reports an order that the verification passed. */
public class PassReportRequest extends ReportRequest {
}
