package com.garrator.core.model.payload;

/** A paid order's payload; its sign is the MD5 of the game id. */
public class PayInfo {
	private final String gameId;
	private final Integer channelId;
	private final String sign;
	private final String extra;

	public PayInfo(String gameId, Integer channelId, String sign, String extra) {
		this.gameId = gameId;
		this.channelId = channelId;
		this.sign = sign;
		this.extra = extra;
	}

	public String getGameId() {
		return gameId;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public String getSign() {
		return sign;
	}

	public String getExtra() {
		return extra;
	}
}
