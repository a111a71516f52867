/*
 * Handler through which the timer tasks hand LoopView work to the thread that created the handler.
 * Message 1000 invalidates the view, 2000 calls LoopView.b, and 3000 calls loopView.c.
 */
package com.example.liangmutian.mypicker;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

    final LoopView loopView;

    MessageHandler(LoopView loopview) {
        loopView = loopview;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1000) {
            loopView.invalidate();
        }
        if (paramMessage.what == 2000) {
            LoopView.b(loopView);
        } else if (paramMessage.what == 3000) {
            loopView.c();
        }
        super.handleMessage(paramMessage);
    }
}
