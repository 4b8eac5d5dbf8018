package com.belbetor.sdk;

/**
 * Stand-in for the BelbeTor framework's role data, which the game fills.
 */
public class BelbeTorUserExtraData {
    private int dataType, serverID;
    private long roleCreateTime;
    private String roleID, roleName, roleLevel, serverName, partyID, partyName, vip, power;

    public int getDataType() { return dataType; }
    public String getRoleID() { return roleID; }
    public String getRoleName() { return roleName; }
    public String getRoleLevel() { return roleLevel; }
    public int getServerID() { return serverID; }
    public String getServerName() { return serverName; }
    public long getRoleCreateTime() { return roleCreateTime; }
    public String getPartyID() { return partyID; }
    public String getPartyName() { return partyName; }
    public String getVip() { return vip; }
    public String getPower() { return power; }

    public void setRoleID(String v) { roleID = v; }
}
