// Stand-in for an ads SDK internal callback marker interface.
package ads;

public interface AdsCallback {
}
