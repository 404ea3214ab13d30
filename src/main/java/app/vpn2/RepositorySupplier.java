package app.vpn2;

import rc.k_2;

import qc.a_2;

public final class RepositorySupplier extends k_2 implements a_2 {
    public static final RepositorySupplier INSTANCE = new RepositorySupplier();

    @Override
    public Object invoke() {
        // Each invoke call builds a separate ServerRepository instance.
        return new ServerRepository();
    }

    public RepositorySupplier() {
        super(0);
    }
}
