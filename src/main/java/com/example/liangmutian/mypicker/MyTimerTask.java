/*
 * Timer task that scrolls a LoopView to targetItem in fixed steps. On its first run it sets
 * distance to (targetItem - selected item) * l * h and picks speed ±1000, which is 10 per tick,
 * signed so distance shrinks toward zero. The final step is clipped to what remains. Once
 * |distance| drops below 1, it cancels the timer and posts 2000.
 */
package com.example.liangmutian.mypicker;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {

    float distance;
    float speed;
    final int targetItem;
    final Timer timer;
    final LoopView loopView;

    MyTimerTask(LoopView loopview, int i, Timer timer1) {
        loopView = loopview;
        targetItem = i;
        timer = timer1;
        distance = 2.147484E+009F;
        speed = 0.0F;
    }

    public final void run() {
        // The constructor's marker value means distance and speed are computed from the selection
        // at the first run, not at construction.
        if (distance == 2.147484E+009F) {
            distance = (targetItem - LoopView.getSelectItem(loopView)) * loopView.l * loopView.h;
            if (targetItem > LoopView.getSelectItem(loopView)) {
                speed = -1000F;
            } else {
                speed = 1000F;
            }
        }
        if (Math.abs(distance) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int i = (int) (speed * 10F / 1000F);
        // Clips the last step. For example, distance 5 against i = -10 gives i = -5, so distance
        // ends at 0.
        if (Math.abs(distance) < Math.abs(i)) {
            i = (int) (-distance);
        }
        loopView.totalScrollY = loopView.totalScrollY - i;
        // The sign of i is always opposite to that of distance here, so adding it moves distance
        // toward zero.
        distance = (float) i + distance;
        loopView.handler.sendEmptyMessage(1000);
    }
}
