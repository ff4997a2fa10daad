/*
 * Immutable order that the game hands to a channel adapter's pay. It holds the bill number, the
 * amount as a long, and the goods id, name and description. Each field is final and set once by
 * the constructor.
 */
package com.welbelix.fusionsdk.entity;

/** The game's order, handed to the channel adapter's pay. */
public class FsOrderInfo {
	private final String usBillNo;
	private final long payMoney;
	private final String goodsId;
	private final String goodsName;
	private final String goodsDesc;

	public FsOrderInfo(String usBillNo, long payMoney, String goodsId, String goodsName, String goodsDesc) {
		this.usBillNo = usBillNo;
		this.payMoney = payMoney;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.goodsDesc = goodsDesc;
	}

	public String getUsBillNo() {
		return usBillNo;
	}

	public long getPayMoneyLong() {
		return payMoney;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}
}
