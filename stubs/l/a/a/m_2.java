// Stand-in for the event bus's subscribe annotation the app calls as l.a.a.m_2; read by l.a.a.c_2.
package l.a.a;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-argument method as an event subscriber.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface m_2 {
    ThreadMode threadMode() default ThreadMode.POSTING;
}
