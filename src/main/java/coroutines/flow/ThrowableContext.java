package coroutines.flow;

import jc.f_2;

import qc.p_2;

/**
 * Context that carries an exception and delegates every operation to the wrapped context.
 */
public final class ThrowableContext implements f_2 {
    /**
     * Every lookup, removal, addition and fold goes to the wrapped context; the exception is held
     * alongside and never appears as an element.
     */
    public final Throwable exception;
    public final f_2 context;

    public ThrowableContext(Throwable exception, f_2 context) {
        this.exception = exception;
        this.context = context;
    }

    @Override
    public <E extends f_2.a_2> E get(f_2.b_2<E> key) {
        return context.get(key);
    }


    @Override
    public f_2 minusKey(f_2.b_2<?> key) {
        return context.minusKey(key);
    }

    @Override
    public f_2 plus(f_2 coroutineContext) {
        // The result is the wrapped context's sum, so the exception is not carried into it.
        return context.plus(coroutineContext);
    }

    @Override
    public <R> R fold(R initial, p_2<? super R, ? super f_2.a_2, ? extends R> operation) {
        return context.fold(initial, operation);
    }

}
