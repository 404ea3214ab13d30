/*
 * Mutable string holder that converts into a VpnProfile. Setters fill the fields, and toVpnProfile
 * copies them across, adds a fixed MTU, resolves the VPN type from defaultVpnType and assigns a
 * UUID. The conversion reads the fields at call time, so values set later are not reflected in
 * profiles already built.
 */
package org.strongswan.android.bean;

import android.text.TextUtils;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnType;

public final class VpnInfo {
    /**
     * Copied into every profile's mtu; no setter changes it.
     */
    private final int mtu = 1400;
    private final String defaultVpnType = "";


    public final VpnProfile toVpnProfile() {
        VpnProfile vpnProfile = new VpnProfile();
        // b01 must parse as a decimal long; if it is left at its empty default, parseLong throws
        // NumberFormatException and no profile is returned.
        vpnProfile.id = Long.parseLong(b01);
        // A null or empty uuid yields a fresh random UUID on each call, so two conversions give
        // different ids; a malformed non-empty value makes fromString throw
        // IllegalArgumentException.
        if (TextUtils.isEmpty(uuid)) {
            vpnProfile.uuid = UUID.randomUUID();
        } else {
            vpnProfile.uuid = UUID.fromString(uuid);
        }
        vpnProfile.name = b02;
        vpnProfile.gateway = b03;
        vpnProfile.username = b04;
        vpnProfile.password = b05;
        vpnProfile.mtu = mtu;
        String typeName = defaultVpnType;
        // Falls back to IKEv2 EAP when no type matches.
        VpnType vpnType = VpnType.IKEV2_EAP;
        VpnType[] values = VpnType.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            VpnType candidate = values[i];
            // Scans VpnType.values() in declaration order and stops at the first identifier equal
            // to typeName, so a duplicate identifier resolves to the earlier constant.
            if (typeName.equals(candidate.identifier)) {
                vpnType = candidate;
                break;
            }
            i++;
        }
        vpnProfile.type = vpnType;
        // The numeric flags are reset to 0 while the flag string is copied as is.
        vpnProfile.flags = 0;
        vpnProfile.flag = flag;
        return vpnProfile;
    }

    private String b01 = "";

    private String b02 = "";

    private String b03 = "";

    private String uuid;

    private String b04 = "";

    private String b05 = "";

    private String countryCode = "";

    private String flag = "";

    public final String getB01() {
        return b01;
    }

    public final String getB02() {
        return b02;
    }

    public final String getB03() {
        return b03;
    }

    public final String getB04() {
        return b04;
    }

    public final String getB05() {
        return b05;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getFlag() {
        return flag;
    }

    public final void setB01(String b01) {
        Intrinsics.checkNotNullParameter(b01, "<set-?>");
        this.b01 = b01;
    }

    public final void setB02(String b02) {
        Intrinsics.checkNotNullParameter(b02, "<set-?>");
        this.b02 = b02;
    }

    public final void setB03(String b03) {
        Intrinsics.checkNotNullParameter(b03, "<set-?>");
        this.b03 = b03;
    }

    public final void setB04(String b04) {
        Intrinsics.checkNotNullParameter(b04, "<set-?>");
        this.b04 = b04;
    }

    public final void setB05(String b05) {
        Intrinsics.checkNotNullParameter(b05, "<set-?>");
        this.b05 = b05;
    }

    public final void setCountryCode(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "<set-?>");
        this.countryCode = countryCode;
    }

    public final void setFlag(String flag) {
        Intrinsics.checkNotNullParameter(flag, "<set-?>");
        this.flag = flag;
    }

    @Override
    public String toString() {
        // Joins b01 to b05 in that order with nothing between them, e.g. "7", "gw", "h", "u", "p"
        // gives "7gwhup".
        StringBuilder builder = new StringBuilder("");
        builder.append(b01);
        builder.append("");
        builder.append(b02);
        builder.append("");
        builder.append(b03);
        builder.append("");
        builder.append(b04);
        builder.append("");
        return builder.append(b05).append("").toString();
    }
}
