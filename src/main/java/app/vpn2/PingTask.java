/*
 * Measures one server's round-trip time by running a single system ping to its address. It reads
 * the output until the rtt summary line and stores the average in milliseconds on the server bean
 * through setB05. When there is no measurement, -1 is stored.
 */
package app.vpn2;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.strongswan.android.bean.VpnServerBean;

import kotlin.text.StringsKt;

public final class PingTask implements Runnable {
    public final LatencyViewModel viewModel;
    public final VpnServerBean server;

    @Override
    public final void run() {
        VpnServerBean server = this.server;
        String ipAddr = server.getIpAddr();
        // Stays -1 when ping fails to start, prints no rtt line, or parsing throws.
        int latency = -1;
        Process process = null;
        try {
            // An argument array rather than a command string, so the address reaches ping as one
            // argument.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", ipAddr});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // E.g. "rtt min/avg/max/mdev = 10.1/23.7/30.2/4.0 ms" gives " 10.1/23.7/30.2/4.0
                // ms" after "=", then "23.7" as the second field, then 23 after the int cast
                // truncates.
                if (StringsKt.startsWith(line, "rtt", false)) {
                    // "rtt min/avg/max/mdev = a/b/c/d ms": take the average round-trip time
                    latency = (int) Float.parseFloat(StringsKt.split(StringsKt.split(line, new String[]{"="}, false, 0)
                            .get(1), new String[]{"/"}, false, 0).get(1));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ends the process, if still running, and closes its pipes.
            if (process != null) {
                process.destroy();
            }
        }
        server.setB05(latency);
    }

    public PingTask(LatencyViewModel viewModel, VpnServerBean server) {
        this.viewModel = viewModel;
        this.server = server;
    }
}
