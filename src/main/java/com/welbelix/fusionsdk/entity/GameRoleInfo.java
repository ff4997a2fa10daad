/*
 * Immutable snapshot of the player's role for a channel adapter: data type, role id, name,
 * category and level, server id and name, coin count and family name. Every field is final and set
 * once by the constructor.
 */
package com.welbelix.fusionsdk.entity;

/** The game's role, handed to the channel adapter's pay and submitGameRoleInfo (dataType 3: entering the game). */
public class GameRoleInfo {
	private final int dataType;
	private final String roleID;
	private final String roleName;
	private final String roleCategory;
	private final int roleLevel;
	private final int serverID;
	private final String serverName;
	private final long coinNum;
	private final String familyName;

	/**
	 * The nine arguments are positional, and several share a type. Swapping roleID with roleName,
	 * or roleLevel with serverID, still compiles.
	 */
	public GameRoleInfo(int dataType, String roleID, String roleName, String roleCategory, int roleLevel,
			int serverID, String serverName, long coinNum, String familyName) {
		this.dataType = dataType;
		this.roleID = roleID;
		this.roleName = roleName;
		this.roleCategory = roleCategory;
		this.roleLevel = roleLevel;
		this.serverID = serverID;
		this.serverName = serverName;
		this.coinNum = coinNum;
		this.familyName = familyName;
	}

	public int getDataType() {
		return dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleCategory() {
		return roleCategory;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public int getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public long getCoinNum() {
		return coinNum;
	}

	public String getFamilyName() {
		return familyName;
	}
}
