package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss): uploads a file with a signed PUT
 * to http://<bucket>.<endpoint host>/<key> through OkHttpUtils' client, with the STS token and the
 * server callback params; the callback's answer becomes the result. Runs on its own threads.
 */
public class OSSClient implements OSS {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String mEndpoint;
    private final OSSCredentialProvider mCredentialProvider;
    private final ClientConfiguration mConf;
    private final ThreadPoolExecutor mExecutor;

    /**
     * The context is ignored here, and the endpoint is not checked until an upload parses it.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        mEndpoint = endpoint;
        mCredentialProvider = credentialProvider;
        mConf = conf;
        int threads = conf.getMaxConcurrentRequest();
        mExecutor = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        mExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PutObjectResult result;
                try {
                    result = putObject(request);
                } catch (ClientException e) {
                    completedCallback.onFailure(request, e, null);
                    return;
                } catch (ServiceException e) {
                    completedCallback.onFailure(request, null, e);
                    return;
                }
                completedCallback.onSuccess(request, result);
            }
        });
    }

    private PutObjectResult putObject(final PutObjectRequest request) throws ClientException, ServiceException {
        // A token is fetched from the provider for every upload, and its expiration is never
        // looked at; the SDK's federation provider caches the token and fetches a new one only
        // when it is close to expiring.
        OSSFederationToken token = mCredentialProvider.getFederationToken();
        if (token == null) {
            throw new ClientException("Can't get a federation token", null);
        }
        final File file = new File(request.getUploadFilePath());
        String guessedType = URLConnection.guessContentTypeFromName(file.getName());
        final String contentType = guessedType != null ? guessedType : "application/octet-stream";
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String callback = Base64.encodeToString(new JSONObject(request.getCallbackParam()).toString().getBytes(UTF8), Base64.NO_WRAP);

        String stringToSign = "PUT\n" + "" + "\n" + contentType + "\n" + date + "\n"
                + "x-oss-callback:" + callback + "\n"
                + "x-oss-security-token:" + token.getSecurityToken() + "\n"
                + "/" + request.getBucketName() + "/" + request.getObjectKey();
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(token.getTempSK().getBytes(UTF8), "HmacSHA1"));
            signature = Base64.encodeToString(mac.doFinal(stringToSign.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new ClientException("sign failed", e);
        }

        final OSSProgressCallback<PutObjectRequest> progressCallback = request.getProgressCallback();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.get(contentType);
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long written = 0;
                long count;
                try (Source source = Okio.source(file)) {
                    while ((count = source.read(sink.buffer(), 8192)) != -1) {
                        sink.flush();
                        written += count;
                        if (progressCallback != null) {
                            progressCallback.onProgress(request, written, total);
                        }
                    }
                }
            }
        };

        HttpUrl endpoint = HttpUrl.get(mEndpoint);
        HttpUrl url = endpoint.newBuilder()
                .host(request.getBucketName() + "." + endpoint.host())
                .addPathSegments(request.getObjectKey())
                .build();
        Request httpRequest = new Request.Builder()
                .url(url)
                .put(body)
                .header("Authorization", "OSS " + token.getTempAK() + ":" + signature)
                .header("Date", date)
                .header("x-oss-security-token", token.getSecurityToken())
                .header("x-oss-callback", callback)
                .build();
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .connectTimeout(mConf.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(mConf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(mConf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();

        for (int retry = 0; ; retry++) {
            OSSLog.logDebug("[putObject] " + url);
            try (Response response = client.newCall(httpRequest).execute()) {
                String reply = response.body().string();
                OSSLog.logDebug("[putObject] " + response.code() + " " + reply);
                if (response.isSuccessful()) {
                    return new PutObjectResult(reply);
                }
                throw new ServiceException(response.code(), xmlTag(reply, "Code"),
                        response.header("x-oss-request-id", xmlTag(reply, "RequestId")), xmlTag(reply, "HostId"), reply);
            } catch (IOException e) {
                OSSLog.logDebug("[putObject] " + e);
                if (retry >= mConf.getMaxErrorRetry()) {
                    throw new ClientException(e.getMessage(), e);
                }
            }
        }
    }

    // 取 OSS 错误 XML 中某个标签的内容
    private static String xmlTag(String xml, String tag) {
        int start = xml.indexOf("<" + tag + ">");
        int end = xml.indexOf("</" + tag + ">");
        return start >= 0 && end > start ? xml.substring(start + tag.length() + 2, end) : "";
    }
}
