/*
 * Each start command restarts the counter from the seconds saved in TimeStore. Every tick writes
 * the remaining seconds back, so the stored value outlives the service.
 */
package renz.javacodez.vpn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.SecondsCounter;
import unnamed.TimeStore;

/**
 * Counts the stored connection time down once a second, saving each tick. At 0 it stops the VPN
 * and itself.
 */
public class TimeManagerService extends Service {
    public TimeStore timeStore;
    public SecondsCounter counter;

    @Override
    public void onCreate() {
        super.onCreate();
        timeStore = TimeStore.getInstance(this);
        counter = new SecondsCounter(new SecondsCounter.Listener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onTick(int time) {
                // Committing on every tick means a later start resumes from the last saved second.
                timeStore.setTime(time);
            }

            @Override
            public void onFinish() {
                stopService(new Intent(TimeManagerService.this, RenzInjectorService.class));
                stopSelf();
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // start cancels any pending tick first, so a repeated start command resets the countdown
        // instead of doubling the ticks. START_NOT_STICKY keeps the system from recreating the
        // service after a kill.
        counter.start(timeStore.getTime());
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the pending tick stops onTick and onFinish from running after the service is
        // gone.
        counter.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
