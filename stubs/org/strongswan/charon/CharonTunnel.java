// Stand-in for strongSwan's charon daemon and the device's TUN interface: the tunnel is "up" once the gateway host resolves.
package org.strongswan.charon;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class CharonTunnel {
    public interface Listener {
        void onResult(boolean up);
    }

    /** False: resolved gateways never answer the key exchange, so the tunnel stays connecting (as charon keeps retransmitting). */
    public static volatile boolean gatewaysAnswer = true;

    private volatile Thread worker;

    /** Resolves the gateway on a background thread and reports on that thread; a later up/down drops the report. */
    public void up(final String gateway, final Listener listener) {
        Thread thread = new Thread(() -> {
            InetAddress resolved = null;
            try {
                if (gateway == null || gateway.trim().isEmpty()) {
                    throw new UnknownHostException("no gateway");
                }
                // Unlike charon, which would go on to negotiate IKE and authenticate with the
                // gateway, this lookup is the whole check, so the credentials never affect the
                // result.
                resolved = InetAddress.getByName(gateway.trim());
            } catch (Exception e) {
                resolved = null;
            }
            if (worker == Thread.currentThread() && (resolved == null || gatewaysAnswer)) {
                listener.onResult(resolved != null);
            }
        }, "charon");
        worker = thread;
        thread.start();
    }

    public void down() {
        worker = null;
    }
}
