/*
 * Robolectric tests for app start, splash timing, the main screen's buttons and the proxy check.
 * assertOpened and idle are also used by the other test classes.
 */
package renz.javacodez.vpn.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.znc.skdev.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    public static void assertOpened(Activity from, Class<?> screen) {
        // Pops the next started intent, so each call consumes one launch; checking the same launch
        // twice would fail.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    public static void idle(int millis) {
        // Advances the paused main looper's clock and runs any posted work that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void appStartsAfterNativeSelfTest() {
        assertSame(RuntimeEnvironment.getApplication(), ZNCVPNApplication.appContext);
        // Expects no log lines under this tag during app start.
        assertTrue(ShadowLog.getLogsForTag(StringDecoder.decode(-4289679616027157482L)).isEmpty());
    }

    @Test
    public void splashOpensMainAfterThreeSeconds() {
        ZNCVPNSplash splash = Robolectric.setupActivity(ZNCVPNSplash.class);
        // Nothing may start after 2900 ms, and the main screen must start after 200 ms more, which
        // puts the delay between 2.9 and 3.1 seconds.
        idle(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        assertOpened(splash, ZNCVPNMain.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        ZNCVPNMain main = Robolectric.setupActivity(ZNCVPNMain.class);
        // Same order as ZNCVPNMain.buttons, so index i checks the screen paired with button i.
        Class<?>[] expected = {ZNCVPNLogin.class, SelectNetworkActivity.class, ServerListActivity.class,
            ZNCVPNTimeManager.class, ZNCVPNPrefs.class, ZNCVPNDisconnect.class};
        for (int i = 0; i < expected.length; i++) {
            main.findViewById(ZNCVPNMain.buttons[i]).performClick();
            assertOpened(main, expected[i]);
        }
    }

    @Test
    public void proxyCheckEndsOnFailureBranch() throws InterruptedException {
        ZNCVPNMain main = Robolectric.setupActivity(ZNCVPNMain.class);
        Button check = main.findViewById(R.id.main_check_btn);
        check.performClick();
        // The button is disabled while the check runs.
        assertFalse(check.isEnabled());
        idle(1000);
        // The check finishes off the main thread, so this polls up to 500 times at 10 ms, about
        // five seconds, idling the looper each time to deliver the result.
        for (int i = 0; i < 500 && !check.isEnabled(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(check.isEnabled());
        assertEquals(StringDecoder.decode(-4289689524516709354L), check.getText().toString());
    }
}
