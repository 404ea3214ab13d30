package coroutines.flow;

import gc.m_2;

import jc.d_2;

/**
 * Collector that ignores every emitted value.
 */
public final class NoOpCollector implements cd.c_2<Object> {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    /**
     * Returns m_2.a straight away; the value and continuation are unused.
     */
    @Override public Object emit(Object value, d_2<? super m_2> continuation) {
        return m_2.a;
    }
}
