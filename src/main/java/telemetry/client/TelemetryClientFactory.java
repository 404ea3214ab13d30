/*
 * The builder registered in TelemetryClient.API. buildClient creates the TelemetryService
 * connection, casting the generic options to TelemetryLoggingOptions, so options of any other type
 * throw ClassCastException.
 */
package telemetry.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public final class TelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        return new TelemetryService(context, looper, clientSettings, (TelemetryLoggingOptions) options, callbacks, failedListener);
    }
}
