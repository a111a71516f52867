/*
 * Static helpers over the default EventBus that make registering and unregistering tolerate
 * repeats: register skips objects already registered or without any @Subscribe method, and
 * unRegister skips objects not registered. post hands the event straight to the default bus.
 */
package com.calvolor.netlibrary.bus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * EventBus.getDefault() 的封装
 */
public class EventBusHelper {

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // Checking isRegistered first lets register be called again, e.g. on every screen start,
        // without registering twice.
        if (!bus.isRegistered(subscriber) && hasSubscribeMethod(subscriber.getClass())) {
            bus.register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    // EventBus 对没有 @Subscribe 方法的类会抛异常
    private static boolean hasSubscribeMethod(Class<?> clazz) {
        // Walks up from the object's class so inherited @Subscribe methods count, stopping at the
        // first java., javax. or android. class, whose methods are never scanned.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            // Declared methods of any visibility are checked.
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
