package com.calvolor.mart.ui.fragment.interfaces;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects the OnViewChangedListeners registered while it is the current notifier and tells
 * them when the views of a HasViews are ready.
 */
public class OnViewChangedNotifier {

    private static OnViewChangedNotifier currentNotifier;

    private final Set<OnViewChangedListener> listeners = new LinkedHashSet<>();

    public static OnViewChangedNotifier replaceNotifier(OnViewChangedNotifier notifier) {
        OnViewChangedNotifier previousNotifier = currentNotifier;
        currentNotifier = notifier;
        return previousNotifier;
    }

    public static void registerOnViewChangedListener(OnViewChangedListener listener) {
        if (currentNotifier != null) {
            currentNotifier.listeners.add(listener);
        }
    }

    public void notifyViewChanged(HasViews hasViews) {
        for (OnViewChangedListener listener : listeners) {
            listener.onViewChanged(hasViews);
        }
    }
}
