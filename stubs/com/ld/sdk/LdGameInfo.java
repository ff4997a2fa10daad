/* Stand-in for the channel's sign-in and billing SDK (outside code that cannot be had here). */
package com.ld.sdk;

public class LdGameInfo {
	public String uid;
	public String serverId;
	public String serverName;
	public String roleId;
	public String roleName;
	public String roleType;
	public String level;
	public String money;
	public String partyName;
}
