/*
 * Stand-in for the EventBus library's annotation, which no package registry here serves.
 * Marks a method that EventBus.post calls for events posted with the same tag.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has only tag; the library's annotation also has mode, which chooses the delivering thread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag() default "";
}
