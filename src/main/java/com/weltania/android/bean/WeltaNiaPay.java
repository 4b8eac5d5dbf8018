/*
 * Holds every order field as text, for example new
 * WeltaNiaPay().setProductId("p").setProductPrice("600") in one chained expression.
 * WeltaNiaApi.onPay keeps the object as its pending order and hands it back in onPayFinished.
 */
package com.weltania.android.bean;

/**
 * An order for the cashier page. Each setter returns this; the price is in cents.
 */
public class WeltaNiaPay {
    /**
     * Only productPrice is read back here; the rest are carried unread.
     */
    private String extInfo, productId, productName, productDesc, productCount, productPrice,
            currencyName, exchangeRate, roleId, roleName, roleLevel, serverId, serverName, balance,
            partyName, vipLevel;

    /**
     * onPay copies this into the cashier intent as the productPrice extra.
     */
    public String getProductPrice() { return productPrice; }

    public WeltaNiaPay setExtInfo(String v) { extInfo = v; return this; }
    public WeltaNiaPay setProductId(String v) { productId = v; return this; }
    public WeltaNiaPay setProductName(String v) { productName = v; return this; }
    public WeltaNiaPay setProductDesc(String v) { productDesc = v; return this; }
    public WeltaNiaPay setProductCount(String v) { productCount = v; return this; }
    public WeltaNiaPay setProductPrice(String v) { productPrice = v; return this; }
    public WeltaNiaPay setCurrencyName(String v) { currencyName = v; return this; }
    public WeltaNiaPay setExchangeRate(String v) { exchangeRate = v; return this; }
    public WeltaNiaPay setRoleId(String v) { roleId = v; return this; }
    public WeltaNiaPay setRoleName(String v) { roleName = v; return this; }
    public WeltaNiaPay setRoleLevel(String v) { roleLevel = v; return this; }
    public WeltaNiaPay setServerId(String v) { serverId = v; return this; }
    public WeltaNiaPay setServerName(String v) { serverName = v; return this; }
    public WeltaNiaPay setBalance(String v) { balance = v; return this; }
    public WeltaNiaPay setPartyName(String v) { partyName = v; return this; }
    public WeltaNiaPay setVipLevel(String v) { vipLevel = v; return this; }
}
