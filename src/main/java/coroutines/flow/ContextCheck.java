/*
 * Has the shape of a CoroutineContext.fold step over an emitting coroutine's context. It compares
 * each element with the matching element in the collector's collectContext and adds one per match.
 * A Job element passes only if climbing its ScopeCoroutine parents reaches the collector's Job;
 * otherwise an IllegalStateException is thrown. Any other element that is not the identical
 * instance returns Integer.MIN_VALUE.
 */
package coroutines.flow;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Job;

/**
 * Counts the context elements and checks that emissions come from the collecting coroutine.
 */
public final class ContextCheck extends Lambda<Integer> implements  Function2<Integer, CoroutineContext.Element, Integer> {
    public final kotlinx.coroutines.flow.internal.SafeCollector<?> collector;

    public ContextCheck(kotlinx.coroutines.flow.internal.SafeCollector<?> collector) {
        // Arity 2 matches invoke's two parameters.
        super(2);
        this.collector = collector;
    }

    @Override
    public Integer invoke(Integer result, CoroutineContext.Element element) {
        CoroutineContext.Key key = element.getKey();
        // Null when the collecting context has no element under this key.
        CoroutineContext.Element outerElement = this.collector.collectContext.get(key);
        if (key == Job.Key) {
            Job expectedChild = (Job) outerElement;
            Job actualChild = (Job) element;

            // The chain climbs parents only through ScopeCoroutine instances and stops at the expected
            // element or a missing parent.
            while (actualChild != null && actualChild != expectedChild && actualChild instanceof ScopeCoroutine) {
                kotlinx.coroutines.ChildHandle parentalHandle = ((ScopeCoroutine) actualChild).getParentHandle$kotlinx_coroutines_core();
                if (parentalHandle != null) {
                    actualChild = parentalHandle.getParent();
                } else {
                    actualChild = null;
                }
            }

            // For example, a ScopeCoroutine whose parent handle leads to the collector's Job
            // matches after one step. A Job that is not a ScopeCoroutine stops the loop at once
            // and throws here.
            if (actualChild != expectedChild) {
                throw new IllegalStateException(    ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + actualChild + ", expected child of " + expectedChild + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            } else {
                // When the collecting context has no Job, the chain only matches by running out to
                // null, and nothing is counted.
                return expectedChild != null ? result + 1 : result;
            }
        } else {
            // This is an identity comparison, so an equal but distinct instance still counts as a
            // mismatch.
            return element != outerElement ? Integer.MIN_VALUE : result + 1;
        }
    }
}
