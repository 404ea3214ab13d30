/*
 * Keeps the app's ad settings in mutable static fields and offers random pickers over them.
 * applyAdConfig copies numeric string settings from an AdConfig into AppConfig and into the limit
 * and switch fields here. It leaves a value untouched when its string is null or empty.
 * pickPositionPair chooses one of three in/out transition pairs, and pickWeightedIndex chooses a
 * list index with odds proportional to its weight; both draw from Random.Default through
 * ShareBundles. Every field is static and unsynchronized, so a write by any caller changes what
 * every later reader sees.
 */
package app.ads;

import androidx.lifecycle.MutableLiveData;

import app.share.ShareBundles;

import config.AppConfig;

import com.valtavo.master.model_ad.bean.AdConfig;
import com.valtavo.master.model_ad.bean.Position;

import kotlin.collections.IndexedValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.random.Random;

import kotlin.ranges.IntRange;

/**
 * Only applyAdConfig is an instance method; every other member is static and reachable without
 * INSTANCE.
 */
public final class AdPositionManager {

    /**
     * Eagerly created single instance through which applyAdConfig is called; it holds no state of
     * its own.
     */
    public static final AdPositionManager INSTANCE = new AdPositionManager();
    /**
     * Created with the no-argument constructor, so getValue() returns null until something sets or
     * posts a value; nothing in this class writes it.
     */
    public static MutableLiveData<Boolean> nativeAdClosed = new MutableLiveData<Boolean>();
    /**
     * Per-position limits, each starting at 1 until applyAdConfig replaces it from the A_ setting
     * with the same numeric suffix.
     */
    public static int limit110101 = 1;
    public static int limit110102 = 1;
    public static int limit110103 = 1;
    public static int limit110104 = 1;
    public static int limit110105 = 1;
    public static int limit110106 = 1;
    public static int limit110107 = 1;
    public static int limit110108 = 1;
    public static int limit110110 = 1;
    public static int limit110111 = 1;
    public static int limit110112 = 1;
    public static int limit110113 = 1;
    public static int limit110115 = 1;
    /**
     * Global ad switch kept as an int; it stays 1 until applyAdConfig reads All_adcon. adEnabled
     * below is a separate boolean that nothing in this class updates.
     */
    public static int allAdEnabled = 1;
    public static boolean adEnabled = true;
    /**
     * Fallback configuration as JSON text. It has a top-level enabled flag and interval, an empty
     * adv object, and a pos object keyed by position code (110105, 110106, 110107, 110112, 110113,
     * 110115). Each code lists entries with ad_type, adv, show and click limits, order and ratio
     * fields, and only 110115 lists two entries. Nothing in this class parses it.
     */
    public static String defaultConfigJson = "{\n" +
            "    \"adv\":{\n" +
            "\n" +
            "    },\n" +
            "    \"enabled\":true,\n" +
            "    \"interval\":300000,\n" +
            "    \"pos\":{\n" +
            "        \"110105\":{\n" +
            "            \"cfg\":{\n" +
            "\n" +
            "            },\n" +
            "            \"order_config\":0,\n" +
            "            \"position\":[\n" +
            "                {\n" +
            "                    \"ad_type\":5,\n" +
            "                    \"adv\":\"google\",\n" +
            "                    \"limit_click_count\":2,\n" +
            "                    \"limit_show_count\":3,\n" +
            "                    \"order\":0,\n" +
            "                    \"pos_id\":\"ca-app-pub-3940256099942544/2247696110\",\n" +
            "                    \"ratio\":1,\n" +
            "                    \"type_ratio\":1,\n" +
            "                    \"unit_id\":\"\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        \"110106\":{\n" +
            "            \"cfg\":{\n" +
            "\n" +
            "            },\n" +
            "            \"order_config\":0,\n" +
            "            \"position\":[\n" +
            "                {\n" +
            "                    \"ad_type\":5,\n" +
            "                    \"adv\":\"google\",\n" +
            "                    \"limit_click_count\":2,\n" +
            "                    \"limit_show_count\":3,\n" +
            "                    \"order\":0,\n" +
            "                    \"pos_id\":\"ca-app-pub-3940256099942544/2247696110\",\n" +
            "                    \"ratio\":1,\n" +
            "                    \"type_ratio\":1,\n" +
            "                    \"unit_id\":\"\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        \"110107\":{\n" +
            "            \"cfg\":{\n" +
            "\n" +
            "            },\n" +
            "            \"order_config\":0,\n" +
            "            \"position\":[\n" +
            "                {\n" +
            "                    \"ad_type\":5,\n" +
            "                    \"adv\":\"google\",\n" +
            "                    \"limit_click_count\":2,\n" +
            "                    \"limit_show_count\":3,\n" +
            "                    \"order\":0,\n" +
            "                    \"pos_id\":\"ca-app-pub-3940256099942544/2247696110\",\n" +
            "                    \"ratio\":1,\n" +
            "                    \"type_ratio\":1,\n" +
            "                    \"unit_id\":\"\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        \"110112\":{\n" +
            "            \"cfg\":{\n" +
            "\n" +
            "            },\n" +
            "            \"order_config\":0,\n" +
            "            \"position\":[\n" +
            "                {\n" +
            "                    \"ad_type\":3,\n" +
            "                    \"adv\":\"google\",\n" +
            "                    \"limit_click_count\":2,\n" +
            "                    \"limit_show_count\":3,\n" +
            "                    \"order\":0,\n" +
            "                    \"pos_id\":\"ca-app-pub-3940256099942544/1033173712\",\n" +
            "                    \"ratio\":1,\n" +
            "                    \"type_ratio\":1,\n" +
            "                    \"unit_id\":\"\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        \"110113\":{\n" +
            "            \"cfg\":{\n" +
            "\n" +
            "            },\n" +
            "            \"order_config\":0,\n" +
            "            \"position\":[\n" +
            "                {\n" +
            "                    \"ad_type\":3,\n" +
            "                    \"adv\":\"google\",\n" +
            "                    \"limit_click_count\":2,\n" +
            "                    \"limit_show_count\":3,\n" +
            "                    \"order\":0,\n" +
            "                    \"pos_id\":\"ca-app-pub-3940256099942544/1033173712\",\n" +
            "                    \"ratio\":1,\n" +
            "                    \"type_ratio\":1,\n" +
            "                    \"unit_id\":\"\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        \"110115\":{\n" +
            "            \"cfg\":{\n" +
            "\n" +
            "            },\n" +
            "            \"order_config\":0,\n" +
            "            \"position\":[\n" +
            "{\n" +
            "                    \"ad_type\":3,\n" +
            "                    \"adv\":\"google\",\n" +
            "                    \"limit_click_count\":2,\n" +
            "                    \"limit_show_count\":3,\n" +
            "                    \"order\":0,\n" +
            "                    \"pos_id\":\"ca-app-pub-3940256099942544/1033173712\",\n" +
            "                    \"ratio\":1,\n" +
            "                    \"type_ratio\":1,\n" +
            "                    \"unit_id\":\"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"ad_type\":1,\n" +
            "                    \"adv\":\"google\",\n" +
            "                    \"limit_click_count\":2,\n" +
            "                    \"limit_show_count\":3,\n" +
            "                    \"order\":0,\n" +
            "                    \"pos_id\":\"ca-app-pub-3940256099942544/3419835294\",\n" +
            "                    \"ratio\":1,\n" +
            "                    \"type_ratio\":1,\n" +
            "                    \"unit_id\":\"\"\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * Each pair keeps the entering id at index 0 and the leaving id at index 1, and
     * pickPositionPair copies them in that order.
     */
    public static List<Integer> scanTransitionIds = CollectionsKt.listOf(new Integer[]{TransitionAttrIds.in_scan, TransitionAttrIds.out_scan});
    public static List<Integer> rightLeftTransitionIds = CollectionsKt.listOf(new Integer[]{TransitionAttrIds.in_right, TransitionAttrIds.out_left});
    public static List<Integer> topTransitionIds = CollectionsKt.listOf(new Integer[]{TransitionAttrIds.in_top, TransitionAttrIds.out_top});
    /**
     * Holds exactly three pairs. The range 0..2 in pickPositionPair is written to match this size,
     * so adding a group also means widening that range.
     */
    public static List<? extends List<Integer>> positionIdGroups = CollectionsKt.listOf(new List[]{scanTransitionIds, rightLeftTransitionIds, topTransitionIds});

