package telemetry.client;

import android.content.Context;

import api.ApiClient;
import api.ServiceApi;

import calls.RemoteCall;

import common.TelemetryData;
import common.TelemetryLogger;
import common.TelemetryOptions;

import connection.TaskCall;

import feature.Feature;

import support.TelemetryFeatures;

import tasks.Task;

/**
 * Client for sending telemetry records; every call goes through the shared API descriptor defined
 * below.
 */
public final class TelemetryClient extends ApiClient<TelemetryOptions> implements TelemetryLogger {
    public static final ServiceApi<TelemetryOptions> API;

    static {
        ServiceApi.ClientKey clientKey = new ServiceApi.ClientKey<>();
        TelemetryClientFactory telemetryClientFactory = new TelemetryClientFactory();
        // Built once when the class loads; every TelemetryClient shares this API, whose factory
        // creates each TelemetryService.
        API = new ServiceApi<>("ClientTelemetry.API", telemetryClientFactory, clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, API, options, ApiClient.Settings.DEFAULT);
    }

    public final Task<Void> sendData(TelemetryData data) {
        TaskCall.Builder builder = new TaskCall.Builder<>();
        // Declares that the remote service must offer the TELEMETRY feature for this call.
        builder.features = new Feature[]{TelemetryFeatures.TELEMETRY};
        builder.autoResolve = false;
        builder.runner = new RemoteCall(data, 1);
        return execute(2, builder.build());
    }
}
