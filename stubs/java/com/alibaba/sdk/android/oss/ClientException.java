package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss): a local failure (network, file, credentials).
 */
public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