    /**
     * Returns a new two-element list copied from the chosen group, so a caller that modifies it
     * does not alter the shared pairs.
     */
    public static List<Integer> pickPositionPair() {
        ArrayList positions = new ArrayList();
        // IntRange(0, 2) includes both ends, so it covers the indices of all three groups.
        int index = ShareBundles.randomInt(new IntRange(0, 2), Random.Default);
        positions.add(positionIdGroups.get(index).get(0));
        positions.add(positionIdGroups.get(index).get(1));
        return positions;
    }

    /**
     * Two-choice form of pickWeightedIndex that returns 0 or 1. For example, weights 3 and 1
     * return 0 for three of the four draws 0 to 3.
     */
    public static int pickWeightedPair(int firstWeight, int secondWeight) {
        return pickWeightedIndex(CollectionsKt.listOf(new Integer[]{firstWeight, secondWeight}));
    }

    /**
     * Lays the weights end to end as slices of 0..total and returns the index whose slice holds a
     * random target. With weights [3, 1], total is 4, and targets 0, 1 and 2 return 0 at once.
     * Target 3 fails 3 < 3, drops to 0, then passes 0 < 1 and returns 1. A zero weight makes an
     * empty slice, so with a non-negative target that entry is never picked.
     */
    public static int pickWeightedIndex(List<Integer> weights) {
        Iterator<Integer> weightIterator = weights.iterator();
        int total = 0;
        while (weightIterator.hasNext()) {
            // Weights are unboxed here, so a null element throws NullPointerException.
            total += ((Number) weightIterator.next()).intValue();
        }

        // The second pass must visit the weights in the same order as the summing pass, because
        // each slice starts where the weights before it end.
        int target = ShareBundles.randomInt(ShareBundles.until(0, total), Random.Default);
        Iterator iterator = weights.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            // Guards the int counter against wrapping negative past Integer.MAX_VALUE entries.
            // throwIndexOverflow throws, so the throw null after it is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Pairs the running index with the current weight, the same pairing Kotlin's withIndex
            // produces.
            IndexedValue indexedValue = new IndexedValue<>(index, iterator.next());
            int entryIndex = indexedValue.getIndex();
            int weight = ((Number) indexedValue.getValue()).intValue();
            // The target lies inside this entry's slice.
            if (target < weight) {
                return entryIndex;
            }
            // Moves the target past this slice so it is measured from the start of the next one.
            target -= weight;
            index = nextIndex;
        }
        // Reached only when no slice held the target, as with an empty list; 0 is the fallback.
        return 0;
    }

    /**
     * Every setting follows one rule: a null or empty string keeps the current value, and
     * otherwise the text goes through Integer.parseInt. Text that is not a plain integer, such as
     * "1.5" or " 2", throws NumberFormatException and ends the method. Fields set earlier stay
     * updated and later ones stay unchanged, so the order of these blocks decides which values
     * take effect on bad input.
     */
    public final void applyAdConfig(AdConfig config) {

        String adClick = config.getAd_click();
        if (adClick != null && adClick.length() != 0) {
            // Ad_click, Compelete_page, Page_control and Close_google go into AppConfig; the
            // remaining stored settings go into this class's static fields.
            AppConfig.adClick = Integer.parseInt(config.getAd_click());
        }

        String homeAd = config.getHome_ad();
        if (homeAd != null && homeAd.length() != 0) {
            Integer.parseInt(config.getHome_ad());
        }

        String listAd = config.getList_ad();
        if (listAd != null && listAd.length() != 0) {
            Integer.parseInt(config.getList_ad());
        }

        String completePage = config.getCompelete_page();
        if (completePage != null && completePage.length() != 0) {
            AppConfig.completePage = Integer.parseInt(config.getCompelete_page());
        }

        String pageControl = config.getPage_control();
        if (pageControl != null && pageControl.length() != 0) {
            AppConfig.pageControl = Integer.parseInt(config.getPage_control());
        }

        String closeGoogle = config.getClose_google();
        if (closeGoogle != null && closeGoogle.length() != 0) {
            AppConfig.closeGoogle = Integer.parseInt(config.getClose_google());
        }

        // Each A_ setting feeds the limit field with the same suffix; for example, A_110101 "5"
        // sets limit110101 to 5.
        String a110101 = config.getA_110101();
        if (a110101 != null && a110101.length() != 0) {
            limit110101 = Integer.parseInt(config.getA_110101());
        }

        String a110102 = config.getA_110102();
        if (a110102 != null && a110102.length() != 0) {
            limit110102 = Integer.parseInt(config.getA_110102());
        }

        String a110103 = config.getA_110103();
        if (a110103 != null && a110103.length() != 0) {
            limit110103 = Integer.parseInt(config.getA_110103());
        }

        String a110104 = config.getA_110104();
        if (a110104 != null && a110104.length() != 0) {
            limit110104 = Integer.parseInt(config.getA_110104());
        }

        String a110105 = config.getA_110105();
        if (a110105 != null && a110105.length() != 0) {
            limit110105 = Integer.parseInt(config.getA_110105());
        }

        String a110106 = config.getA_110106();
        if (a110106 != null && a110106.length() != 0) {
            limit110106 = Integer.parseInt(config.getA_110106());
        }

        String a110107 = config.getA_110107();
        if (a110107 != null && a110107.length() != 0) {
            limit110107 = Integer.parseInt(config.getA_110107());
        }

        String a110108 = config.getA_110108();
        if (a110108 != null && a110108.length() != 0) {
            limit110108 = Integer.parseInt(config.getA_110108());
        }

        String a110109 = config.getA_110109();
        if (a110109 != null && a110109.length() != 0) {
            Integer.parseInt(config.getA_110109());
        }

        String a110110 = config.getA_110110();
        if (a110110 != null && a110110.length() != 0) {
            limit110110 = Integer.parseInt(config.getA_110110());
        }

        String a110111 = config.getA_110111();
        if (a110111 != null && a110111.length() != 0) {
            limit110111 = Integer.parseInt(config.getA_110111());
        }

        String a110112 = config.getA_110112();
        if (a110112 != null && a110112.length() != 0) {
            limit110112 = Integer.parseInt(config.getA_110112());
        }

        String a110113 = config.getA_110113();
        if (a110113 != null && a110113.length() != 0) {
            limit110113 = Integer.parseInt(config.getA_110113());
        }

        String a110115 = config.getA_110115();
        if (a110115 != null && a110115.length() != 0) {
            limit110115 = Integer.parseInt(config.getA_110115());
        }

        String topOpenStr = config.getTop_open();
        if (topOpenStr != null && topOpenStr.length() != 0) {
            topOpen = Integer.parseInt(config.getTop_open());
        }

        String adTimeupStr = config.getAd_timeup();
        if (adTimeupStr != null && adTimeupStr.length() != 0) {
            adTimeup = Integer.parseInt(config.getAd_timeup());
        }

        // A value here replaces the initial 1 of allAdEnabled.
        String allAdStr = config.getAll_adcon();
        if (allAdStr != null && allAdStr.length() != 0) {
            allAdEnabled = Integer.parseInt(config.getAll_adcon());
        }
    }

    /**
     * These lists have no initializer, so each reads null until assigned; nothing in this class
     * assigns them.
     */
    public static List<Position> homePositions;
    public static List<Position> listPositions;
    public static List<Position> completePositions;
    public static List<Position> pageControlPositions;
    public static List<Position> closeGooglePositions;
    public static List<Position> wallpaperPositions;
    public static List<Position> topPositions;
    /**
     * Unlike the limit fields, topOpen and adTimeup start at 0, the int default, until
     * applyAdConfig reads Top_open and Ad_timeup.
     */
    public static int topOpen;
    public static int adTimeup;
    public static List<Position> scanPositions;
    public static List<Position> leftRightPositions;
    public static List<Position> centerPositions;
    public static List<Position> bigInterPositions;
    public static List<Position> smallPositions;
    public static List<Position> wallpaperPositions2;
    public static List<Position> nativePositions;

    /**
     * Position codes as strings, using the same numbers as the limit field names; 110105 to 110107
     * also appear as pos keys in defaultConfigJson. They are not final, so any code can reassign
     * them.
     */
    public static String positionKey110101 = "110101";
    public static String positionKey110102 = "110102";
    public static String positionKey110103 = "110103";
    public static String positionKey110104 = "110104";
    public static String positionKey110105 = "110105";
    public static String positionKey110106 = "110106";
    public static String positionKey110107 = "110107";

}
