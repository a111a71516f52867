/*
 * Counts down from 60 in one-second ticks on a java.util.Timer thread and reports each remaining
 * value to an optional TextWatch on the main thread. One shared instance comes from init().
 * schedule() starts a countdown only when none is running, so calling it again during a countdown
 * does nothing. Each tick checks the current listener, so setOnTextWatch can be called before or
 * after schedule.
 */
package com.calvolor.mart.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class TimerDown {

    private static TimerDown timerDown = null;

    private TimerDown() {
    }

    public static TimerDown init() {

        if (timerDown == null) {
            timerDown = new TimerDown();
        }
        return timerDown;
    }

    private TextWatch textWatch;

    private boolean isRunning = false;
    private int maxTime = 60;
    private int runningTime = maxTime;
    private Handler handler = new Handler(Looper.getMainLooper());


    public boolean isRunning() {
        return isRunning;
    }

    /**
     * One Timer thread serves every countdown. At the end only the task is cancelled, not the
     * Timer, so the same Timer can accept the next schedule call.
     */
    private Timer timer = new Timer();

    public TimerDown schedule() {

        if (!isRunning()) {

            runningTime = maxTime;
            isRunning = true;
            // A delay of 0 runs the first tick at once, so the values reported are 59, 58 and so
            // on down to 0, the last about 59 seconds after the start.
            timer.schedule(new DownTimerTask(), 0, 1000);
        }
        return this;
    }

    public TimerDown setOnTextWatch(TextWatch textWatch) {

        this.textWatch = textWatch;
        return this;
    }

    private class DownTimerTask extends TimerTask {

        @Override
        public void run() {

            isRunning = true;
            runningTime--;

            if (TimerDown.this.textWatch != null) {
                // The Handler is bound to the main looper, so setTime runs on the UI thread and
                // not on the Timer thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        textWatch.setTime(runningTime);
                    }
                });
            }
            // The tick that reaches 0 cancels this task and clears isRunning, which lets schedule
            // start a new countdown from maxTime.
            if (runningTime <= 0) {
                cancel();
                isRunning = false;
            }
        }
    }

    public interface TextWatch {

        void setTime(int time);
    }
}
