/*
 * Keeps the current State, ErrorState and profile, and drives a CharonTunnel. Clients reach the
 * instance through LocalBinder.getService and register listeners. Every change goes through
 * setState, which writes both fields and then notifies a copy of the listener list on the main
 * thread. Tunnel results arrive through a callback and are posted to the main thread before they
 * touch state.
 */
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.charon.CharonTunnel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound service that keeps the VPN state and tells its listeners, on the main thread, about each
 * change.
 */
public class VpnStateService extends Service {
    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    public enum ErrorState {
        NO_ERROR,
        LOOKUP_FAILED
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<VpnStateListener> mListeners = new ArrayList<>();
    private final CharonTunnel mTunnel = new CharonTunnel();
    private State mState = State.DISABLED;
    private ErrorState mError = ErrorState.NO_ERROR;
    private VpnProfile mProfile;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mTunnel.down();
        super.onDestroy();
    }

    public void registerListener(VpnStateListener listener) {
        // The contains check keeps a listener from being added twice, so each listener gets one
        // call per change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(VpnStateListener listener) {
        mListeners.remove(listener);
    }

    public State getState() {
        return mState;
    }

    public ErrorState getErrorState() {
        return mError;
    }

    /**
     * Connects to the profile under "profile"; fromScratch drops a tunnel that is still up first.
     */
    public void connect(Bundle data, boolean fromScratch) {
        // A null Bundle, or one without a profile, returns with the state left unchanged.
        VpnProfile profile = data == null ? null : (VpnProfile) data.getSerializable("profile");
        if (profile == null) {
            return;
        }
        if (fromScratch) {
            mTunnel.down();
        }
        mProfile = profile;
        setState(State.CONNECTING, ErrorState.NO_ERROR);
        mTunnel.up(profile.gateway, up -> mHandler.post(() -> {
            // The result is applied only if this profile is still current and the state is still
            // CONNECTING. A later connect or a disconnect makes a stale callback a no-op.
            if (mProfile == profile && mState == State.CONNECTING) {
                // A host that doesn't resolve leaves the tunnel down with the lookup error.
                setState(up ? State.CONNECTED : State.DISABLED, up ? ErrorState.NO_ERROR : ErrorState.LOOKUP_FAILED);
            }
        }));
    }

    public void disconnect() {
        mTunnel.down();
        mProfile = null;
        setState(State.DISCONNECTING, ErrorState.NO_ERROR);
        // DISABLED is posted after DISCONNECTING, so listeners see both states. The check skips
        // DISABLED if a connect has started in the meantime.
        mHandler.post(() -> {
            if (mState == State.DISCONNECTING) {
                setState(State.DISABLED, ErrorState.NO_ERROR);
            }
        });
    }

    private void setState(State state, ErrorState error) {
        mState = state;
        mError = error;
        // Off the main thread only the notification is posted; the two fields change at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(this::notifyListeners);
        } else {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        // Iterating a copy lets a listener unregister itself inside stateChanged without breaking
        // the loop.
        for (VpnStateListener listener : new ArrayList<>(mListeners)) {
            listener.stateChanged();
        }
    }
}
