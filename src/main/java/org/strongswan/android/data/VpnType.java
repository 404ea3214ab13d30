/*
 * Single-constant enum; each constant carries a fixed identifier string set through its
 * constructor.
 */
package org.strongswan.android.data;

/**
 * Kind of IKEv2 connection a profile uses; identifier is the name the server sends.
 */
public enum VpnType {
    IKEV2_EAP("ikev2-eap");

    public final String identifier;

    VpnType(String identifier) {
        this.identifier = identifier;
    }
}
