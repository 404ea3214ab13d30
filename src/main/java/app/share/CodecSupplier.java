/*
 * Supplies the codec flag read from the current SecondaryFlags snapshot, through one shared
 * instance.
 */
package app.share;

import measurement.SecondaryFlags;

public final class CodecSupplier implements ValueSupplier {
    public static final CodecSupplier INSTANCE = new CodecSupplier();

    @Override
    public final Object supply() {
        FlagState state = FlagStates.current;
        return SecondaryFlags.INSTANCE.current().readCodecFlag();
    }
}
