/*
 * Timer task that animates a fling on a LoopView. Each run shifts totalScrollY by velocity/100,
 * moves velocity 20 closer to zero, and posts message 1000 to redraw. When |velocity| is 20 or
 * less, it cancels the timer and posts 2000. Example: a start of 3000 is capped to 2000, so the
 * first tick scrolls 20 and leaves 1980. After 99 moving ticks, velocity reaches 20 and the next
 * run stops.
 */
package com.example.liangmutian.mypicker;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {

    float velocity;
    final float startVelocity;
    final Timer timer;
    final LoopView loopView;

    LoopTimerTask(LoopView loopview, float start, Timer timer) {
        startVelocity = start;
        loopView = loopview;
        this.timer = timer;
        // This value marks that run has not yet taken startVelocity; run replaces it on its first
        // call.
        velocity = 2.147484E+009F;
    }

    public final void run() {
        if (velocity == 2.147484E+009F) {
            // Caps the starting speed at 2000 in either direction while keeping its sign.
            if (Math.abs(startVelocity) > 2000F) {
                if (startVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = startVelocity;
            }
        }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // Positive velocity lowers totalScrollY. For example, velocity 1500 gives i = 15.
        int i = (int) (velocity * 10F / 1000F);
        LoopView loopview = loopView;
        loopview.totalScrollY = loopview.totalScrollY - i;
        // Without looping, hitting either end snaps totalScrollY to that edge, which is positon or
        // (size - 1 - positon) steps of l * h away. Velocity is then set to ±40, which drops to
        // ±20 below, so the next run stops the fling.
        if (!loopView.isLoop) {
            if (loopView.totalScrollY <= (int) ((float) (-loopView.positon) * (loopView.l * loopView.h))) {
                velocity = 40F;
                loopView.totalScrollY = (int) ((float) (-loopView.positon) * (loopView.l *  loopView.h));
            } else if (loopView.totalScrollY >= (int) ((float) (loopView.arrayList.size() - 1 - loopView.positon) * (loopView.l *  loopView.h))) {
                loopView.totalScrollY = (int) ((float) (loopView.arrayList.size() - 1 - loopView.positon) * (loopView.l *  loopView.h));
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }
        // Each tick only changes totalScrollY; the redraw happens on the handler's thread when
        // message 1000 arrives.
        loopView.handler.sendEmptyMessage(1000);
    }
}
