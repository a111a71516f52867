// Stand-in for the not-served CommonPullToRefresh library: a handler that refreshes when the content is at its top.
package com.chanven.lib.cptr;

import android.view.View;
import android.view.ViewGroup;

public abstract class PtrDefaultHandler implements PtrHandler {

    private static boolean isAtTop(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }
        if (view.canScrollVertically(-1)) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!isAtTop(group.getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return isAtTop(content);
    }
}
