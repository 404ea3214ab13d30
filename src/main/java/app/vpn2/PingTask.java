package app.vpn2;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.strongswan.android.bean.VpnServerBean;

import yc.h_2;
import yc.l_2;

public final class PingTask implements Runnable {
    public final LatencyViewModel viewModel;
    public final VpnServerBean server;

    @Override
    public final void run() {
        VpnServerBean server = this.server;
        String ipAddr = server.getIpAddr();
        // Stays -1 if no line matches or anything throws.
        int latency = -1;
        try {
            // The array form passes ipAddr as one argument, unparsed by a shell.
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", ipAddr});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (h_2.H(line, "rtt", false, 2)) {
                    // "rtt min/avg/max/mdev = a/b/c/d ms": take the average round-trip time
                    latency = (int) Float.parseFloat((String) l_2.b0((CharSequence) l_2.b0(line, new String[]{"="}, false, 0, 6)
                            .get(1), new String[]{"/"}, false, 0, 6).get(1));
                    // The int cast truncates: an average of 12.7 ms becomes 12.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on every path, so failures store -1.
        server.setB05(latency);
    }

    public PingTask(LatencyViewModel viewModel, VpnServerBean server) {
        this.viewModel = viewModel;
        this.server = server;
    }
}
