/*
 * Checks that invokeSuspend on both classes returns a plain value unchanged and rethrows the
 * exception carried by a failed Result.
 */
package app.serialization.interceptors;

import static org.junit.Assert.*;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class InterceptorsTest {
    @Test
    public void resultPassesThroughAndFailureIsThrown() {
        assertEquals("v", new ObjectSerializerInterceptor(null).invokeSuspend("v"));
        assertEquals(7, new ObjectSerializerChannel(null, EmptyCoroutineContext.INSTANCE).invokeSuspend(7));
        IllegalStateException failure = new IllegalStateException("x");
        // createFailure wraps the exception the way a resumed continuation receives it. assertSame
        // proves the very same object is thrown, not a wrapper.
        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> new ObjectSerializerChannel(null, EmptyCoroutineContext.INSTANCE).invokeSuspend(ResultKt.createFailure(failure))));
        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> new ObjectSerializerInterceptor(null).invokeSuspend(ResultKt.createFailure(failure))));
    }
}
