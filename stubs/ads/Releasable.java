// Stand-in for an SDK-internal resource that can be released.
package ads;

public interface Releasable {
    void release();
}
