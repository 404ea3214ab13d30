// Stand-in for an SDK-internal consumer of one item.
package ads;

public interface ItemConsumer {
    void accept(Object item);
}
