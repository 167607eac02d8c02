/*
 * Logger whose f and g discard the message and whose e reports the fixed name NOP; INSTANCE is the
 * single shared copy that LazyLogger hands out for async loggers.
 */
package app.logging;

import d6.b_2;

import java.io.Serializable;

public final class NopLogger implements b_2, Serializable {
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final void f(String msg) {
    }

    @Override
    public final String e() {
        return "NOP";
    }

    @Override
    public final void g(String msg) {
    }

    @Override
    public final String toString() {
        return this.getClass().getName() + "(NOP)";
    }
}
