/* Stand-in for the channel's sign-in and billing SDK (outside code that cannot be had here). */
package com.ld.sdk;

public class LdInfo {
	public String gameId;
	public String channel;
	public String sunChannel;
	public String appSecret;
}
