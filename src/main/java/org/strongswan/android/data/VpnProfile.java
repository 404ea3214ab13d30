/*
 * A plain mutable record with public fields and no checks. Serializable lets it be put in a
 * Bundle, and VpnStateService.connect reads only its gateway.
 */
package org.strongswan.android.data;

import java.io.Serializable;
import java.util.UUID;

/**
 * One VPN server as the state service connects to it; travels in a Bundle under "profile".
 */
public final class VpnProfile implements Serializable {
    public long id;
    public UUID uuid;
    public String name;
    public String gateway;
    public String username;
    public String password;
    public int mtu;
    public VpnType type;
    public int flags;
    // Flag image url of the server's country.
    public String flag;
}
