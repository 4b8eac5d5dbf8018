/*
 * Payment request for SdkManager.pay. The amount is text, such as 9.9, while the exchange rate,
 * balance and product count are ints.
 */
package com.daldara.game.sdk.platform;

/**
 * The order that the game pays; money is in yuan.
 */
public class PayData {
    /**
     * No setters exist for these, so they stay 0.
     */
    private int exchangeRate, balance, productCount;
    private String money, currencyName, extInfo, partyName, productDec, productId, productName, roleId,
            roleLevel, roleName, serverId, serverName, roleVip;

    public int getExchangeRate() { return exchangeRate; }
    public int getBalance() { return balance; }
    public int getProductCount() { return productCount; }
    public String getMoney() { return money; }
    public String getCurrencyName() { return currencyName; }
    public String getExtInfo() { return extInfo; }
    public String getPartyName() { return partyName; }
    public String getProductDec() { return productDec; }
    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getRoleId() { return roleId; }
    public String getRoleLevel() { return roleLevel; }
    public String getRoleName() { return roleName; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getRoleVip() { return roleVip; }

    /**
     * Only money can be set; every other getter returns null or 0.
     */
    public void setMoney(String v) { money = v; }
}
