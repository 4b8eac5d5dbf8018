/*
 * Role report for WeltaNiaApi.onUpRole, built by chained setters. After a successful report,
 * BRUIChat reads the role id to connect and the role name as the chat title. The other fields are
 * only stored.
 */
package com.weltania.android.bean;

/**
 * The game role that a role report sends. Each setter returns this.
 */
public class WeltaNiaRole {
    /**
     * Kind of role change carried in roleEvent; nothing here branches on it.
     */
    public enum Event { create, online, levelUp, offline, toParty, unknown, other }

    /**
     * Unknown is the only gender value.
     */
    public enum Gender { unknown }

    private String roleId, roleName, roleLevel, serverId, serverName, balance, createTime, partyId,
            partyName, vipLevel, rolePower, reincarnation, profession;
    private Gender gender;
    private Event roleEvent;

    /**
     * These two getters feed BRUIChat; a null role name gives an empty-looking title.
     */
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }

    public WeltaNiaRole setRoleId(String v) { roleId = v; return this; }
    public WeltaNiaRole setRoleName(String v) { roleName = v; return this; }
    public WeltaNiaRole setRoleLevel(String v) { roleLevel = v; return this; }
    public WeltaNiaRole setServerId(String v) { serverId = v; return this; }
    public WeltaNiaRole setServerName(String v) { serverName = v; return this; }
    public WeltaNiaRole setBalance(String v) { balance = v; return this; }
    public WeltaNiaRole setCreateTime(String v) { createTime = v; return this; }
    public WeltaNiaRole setPartyId(String v) { partyId = v; return this; }
    public WeltaNiaRole setPartyName(String v) { partyName = v; return this; }
    public WeltaNiaRole setVipLevel(String v) { vipLevel = v; return this; }
    public WeltaNiaRole setRolePower(String v) { rolePower = v; return this; }
    public WeltaNiaRole setReincarnation(String v) { reincarnation = v; return this; }
    public WeltaNiaRole setProfession(String v) { profession = v; return this; }
    public WeltaNiaRole setGender(Gender v) { gender = v; return this; }
    public WeltaNiaRole setRoleEvent(Event v) { roleEvent = v; return this; }
}
