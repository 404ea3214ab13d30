// Stand-in for an ads SDK internal hook marker interface.
package ads;

public interface AdsHook {
}
