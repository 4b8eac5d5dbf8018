package com.belbetor.sdk;

/**
 * Stand-in for the BelbeTor framework's order, which the game fills; the price is in cents.
 */
public class BelbeTorPayParams {
    private String orderID, productId, productName, productDesc, roleId, roleName, serverId, serverName;
    private int price;

    public String getOrderID() { return orderID; }
    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public int getPrice() { return price; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }

    public void setPrice(int v) { price = v; }
}
