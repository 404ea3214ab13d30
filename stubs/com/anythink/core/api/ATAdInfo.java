// Stand-in for the AnyThink ad SDK's ATAdInfo: describes the placeholder ad shown.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String scenarioId;

    public ATAdInfo(String placementId, String scenarioId) {
        this.placementId = placementId;
        this.scenarioId = scenarioId;
    }

    /** 0: no real ad network behind the placeholder. */
    public int getNetworkFirmId() {
        return 0;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", scenarioId=" + scenarioId + ", networkFirmId=0}";
    }
}
