package com.alibaba.sdk.android.oss.common.auth;

import com.alibaba.sdk.android.oss.ClientException;

/**
 * Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss): where the client gets its credentials.
 */
public interface OSSCredentialProvider {

    OSSFederationToken getFederationToken() throws ClientException;
}
