/*
 * Checks where launch lands and that every activity of the app's own package can start and show a
 * layout. Each launch test goes through launch(), which builds SplashActivity, requires it to
 * finish, and returns the Intent it started. The saved-uid case then builds MainActivity from that
 * Intent to check the home tab, its title and the selected tab. The manifest test logs in first
 * and gives every activity one shared Bundle of extras.
 */
package hxzc.com.planetplan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hxzc.com.planetplan.activity.LoginActivity;
import hxzc.com.planetplan.activity.MainActivity;
import hxzc.com.planetplan.activity.SplashActivity;
import hxzc.com.planetplan.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Requiring the splash to finish catches a launch that stays on it. getNextStartedActivity
        // is null when nothing was started, and callers would then fail on getComponent.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherOpensLoginWithoutSavedUid() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void launcherOpensMainOnHomeTabWithSavedUid() {
        // With a login in place, the splash must choose MainActivity rather than LoginActivity.
        loginAs("13800000001");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertEquals("星球", ((TextView) main.findViewById(R.id.titleview_title)).getText().toString());
        assertTrue(main.findViewById(R.id.fragment_txt_home).isSelected());
    }

    @Test
    public void everyManifestActivityStartsWithItsLayout() throws Exception {
        loginAs("13800000002");
        // One Bundle is given to every activity, so no screen needs its own setup. The URLs point
        // at the server's base URL so screens that load them reach it.
        Bundle extras = new Bundle();
        extras.putString("result", "hello");
        extras.putString("url", server.baseUrl() + "/notice/1");
        extras.putString("title", "通知");
        extras.putInt("flag", 1);
        extras.putString("invitation_url", server.baseUrl() + "/poster/1.png");
        extras.putString("bank", "中国银行");
        extras.putString("province", "湖南省");
        extras.putString("city", "长沙市");
        extras.putStringArray("permissions", new String[0]);

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo("hxzc.com.planetplan", PackageManager.GET_ACTIVITIES).activities;
        int started = 0;
        for (ActivityInfo info : activities) {
            // Manifest entries outside the app's package are skipped and not counted.
            if (!info.name.startsWith("hxzc.com.planetplan.")) {
                continue;
            }
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // A child under android.R.id.content shows that the activity's content view was set
            // during setup.
            assertTrue(info.name + " shows its layout", content.getChildCount() > 0);
            started++;
        }
        // The count pins the number of app activities, so adding or removing one in the manifest
        // must update 32.
        assertEquals(32, started);
    }
}
