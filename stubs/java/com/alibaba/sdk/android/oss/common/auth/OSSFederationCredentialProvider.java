package com.alibaba.sdk.android.oss.common.auth;

import com.alibaba.sdk.android.oss.ClientException;

/**
 * Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss): credentials from an STS token,
 * fetched by the subclass (called on the upload's background thread).
 */
public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {

    /**
     * Only the abstract method is here; the SDK class also caches the token and refreshes it near
     * expiry.
     */
    @Override
    public abstract OSSFederationToken getFederationToken() throws ClientException;
}
