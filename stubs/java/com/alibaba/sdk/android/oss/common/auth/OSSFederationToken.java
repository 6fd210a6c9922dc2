package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss): a temporary STS credential.
 */
public class OSSFederationToken {

    private final String tempAK;
    private final String tempSK;
    private final String securityToken;
    private final String expiration;

    public OSSFederationToken(String tempAK, String tempSK, String securityToken, String expiration) {
        this.tempAK = tempAK;
        this.tempSK = tempSK;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getTempAK() {
        return tempAK;
    }

    public String getTempSK() {
        return tempSK;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    /**
     * This stub returns the expiration text as it was given, whereas the SDK's getExpiration
     * returns a long number of seconds.
     */
    public String getExpiration() {
        return expiration;
    }
}
