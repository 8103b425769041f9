/*
 * Forwards register, unregister and post to greenrobot's default EventBus; a subscriber gets
 * events only between its register and unregister calls.
 */
package com.talvolor.goodreadingparents.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus (EventBus.getDefault()): screens register to receive the events others
 * post, such as the WeChat bind result.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
