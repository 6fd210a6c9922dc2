/*
 * Builds SplashActivity under Robolectric and follows the first activity it starts. It builds that
 * activity from the same Intent, then prints the screen's simple class name and the server base
 * URL. It makes no assertions; it only reports where launch lands.
 */
package hxzc.com.planetplan;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import hxzc.com.planetplan.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动 App：在 Robolectric 下打开启动页（SplashActivity），后台为 stubs/ 里的服务替身，打印到达的界面。
 * 类名不以 Test 结尾，不在测试集中运行；启动命令：mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Resolving the class by name lets whichever screen the splash picks be built from its own
        // Intent.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, next).setup().get();
        System.out.println("Reached screen: " + screen.getClass().getSimpleName()
                + " (server stand-in at " + server.baseUrl() + ")");
    }
}
