/*
 * Delivers one event to one subscriber as a Runnable, so an executor can run the delivery later.
 * When the subscriber call fails with InvocationTargetException, its cause and a context built
 * from the bus, event and subscriber go to the bus's exception handler. If that handler throws
 * too, the error is logged at SEVERE instead of escaping run.
 */
package com.google.common.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Level;

public final class a_2 implements Runnable {
    public final Object K;
    public final Subscriber e;

    public a_2(Subscriber subscriber, Object event) {
        this.e = subscriber;
        this.K = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object event = this.K;
        Subscriber subscriber = this.e;
        EventBus eventBus = subscriber.a;
        // Only InvocationTargetException is caught, so any other exception from the call leaves
        // run uncaught.
        try {
            subscriber.a(event);
        } catch (InvocationTargetException exception) {
            Throwable cause = exception.getCause();
            SubscriberExceptionContext context = new SubscriberExceptionContext(eventBus, event, subscriber.b, subscriber.c);
            // Throws NullPointerException before the handler is reached if the wrapped exception
            // has no cause.
            Objects.requireNonNull(cause);
            try {
                ((EventBus.LoggingHandler) eventBus.c).a(cause, context);
            } catch (Throwable handlerError) {
                // A failing exception handler is only logged
                EventBus.f.log(Level.SEVERE,
                        String.format(Locale.ROOT, "Exception %s thrown while handling exception: %s", handlerError, cause),
                        handlerError);
            }
        }
    }
}
