/*
 * Role data for SdkManager.reportGameRole, a plain holder of private fields. Only roleId has a
 * setter here, so every other getter returns the field's default, 0 for the numbers and null for
 * the text.
 */
package com.daldara.game.sdk.data.bean;

public class GameRoleInfo {
    private int uploadType, balance;
    private long roleCTime;
    private String partyName, reincarnation, roleId, roleLevel, roleName, fightingCapacity, serverId,
            serverName, roleVip;

    public int getUploadType() { return uploadType; }
    public int getBalance() { return balance; }
    public long getRoleCTime() { return roleCTime; }
    public String getPartyName() { return partyName; }
    public String getReincarnation() { return reincarnation; }
    public String getRoleId() { return roleId; }
    public String getRoleLevel() { return roleLevel; }
    public String getRoleName() { return roleName; }
    public String getFightingCapacity() { return fightingCapacity; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getRoleVip() { return roleVip; }

    /**
     * The only way shown to fill a field; ExampleGame sets it to r1.
     */
    public void setRoleId(String v) { roleId = v; }
}
