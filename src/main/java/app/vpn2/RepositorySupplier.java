/*
 * Singleton zero-argument function that builds a new ServerRepository on each invoke; a view
 * model's lazy calls it once.
 */
package app.vpn2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RepositorySupplier extends Lambda implements Function0 {
    public static final RepositorySupplier INSTANCE = new RepositorySupplier();

    @Override
    public Object invoke() {
        return new ServerRepository();
    }

    public RepositorySupplier() {
        super(0);
    }
}
