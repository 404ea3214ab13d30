package app.result.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * 活动结果的类型协定：根据输入创建启动用的 Intent，并解析返回的结果。
 *
 * @param <I> 输入类型
 * @param <O> 解析后的输出类型
 */
public abstract class ActivityResultContract<I, O> {


    /**
     * 创建包含 {@code input} 的 Intent
     *
     * @param context 用于启动活动的 Context
     * @param input   输入数据
     *
     * @return 用于启动的 Intent
     */
    public abstract Intent createIntent(Context context, I input);


    /**
     * 解析活动结果并根据结果返回对应的数据
     *
     * @param resultCode 结果码
     * @param intent     返回的 Intent，可能为 null
     *
     * @return 解析后的结果
     */
    public abstract O parseResult(int resultCode, Intent intent);


    /**
     * 返回无需启动活动即可得到的结果；默认返回 null，表示需要启动活动。
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        // Context must be non-null even though this default does not use it.
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }


    /**
     * A null SynchronousResult means the activity must be launched; a wrapper whose value is null
     * is still an immediate result.
     */
    public static final class SynchronousResult<T> {

        /**
         * 结果数据
         */
        public final T value;


        public SynchronousResult(T value) {
            this.value = value;
        }
    }
}
