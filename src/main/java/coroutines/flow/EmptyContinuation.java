package coroutines.flow;

import jc.d_2;
import jc.f_2;
import jc.h_2;

/**
 * Continuation that ignores its result.
 */
public final class EmptyContinuation implements d_2<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public f_2 getContext() {
        return h_2.s;
    }

    /**
     * Results and thrown failures passed here are both discarded.
     */
    @Override
    public void resumeWith(Object result) {
        // Do nothing.
    }
}
