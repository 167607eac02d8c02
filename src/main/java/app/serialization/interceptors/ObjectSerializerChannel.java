/*
 * Continuation bound to an explicit CoroutineContext; invokeSuspend rethrows a failed Result
 * through throwOnFailure and otherwise returns the result unchanged.
 */
package app.serialization.interceptors;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObjectSerializerChannel extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public ObjectSerializerChannel(Continuation delegate, CoroutineContext channel) {
        super(delegate, channel);
    }
}
