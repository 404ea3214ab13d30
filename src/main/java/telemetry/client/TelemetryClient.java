/*
 * A Google Play services API client that sends TelemetryData to the client telemetry service. The
 * static API pairs the name "ClientTelemetry.API" with TelemetryClientFactory, which builds the
 * TelemetryService connection. log wraps the data in a RemoteCall inside a TaskApiCall that
 * requires the telemetry feature. It submits that call as a best-effort write and returns the
 * resulting Task.
 */
package telemetry.client;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import calls.RemoteCall;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.android.gms.common.Feature;

import support.TelemetryFeatures;

import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    public static final Api<TelemetryLoggingOptions> API;

    static {
        // A new ClientKey identifies this API's client instances within the GoogleApi machinery.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        TelemetryClientFactory telemetryClientFactory = new TelemetryClientFactory();
        API = new Api<>("ClientTelemetry.API", telemetryClientFactory, clientKey);
    }

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData data) {
        return sendData(data);
    }

    public final Task<Void> sendData(TelemetryData data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(new Feature[]{TelemetryFeatures.TELEMETRY});
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new RemoteCall(data, 1));
        return doBestEffortWrite(builder.build());
    }
}
