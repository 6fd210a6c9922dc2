package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for okhttputils (com.zhy.http.okhttp): one shared okhttp3 client, request builders,
 * replies delivered on the main thread, calls cancelled by tag.
 */
public class OkHttpUtils {

    private static OkHttpUtils sInstance;

    private volatile OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final List<Call> mCalls = new ArrayList<>();   // 已发出、尚未送达的请求

    private OkHttpUtils(OkHttpClient client) {
        mOkHttpClient = client != null ? client : new OkHttpClient();
    }

    public static synchronized OkHttpUtils initClient(OkHttpClient client) {
        if (sInstance == null) {
            sInstance = new OkHttpUtils(client);
        } else {
            // A later call swaps in the given client; the library keeps its first instance and
            // client and ignores the argument.
            sInstance.mOkHttpClient = client;
        }
        return sInstance;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils(null);
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public void addCall(Call call) {
        synchronized (mCalls) {
            mCalls.add(call);
        }
    }

    public void removeCall(Call call) {
        synchronized (mCalls) {
            mCalls.remove(call);
        }
    }

    public void cancelTag(Object tag) {
        synchronized (mCalls) {
            for (Call call : mCalls) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }
}
