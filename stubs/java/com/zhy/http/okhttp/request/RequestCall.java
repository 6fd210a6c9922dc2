package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils (com.zhy.http.okhttp): sends a built request through OkHttpUtils'
 * client and hands the outcome to the Callback on the main thread; a cancelled call delivers nothing.
 */
public class RequestCall {

    private final Request mRequest;

    public RequestCall(Request request) {
        mRequest = request;
    }

    public void execute(final Callback callback) {
        // Always 0, as the builders here have no id setter; in the library the id given to the
        // builder is passed to every callback.
        final int id = 0;
        callback.onBefore(mRequest, id);
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Call call = utils.getOkHttpClient().newCall(mRequest);
        utils.addCall(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, null, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(call, callback, null, new IOException("request failed, response's code is: " + response.code()), id);
                    } else {
                        deliver(call, callback, callback.parseNetworkResponse(response, id), null, id);
                    }
                } catch (Exception e) {
                    deliver(call, callback, null, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Call call, final Callback callback, final Object result, final Exception e, final int id) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                utils.removeCall(call);
                // A cancelled call reaches no callback here; the library hands it to onError with
                // a cancellation IOException instead.
                if (call.isCanceled()) {
                    return;
                }
                if (e != null) {
                    callback.onError(call, e, id);
                } else {
                    callback.onResponse(result, id);
                }
                callback.onAfter(id);
            }
        });
    }
}
