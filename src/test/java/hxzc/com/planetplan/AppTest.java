/*
 * Base for Robolectric UI tests. Before each test it starts a fresh PlanetServer and installs an
 * OkHttp client whose interceptor sends every app request to that server, keeping path and query.
 * The same interceptor fails requests while offline is set and fails cleartext requests to other
 * hosts. After each test it waits for outstanding calls, drops the EventBus default instance and
 * stops the server. Subclasses use loginAs to start as a signed-in user, holdFirst to pause one
 * request, and waitFor to pump the main looper until a condition holds.
 */
package hxzc.com.planetplan;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import hxzc.com.planetplan.utils.PreferenceUtil;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import planetserver.PlanetServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：每个测试起一个新的后台替身，App 的所有请求（不论主机）都改发到它，保留路径与参数；明文的 App 地址按网络错误失败。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every user made with addUser in these tests gets this password, and login steps type it.
     */
    protected static final String PASSWORD = "123456";

    /**
     * A new instance is created for every test, so users, codes and balances never carry over
     * between tests.
     */
    protected PlanetServer server;
    /** 置为 true 时 App 的请求都按网络错误失败（断网）。 */
    protected volatile boolean offline;

    @Before
    public void startServer() throws Exception {
        server = new PlanetServer().start();
        final int port = server.port();
        // Replacing the shared OkHttpUtils client sends every request the app makes through
        // OkHttpUtils past this interceptor.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The flag is read per request. It is volatile because OkHttp may run calls on
                    // its own threads, so a change made in the middle of a test takes effect on
                    // the next request.
                    if (offline) {
                        throw new IOException("offline: " + request.url());
                    }
                    // App 自己的地址须走 https；替身发出的地址（127.0.0.1）除外
                    if (!request.isHttps() && !request.url().host().equals("127.0.0.1")) {
                        // Throwing IOException makes the call fail the way a real network error
                        // would.
                        throw new IOException("cleartext request: " + request.url());
                    }
                    // Only the scheme, host and port are rewritten to the local server, so path
                    // and query parameters reach it unchanged.
                    return chain.proceed(request.newBuilder()
                            .url(request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build())
                            .build());
                })
                .build());
    }

    @After
    public void stopServer() throws InterruptedException {
        // 等答复送达（也让 ButterKnife 防连点的恢复消息执行），再让前面测试留下的界面离开 EventBus
        waitForReplies();
        // Nulling the static field makes the next EventBus.getDefault call build an empty bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The server stops last, after replies are drained, so no call is cut off midway.
        server.stop();
    }

    /** 新建用户（密码 PASSWORD）并存下 uid、phone，界面启动时即为已登录；返回 uid。 */
    protected String loginAs(String mobile) {
        String uid = server.addUser(mobile, PASSWORD, null);
        // Initialised here so putString works even before any screen has started.
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        PreferenceUtil.putString("uid", uid);
        PreferenceUtil.putString("phone", mobile);
        return uid;
    }

    /** 扣住第一个发往 path 的请求，直到放行。 */
    protected static Semaphore holdFirst(String path) {
        // With zero permits, the held request waits until the test calls release on the returned
        // semaphore.
        Semaphore gate = new Semaphore(0);
        AtomicBoolean first = new AtomicBoolean(true);
        // This builds on the current client, so the redirecting interceptor stays in place and
        // runs first. This one therefore sees the already-rewritten request, whose path is
        // unchanged.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // getAndSet lets only the first matching request wait, even when two arrive at once on
            // different threads.
            if (chain.request().url().encodedPath().endsWith(path) && first.getAndSet(false)) {
                // The wait is uninterruptible, so the OkHttp thread keeps waiting until the test
                // releases it.
                gate.acquireUninterruptibly();
            }
            return chain.proceed(chain.request());
        }).build());
        return gate;
    }

    /** 等所有已发出的请求答复送达主线程。 */
    protected void waitForReplies() throws InterruptedException {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Once no call is still running, their callbacks are on the main queue, and the idle that
        // follows delivers them.
        waitFor(() -> dispatcher.runningCallsCount() == 0, "replies");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 反复执行主线程上的待办消息，直到条件成立；5 秒内不成立则失败。 */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, "condition");
    }

    protected void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        // 按次数计时：Robolectric 下 System.currentTimeMillis 走的是模拟时钟
        for (int i = 0; i < 500; i++) {
            // Queued main-thread messages run first in each round, so callbacks posted by OkHttp
            // threads are delivered before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // A real sleep gives network threads time to progress: 500 rounds of 10 ms is about 5
            // seconds plus the time spent in idle.
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }
}
