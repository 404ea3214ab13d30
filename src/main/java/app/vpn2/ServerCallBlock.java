/*
 * Single lambda class standing for three request blocks. invoke fetches the repository's
 * VpnApiService and picks the call by callId, passing the stored body and the received
 * continuation unchanged, so it returns either the envelope or the suspension marker.
 */
package app.vpn2;

import app.api.VpnApiService;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The request blocks of LatencyViewModel, told apart by callId (0 server list, 1 VPN info,
 * 2 error report); each hands its continuation straight to the service.
 */
public final class ServerCallBlock extends Lambda implements Function1 {
    public final ServerRepository repository;
    public final int callId;
    public final Map<String, Object> body;

    public ServerCallBlock(ServerRepository repository, int callId, Map<String, Object> body) {
        super(1);
        this.repository = repository;
        this.callId = callId;
        this.body = body;
    }

    @Override
    public Object invoke(Object continuation) {
        VpnApiService api = ServerRepository.getApiService(this.repository);
        switch (this.callId) {
            case 0:
                return api.getVpnServer(this.body, (Continuation) continuation);
            case 1:
                return api.getVpnInfo(this.body, (Continuation) continuation);
            // Any callId other than 0 or 1 lands here, so 2 and every unknown id send an error
            // report.
            default:
                return api.uploadErrorInfo(this.body, (Continuation) continuation);
        }
    }
}
