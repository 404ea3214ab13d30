package telemetry.client;

import android.content.Context;
import android.os.Looper;

import api.ServiceApi;

import common.ClientSettings;
import common.TelemetryOptions;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

public final class TelemetryClientFactory extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        // The options object is cast without a check: any type other than TelemetryOptions throws
        // ClassCastException, while null passes through.
        return new TelemetryService(context, looper, clientSettings, (TelemetryOptions) options, callbacks, failedListener);
    }
}
