// Stand-in for androidx.databinding's runtime (no version served): the observable base of data models.
package androidx.databinding;

public class BaseObservable {
    /**
     * This stub has no property-change callbacks, unlike androidx's BaseObservable.
     */
    public BaseObservable() {
    }
}
