/*
 * Supplies temporary credentials to the OSS SDK. It makes a blocking GET to the configured server
 * through the shared OkHttpUtils client and builds a token from the four fields under the JSON
 * "data" object.
 */
package hxzc.com.planetplan.utils;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 从应用服务器获取 OSS 的 STS 临时凭证
 */
public class STSGetter extends OSSFederationCredentialProvider {
    private String stsServer;

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        try {
            Request request = new Request.Builder().url(stsServer).build();
            // execute blocks the calling thread until the whole reply has arrived.
            Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
            JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
            return new OSSFederationToken(data.getString("AccessKeyId"), data.getString("AccessKeySecret"),
                    data.getString("SecurityToken"), data.getString("Expiration"));
        } catch (Exception e) {
            // Any failure, whether network, a body that is not JSON or a missing field, ends in a
            // null token instead of a thrown exception.
            e.printStackTrace();
            return null;
        }
    }
}
