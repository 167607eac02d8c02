/*
 * Restricted continuation with no context argument; invokeSuspend rethrows a failed Result and
 * otherwise passes the result back unchanged.
 */
package app.serialization.interceptors;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class ObjectSerializerInterceptor extends RestrictedContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public ObjectSerializerInterceptor(Continuation delegate) {
        super(delegate);
    }
}
