// Stand-in for the not-served mypicker library: the wheel view that LoopTimerTask, MyTimerTask and MessageHandler drive.
package com.example.liangmutian.mypicker;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a wheel of text items. The item at {@code positon} sits in the middle row when {@code totalScrollY} is
 * 0; every {@code l * h} pixels of {@code totalScrollY} move the wheel on by one item. The timer tasks end with message
 * 2000, which settles the wheel on the nearest item and then reports the selection (message 3000).
 */
public class LoopView extends View {
    Handler handler;
    int totalScrollY;
    boolean isLoop = true;
    int positon;
    float l = 2.0F;
    int h;
    List<String> arrayList = new ArrayList<>();

    public LoopView(Context context) {
        super(context);
        handler = new MessageHandler(this);
        Paint paint = new Paint();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        h = (int) Math.ceil(fm.descent - fm.ascent);
    }

    private float itemHeight() {
        return l * h;
    }

    /** The item index in the middle row. */
    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        if (size == 0) {
            return 0;
        }
        int item = loopView.positon + Math.round(loopView.totalScrollY / loopView.itemHeight());
        if (loopView.isLoop) {
            return ((item % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, item));
    }

    /** Scrolling has stopped: settle on the nearest item, then report it. */
    static void b(LoopView loopView) {
        float itemHeight = loopView.itemHeight();
        loopView.totalScrollY = Math.round(Math.round(loopView.totalScrollY / itemHeight) * itemHeight);
        loopView.invalidate();
        loopView.handler.sendEmptyMessage(3000);
    }

    /** Reports the selected item: nothing listens to this wheel here. */
    void c() {
    }
}
