// Stand-in for play-services-base's internal telemetry call body: sends the record through the bound service, then completes the task.
package calls;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

import telemetry.client.TelemetryService;
import telemetry.client.TelemetryServiceProxy;

public final class RemoteCall implements com.google.android.gms.common.api.internal.RemoteCall<TelemetryService, TaskCompletionSource<Void>> {
    public final TelemetryData data;
    public final int kind;

    public RemoteCall(TelemetryData data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void accept(TelemetryService client, TaskCompletionSource<Void> source) throws RemoteException {
        ((TelemetryServiceProxy) client.getService()).log(data);
        source.setResult(null);
    }
}
