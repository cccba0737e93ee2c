// Stand-in for the event bus the app calls as l.a.a.c_2; hands on to org.greenrobot.eventbus.
package l.a.a;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus. Subscribers mark their methods with @m_2; an index hands those methods
 * with their thread modes to EventBus.
 */
public class c_2 {
    private static c_2 instance;
    private static Application instanceApp;

    public final EventBus bus;

    public c_2() {
        bus = EventBus.builder().addIndex(new AnnotationIndex()).build();
    }

    /**
     * The default bus. A new Application (a new process, or a new test) gets a new bus, so
     * subscribers of an earlier one are not called.
     */
    public static synchronized c_2 d() {
        Application app = currentApplication();
        if (instance == null || app != instanceApp) {
            instance = new c_2();
            instanceApp = app;
        }
        return instance;
    }

    /**
     * Registers the subscriber's @m_2 methods.
     */
    public void c(Object subscriber) {
        bus.register(subscriber);
    }

    /**
     * Unregisters the subscriber.
     */
    public void d(Object subscriber) {
        bus.unregister(subscriber);
    }

    /**
     * Posts the event to its subscribers.
     */
    public void b(Object event) {
        bus.post(event);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Lists a class's own public one-argument @m_2 methods; null when it has none.
     */
    static class AnnotationIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                m_2 subscribe = method.getAnnotation(m_2.class);
                if (subscribe != null && Modifier.isPublic(method.getModifiers())
                        && method.getParameterTypes().length == 1) {
                    methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0],
                            subscribe.threadMode()));
                }
            }
            if (methods.isEmpty()) {
                return null;
            }
            return new SimpleSubscriberInfo(subscriberClass, true, methods.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
