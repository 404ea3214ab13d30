package app.result.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * 直接以传入的 Intent 启动活动，并把结果码和返回的 Intent 包装为 {@link ActivityResult}
 */
public final class IntentPassthroughContract extends ActivityResultContract {


    /**
     *
     * @param context 用于启动活动的 Context
     * @param input   用于启动活动的 Intent
     * @return 原样返回 input
     */
    @Override
    public Intent createIntent(Context context, Object input) {
        // input must be an Intent, or the cast fails.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return (Intent) input;
    }


    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // Any result code, including a cancel, and a possibly null intent are passed on without
        // interpretation.
        return new ActivityResult(resultCode, intent);
    }
}
