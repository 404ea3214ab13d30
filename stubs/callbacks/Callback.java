// Stand-in for an SDK-internal callback interface with one action.
package callbacks;

public interface Callback {
    void execute();
}
