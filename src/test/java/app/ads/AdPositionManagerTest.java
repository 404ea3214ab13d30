/*
 * Checks the ad position manager's weighted random choices and how an ad config parsed from JSON
 * strings is copied into the manager's static limits and into AppConfig. It runs under
 * Robolectric. The config test changes shared static fields, so it puts them back in a finally
 * block, and the later tests see the defaults again.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valtavo.master.model_ad.bean.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import config.AppConfig;

/** Weighted picks and applyAdConfig (Robolectric: kotlin.random reads android.os.Build). */
@RunWith(RobolectricTestRunner.class)
public class AdPositionManagerTest {

    @Test
    public void weightedPicksFollowTheWeights() {
        // A zero weight must never be chosen, so across 200 rounds the only nonzero slot has to
        // win every time, and each pair with one zero weight must always pick the other index.
        for (int i = 0; i < 200; i++) {
            assertEquals(1, AdPositionManager.pickWeightedIndex(Arrays.asList(0, 5, 0)));
            assertEquals(0, AdPositionManager.pickWeightedPair(100, 0));
            assertEquals(1, AdPositionManager.pickWeightedPair(0, 100));
        }
        int ones = 0;
        // With weights 1 and 3 the expected count of index 1 in 4000 draws is 3000, with a
        // standard deviation of about 27 (square root of 4000 × 0.75 × 0.25). The window from 2800
        // to 3200 is about seven deviations wide on each side, so a correct picker practically
        // never fails here.
        for (int i = 0; i < 4000; i++) {
            ones += AdPositionManager.pickWeightedPair(1, 3);
        }
        assertTrue("index 1 about 3 times in 4: " + ones, ones > 2800 && ones < 3200);

        // The chosen pair must equal one of the lists in positionIdGroups, compared with List
        // equality.
        List<Integer> pair = AdPositionManager.pickPositionPair();
        assertTrue(AdPositionManager.positionIdGroups.contains(pair));
    }

    @Test
    public void applyAdConfigCopiesNonEmptyValues() {
        // Saved first so the test can show that an empty string leaves this limit unchanged.
        int limit110113 = AdPositionManager.limit110113;
        // Every value arrives as a string. a_110113 is empty to exercise the skip rule, and
        // a_110112 is "0" to show that a zero string is still copied.
        AdConfig config = new Gson().fromJson("{\"ad_click\":\"30\",\"a_110112\":\"0\",\"a_110113\":\"\","
                + "\"top_open\":\"1\",\"ad_timeup\":\"20\",\"all_adcon\":\"0\"}", AdConfig.class);
        try {
            AdPositionManager.INSTANCE.applyAdConfig(config);
            assertEquals(30, AppConfig.adClick);
            // completePage has no key in this JSON and is expected to read 50 after the call.
            assertEquals(50, AppConfig.completePage);
            assertEquals(0, AdPositionManager.limit110112);
            assertEquals(limit110113, AdPositionManager.limit110113);
            assertEquals(1, AdPositionManager.topOpen);
            assertEquals(20, AdPositionManager.adTimeup);
            assertEquals(0, AdPositionManager.allAdEnabled);
        } finally {
            // An empty AdConfig brings allAdEnabled and limit110112 back to 1, which the checks
            // after the finally block confirm, while topOpen and adClick are restored by direct
            // assignment.
            AdPositionManager.INSTANCE.applyAdConfig(new AdConfig());
            AdPositionManager.topOpen = 0;
            AppConfig.adClick = 100;
        }
        assertEquals(1, AdPositionManager.allAdEnabled);
        assertEquals(1, AdPositionManager.limit110112);
    }
}
