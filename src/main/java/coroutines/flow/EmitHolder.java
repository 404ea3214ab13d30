package coroutines.flow;

import gc.m_2;

import jc.d_2;

import qc.q_2;

import rc.h_2;

/**
 * Holds a function reference to the collector's emit method.
 */
public final class EmitHolder {
    public static final q_2<cd.c_2<Object>, Object, d_2<? super m_2>, Object> emitFunction = EmitFunction.INSTANCE;

    public static final class EmitFunction extends h_2 implements  q_2<cd.c_2<Object>, Object, d_2<? super m_2>, Object> {
        public static final EmitFunction INSTANCE = new EmitFunction();

        public EmitFunction() {
            // Arity 3 matches invoke's three parameters, which are collector, value and
            // continuation. The name and descriptor identify the emit method of cd.c_2.
            super(3, cd.c_2.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        }

        @Override
        public Object invoke(cd.c_2<Object> objectFlowCollector, Object o, d_2<? super m_2> continuation) {
            return objectFlowCollector.emit(o, continuation);
        }
    }

}
