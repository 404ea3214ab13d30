package coroutines.flow;

import ed.r_2;

import jc.f_2;

import qc.p_2;

import rc.k_2;

import app.coroutine.b1_2;

/**
 * Counts the context elements and checks that emissions come from the collecting coroutine.
 */
public final class ContextCheck extends k_2 implements  p_2<Integer, f_2.a_2, Integer> {
    public final dd.d_2<?> collector;

    public ContextCheck(dd.d_2<?> collector) {
        super(2);
        this.collector = collector;
    }

    /**
     * Fold step over the emitting context: each element identical to the collector's adds one, and
     * any differing element under another key yields Integer.MIN_VALUE.
     */
    @Override
    public Integer invoke(Integer result, f_2.a_2 element) {
        f_2.b_2 key = element.getKey();
        f_2.a_2 outerElement = this.collector.t.get(key);
        if (key == b1_2.b_2.s) {
            b1_2 expectedChild = (b1_2) outerElement;
            b1_2 actualChild = (b1_2) element;

            // The chain climbs parents only through r_2 instances and stops at the expected
            // element or a missing parent.
            while (actualChild != null && actualChild != expectedChild && actualChild instanceof r_2) {
                zc.k_2 parentalHandle = ((r_2) actualChild).E();
                if (parentalHandle != null) {
                    actualChild = parentalHandle.getParent();
                } else {
                    actualChild = null;
                }
            }

            if (actualChild != expectedChild) {
                throw new IllegalStateException(    ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + actualChild + ", expected child of " + expectedChild + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            } else {
                // A null expected element matches only a chain that ends in null, and adds nothing
                // to the count.
                return expectedChild != null ? result + 1 : result;
            }
        } else {
            return element != outerElement ? Integer.MIN_VALUE : result + 1;
        }
    }
}
