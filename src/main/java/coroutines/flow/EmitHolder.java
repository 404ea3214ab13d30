package coroutines.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Holds a function reference to the collector's emit method.
 */
public final class EmitHolder {
    public static final Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> emitFunction = EmitFunction.INSTANCE;

    public static final class EmitFunction extends FunctionReferenceImpl implements  Function3 {
        public static final EmitFunction INSTANCE = new EmitFunction();

        public EmitFunction() {
            // Arity 3 matches invoke's three parameters, which are collector, value and
            // continuation. The name and descriptor identify the emit method of FlowCollector.
            super(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        }

        @Override
        public Object invoke(Object collector, Object value, Object continuation) {
            return ((FlowCollector<Object>) collector).emit(value, (Continuation<? super Unit>) continuation);
        }
    }

}
