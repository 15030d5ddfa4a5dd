/*
 * Checks, under Robolectric, the time credit flow: ad rows that add seconds to TimeStore, the
 * seven-day cap, the countdown shown while RenzInjectorService runs, the service that stops the
 * VPN at zero, the disconnect activity and SecondsCounter's event order. All tests share the one
 * TimeStore instance taken from the Robolectric application, and they read results from it or from
 * the activities' views. Tests that need the VPN running create RenzInjectorService in
 * startInjector, and the @After hook destroys it so later tests do not see it running. Counters
 * advance when MainTest.idle is called, and idle(1000) moves them on by one second.
 */
package renz.javacodez.vpn.activities;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.znc.skdev.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import renz.javacodez.vpn.service.RenzInjectorService;
import renz.javacodez.vpn.service.TimeManagerService;

import unnamed.SecondsCounter;
import unnamed.TimeStore;

@RunWith(RobolectricTestRunner.class)
public class TimeTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The activities and services under test use this same singleton, so tests set the starting
     * time here and assert on it directly.
     */
    TimeStore timeStore = TimeStore.getInstance(app);
    ServiceController<RenzInjectorService> injector;

    void startInjector() {
        injector = Robolectric.buildService(RenzInjectorService.class).create();
    }

    @After
    public void stopInjector() {
        if (injector != null) {
            injector.destroy();
        }
    }

    String stoppedService() {
        // Each call takes the next entry from the shadow's queue of stopped services, so calls
        // made one after another read the stops in the order they happened.
        return shadowOf(app).getNextStoppedService().getComponent().getClassName();
    }

    @Test
    public void adRowsLoadAndEachAddsItsTime() {
        AdsManagerActivity ads = Robolectric.setupActivity(AdsManagerActivity.class);
        // Lets the ad-load answers posted to the main looper run before the row statuses are read.
        MainTest.idle(0);
        for (int row = 0; row < 2; row++) {
            TextView status = ads.adsList.getChildAt(row).findViewById(R.id.ad_status);
            assertEquals("Watch Ad", status.getText().toString());
        }
        ads.adsList.getChildAt(0).performClick();
        // The first row brings the store to 10800, and the second brings it to 18000, so the
        // second row is worth 7200 seconds.
        assertEquals(10800, timeStore.getTime());
        MainTest.idle(0);
        ads.adsList.getChildAt(1).performClick();
        assertEquals(18000, timeStore.getTime());
    }

    @Test
    public void addTimeRefusesPastSevenDays() {
        timeStore.setTime(604800);
        AdsManagerActivity ads = Robolectric.setupActivity(AdsManagerActivity.class);
        // 604800 is seven days in seconds: one add is still accepted at exactly that value, which
        // gives 604801, and the next add is refused because the store is now past it.
        assertTrue(ads.addTime(1));
        assertFalse(ads.addTime(1));
        assertEquals(604801, timeStore.getTime());
    }

    @Test
    public void resumeShowsTimeAndCountsDownWhileVpnRuns() {
        timeStore.setTime(3725);
        startInjector();
        AdsManagerActivity ads = Robolectric.setupActivity(AdsManagerActivity.class);
        // 3725 seconds is 1 h + 2 min + 5 s, so the label reads 01h:02m:05s; resuming with the VPN
        // up also starts TimeManagerService.
        assertEquals("01h:02m:05s", ads.timeLeftFull.getText().toString());
        assertEquals(TimeManagerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        MainTest.idle(1000);
        assertEquals("01h:02m:04s", ads.timeLeftFull.getText().toString());
    }

    @Test
    public void timeServiceCountsDownAndStopsVpnAtZero() {
        timeStore.setTime(2);
        startInjector();
        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand.
        ServiceController<TimeManagerService> service = Robolectric.buildService(TimeManagerService.class).create().startCommand(0, 1);
        MainTest.idle(1000);
        assertEquals(1, timeStore.getTime());
        MainTest.idle(1000);
        assertEquals(0, timeStore.getTime());
        // On reaching zero, the service stops the running RenzInjectorService and then stops
        // itself.
        assertEquals(RenzInjectorService.class.getName(), stoppedService());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void disconnectStopsRunningVpnAndFinishes() {
        startInjector();
        // Creating the activity alone does the work, with no click needed; the stops are then read
        // in order, injector first and then the time service.
        ZNCVPNDisconnect disconnect = Robolectric.buildActivity(ZNCVPNDisconnect.class).create().get();
        assertEquals(RenzInjectorService.class.getName(), stoppedService());
        assertEquals(TimeManagerService.class.getName(), stoppedService());
        assertTrue(disconnect.isFinishing());
    }

    @Test
    public void earnMoreTimeOpensAdsManager() {
        ZNCVPNTimeManager manager = Robolectric.buildActivity(ZNCVPNTimeManager.class).create().get();
        manager.findViewById(R.id.earn_more_time_btn).performClick();
        MainTest.assertOpened(manager, AdsManagerActivity.class);
    }

    @Test
    public void secondsCounterTicksToZeroAndStopHalts() {
        // Declared final so that the anonymous listener below can add to it.
        final List<String> events = new ArrayList<String>();
        SecondsCounter counter = new SecondsCounter(new SecondsCounter.Listener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onTick(int time) {
                events.add("" + time);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // A 2-second run gives start, ticks 1 and 0, then finish, and idle(5000) leaves more than
        // enough time for all of them.
        counter.start(2);
        MainTest.idle(5000);
        assertEquals(asList("start", "1", "0", "finish"), events);
        counter.start(5);
        MainTest.idle(1000);
        // After one tick of a 5-second run, stop ends it, so neither a further tick nor finish
        // arrives during the next five seconds.
        counter.stop();
        MainTest.idle(5000);
        assertEquals(asList("start", "1", "0", "finish", "start", "4"), events);
    }
}
