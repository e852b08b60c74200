/*
 * Delivers an event object to the handlers registered for its runtime class. It looks up that
 * class's SubscriberInfo in a shared concurrent cache and creates the entry the first time the
 * class is seen.
 */
package app.dispatch;

import app.reflection.ReflectionException;

import app.subscription.SubscriberInfo;

import java.util.concurrent.ConcurrentHashMap;

public abstract class EventDispatcher {
    // Subscriber info per class, built on first dispatch
    public static final ConcurrentHashMap<Class, SubscriberInfo> dispatchCache = new ConcurrentHashMap();

    public static void dispatch(Object obj) throws ReflectionException {
        SubscriberInfo subscriberInfo;
        Class<?> cls = obj.getClass();
        ConcurrentHashMap<Class, SubscriberInfo> concurrentHashMap = dispatchCache;
        if (concurrentHashMap.containsKey(cls)) {
            subscriberInfo = concurrentHashMap.get(cls);
        } else {
            subscriberInfo = new SubscriberInfo(cls, null);
            concurrentHashMap.put(cls, subscriberInfo);
        }
        // Classes with no handlers still keep a cached entry, so later dispatches of that class
        // skip rebuilding it.
        if (subscriberInfo.handlers.size() > 0) {
            subscriberInfo.invoke(obj);
        }
    }
}
