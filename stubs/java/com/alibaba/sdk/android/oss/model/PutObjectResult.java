package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss): result of an upload, the body the
 * server callback answered.
 */
public class PutObjectResult {

    private final String serverCallbackReturnBody;

    public PutObjectResult(String serverCallbackReturnBody) {
        this.serverCallbackReturnBody = serverCallbackReturnBody;
    }

    public String getServerCallbackReturnBody() {
        return serverCallbackReturnBody;
    }
}
