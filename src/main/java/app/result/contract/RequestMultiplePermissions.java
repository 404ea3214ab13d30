/*
 * Builds and reads the permission-request exchange through a shared action and shared extra keys.
 * createIntent packs the permission array into the request Intent. getSynchronousResult answers
 * without launching anything when no permission is asked for or every one is already held, and its
 * null return is the signal that the Intent must be launched. parseResult pairs the returned
 * permission names with their grant codes into a map whose value is true only for
 * PERMISSION_GRANTED.
 */
package app.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 请求多个权限的活动结果协定
 * <p>
 * 输入为权限数组，结果为每个权限到其是否已授予的映射。
 */
public final class RequestMultiplePermissions extends ActivityResultContract {


    @Override
    public Intent createIntent(Context context, Object o) {
        // The parameter is a raw Object because the superclass is used raw; a non-array input
        // fails this cast, while a null passes it and is rejected by the check below.
        String[] input = (String[]) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // parseResult reads the permissions back under this same extra key, so the two strings
        // must stay identical.
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return putExtra;
    }


    /**
     * input 为空时返回空映射；所有权限都已授予时返回每个权限都为 true 的映射；
     * 否则返回 null，需要实际发起请求。
     */
    @Override
    public SynchronousResult getSynchronousResult(Context context, Object o) {
        String[] input = (String[]) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // Empty input gives an empty map at once without launching anything.
        if (input.length == 0) {
            return new SynchronousResult<>(MapsKt.emptyMap());
        } else {
            boolean allGranted = true;
            for (String it : input) {
                // The loop stops at the first permission not held; for {CAMERA, RECORD_AUDIO} with
                // only CAMERA granted it breaks on the second entry and null is returned.
                if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                // Capacity comes from MapsKt.mapCapacity but is never below 16.
                int capacity = MapsKt.mapCapacity(input.length);
                // LinkedHashMap keeps the input order, and a permission listed twice becomes a
                // single key.
                Map map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (String element : input) {
                    map.put(element, true);
                }
                return new SynchronousResult<>(map);
            } else {
                return null;
            }
        }
    }


    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // A cancelled request or a missing intent gives an empty map, never null.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        } else if (intent == null) {
            return MapsKt.emptyMap();
        } else {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            // Both arrays must be present; otherwise an empty map is returned.
            if (intArrayExtra != null  && stringArrayExtra != null) {
                // Grant codes become booleans in their original order, so index i still lines up
                // with the i-th permission name.
                ArrayList permissionsToGrantResults = new ArrayList(intArrayExtra.length);
                for (int grantResult : intArrayExtra) {
                    permissionsToGrantResults.add(grantResult == PackageManager.PERMISSION_GRANTED);
                }
                List permissionList = ArraysKt.toList(stringArrayExtra);
                Iterator values = permissionsToGrantResults.iterator();
                Iterator permissions = permissionList.iterator();


                // The capacity is the smaller of the two sizes, matching how many pairs the loop
                // below can make.
                ArrayList result = new ArrayList<Pair<Object, Object>>(Math.min(CollectionsKt.collectionSizeOrDefault(permissionList, 10), CollectionsKt.collectionSizeOrDefault(permissionsToGrantResults, 10)));
                // Pairing stops at the shorter array; for 3 names and 2 codes, 2 entries are made
                // and the third name is dropped.
                while (permissions.hasNext() && values.hasNext()) {
                    result.add(new Pair<Object, Object>(permissions.next(), values.next()));
                }
                // If a name repeats, toMap keeps the value from its later pair.
                return MapsKt.toMap(result);
            } else {
                return MapsKt.emptyMap();
            }
        }
    }
}
