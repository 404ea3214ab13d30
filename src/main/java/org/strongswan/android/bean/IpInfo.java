/*
 * Immutable holder of six non-null strings, each set once by the constructor and returned
 * unchanged by its getter; nothing else reads or alters them.
 */
package org.strongswan.android.bean;

import kotlin.jvm.internal.Intrinsics;

public final class IpInfo {
    private final String city;
    private final String country;
    private final String countryCode;
    private final String query;
    private final String regionName;
    private final String status;

    /**
     * Arguments come in the order status, country, countryCode, query, city, regionName, which
     * differs from the field order above, so positional callers must follow this list. Each is
     * checked for null before any field is set, so a failing call leaves no partly built object.
     */
    public IpInfo(String status, String country, String countryCode, String query, String city, String regionName) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(regionName, "regionName");
        this.status = status;
        this.country = country;
        this.countryCode = countryCode;
        this.query = query;
        this.city = city;
        this.regionName = regionName;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getQuery() {
        return this.query;
    }

    public final String getRegionName() {
        return this.regionName;
    }

    public final String getStatus() {
        return this.status;
    }
}
