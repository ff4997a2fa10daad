package com.garrator.core.state;

public final class PayState {
	/** The channel of the order being verified. */
	public static Integer channelId;

	private PayState() {
	}
}
