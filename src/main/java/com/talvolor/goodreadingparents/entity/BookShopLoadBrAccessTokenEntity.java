/*
 * Carries a token string and its expiry, both kept as plain strings; the expiry is never parsed or
 * compared here, so any expiry check has to happen in the caller.
 */
package com.talvolor.goodreadingparents.entity;

public class BookShopLoadBrAccessTokenEntity {
    private String BrAccessToken;
    private String ExpiryDate;

    public String getBrAccessToken() {
        return BrAccessToken;
    }

    public void setBrAccessToken(String brAccessToken) {
        BrAccessToken = brAccessToken;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }
}
