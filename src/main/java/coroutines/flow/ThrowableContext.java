/*
 * Pairs a Throwable with a coroutine context. Lookups, removals, additions and folds all go to the
 * wrapped context, so the exception is reachable only through the exception field.
 */
package coroutines.flow;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

/**
 * Context that carries an exception and delegates every operation to the wrapped context.
 */
public final class ThrowableContext implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext context;

    public ThrowableContext(Throwable exception, CoroutineContext context) {
        this.exception = exception;
        this.context = context;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return context.get(key);
    }


    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // The result comes from the wrapped context, so it no longer carries the exception.
        return context.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        // As with minusKey, the combined context drops the exception.
        return context.plus(coroutineContext);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return context.fold(initial, operation);
    }

}
