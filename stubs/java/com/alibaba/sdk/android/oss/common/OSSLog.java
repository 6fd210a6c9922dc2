package com.alibaba.sdk.android.oss.common;

import android.util.Log;

/**
 * Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss): the SDK's log switch.
 */
public class OSSLog {

    private static volatile boolean sEnabled;

    public static void enableLog() {
        sEnabled = true;
    }

    public static void logDebug(String msg) {
        if (sEnabled) {
            Log.d("OSS-Android-SDK", msg);
        }
    }
}
