/*
 * Stand-in for the EventBus library, which no package registry here serves. Only what the app
 * calls: register, unregister, and post(event, tag), which calls at once, on the posting thread,
 * every registered method annotated with @Subscriber of that tag.
 */
package org.simple.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object target : targets) {
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber subscriber = method.getAnnotation(Subscriber.class);
                    // Matching is by tag alone, while the library also requires the parameter type
                    // to match the event's type.
                    if (subscriber == null || !subscriber.tag().equals(tag)) {
                        continue;
                    }
                    try {
                        method.setAccessible(true);
                        if (method.getParameterTypes().length == 0) {
                            method.invoke(target);
                        } else {
                            method.invoke(target, event);
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
