/*
 * Acts both as a value supplier that returns the release flag from the current PrimaryFlags
 * snapshot and as an item consumer that releases each item passed to it.
 */
package app.share;

import ads.ItemConsumer;
import ads.Releasable;
import ads.ValueHolder;

import measurement.PrimaryFlags;

public final class Releaser  implements  ValueSupplier, ItemConsumer {

    public static final ValueHolder ZERO_HOLDER = new ValueHolder(0);

    public static final Releaser INSTANCE = new Releaser();

    public static final Releaser SECOND_INSTANCE = new Releaser();
    public static final Releaser THIRD_INSTANCE = new Releaser();

    @Override
    public Object supply() {
        FlagState state = FlagStates.current;
        return PrimaryFlags.INSTANCE.current().readReleaseFlag();
    }

    /**
     * The argument is cast without a check, so anything not Releasable throws ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((Releasable) obj).release();
    }
}
