/*
 * Logger that forwards each f and g call to whatever resolveDelegate returns. That is the volatile
 * delegate once it is set, the shared NopLogger when isAsync is true, and otherwise one lazily
 * built e6.a_2 whose fields m, l and n get this logger, the name and the event queue. The e6.a_2
 * is created on first need and reused while delegate stays null. Equality and hashing use the name
 * alone, so two instances with the same name are equal.
 */
package app.logging;

import d6.b_2;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class LazyLogger implements b_2 {

    public final Queue eventQueue;
    public final boolean isAsync;
    public volatile b_2 delegate;
    public e6.a_2 fallbackLogger;
    public Method logMethod;
    public Boolean hasLogMethod;
    public final String name;

    public LazyLogger(String name, LinkedBlockingQueue eventQueue, boolean isAsync) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.isAsync = isAsync;
    }

    @Override
    public final String e() {
        return this.name;
    }

    @Override
    public final void f(String msg) {
        this.resolveDelegate().f(msg);
    }

    @Override
    public final void g(String msg) {
        this.resolveDelegate().g(msg);
    }

    /**
     * Order matters: a set delegate wins even when isAsync is true, and the async check comes
     * first, so an async logger never builds a fallback.
     */
    public final b_2 resolveDelegate() {
        if (this.delegate != null) {
            return this.delegate;
        }
        if (this.isAsync) {
            return NopLogger.INSTANCE;
        }
        // Record events until a real delegate is set
        if (this.fallbackLogger == null) {
            e6.a_2 recorder = new e6.a_2();
            recorder.m = this;
            recorder.l = this.name;
            recorder.n = this.eventQueue;
            this.fallbackLogger = recorder;
        }
        return this.fallbackLogger;
    }

    /**
     * Requires delegate to be non-null, since its class is inspected for a public log(e6.b_2)
     * method; the answer is cached in hasLogMethod, so later calls return the first result even if
     * delegate is replaced.
     */
    public final boolean checkLogMethod() {
        Boolean cached = this.hasLogMethod;
        if (cached != null) {
            return cached.booleanValue();
        } else {
            try {
                this.logMethod = this.delegate.getClass().getMethod("log", e6.b_2.class);
                this.hasLogMethod = true;
            } catch (NoSuchMethodException e) {
                this.hasLogMethod = false;
            }

            return this.hasLogMethod.booleanValue();
        }
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        if (!this.name.equals(((LazyLogger) o).name)) {
            return false;
        }
        return true;
    }
}
