/*
 * Keeps a single connectivity callback that records which networks are up and publishes a
 * ConnectivityStatus through a BehaviorProcessor. Platform network events push new statuses, and
 * getInstance(status) can push one directly. The processor keeps the latest value, so
 * getConnectivityStatus can read it and new subscribers to the stream receive it first. onLost
 * emits LOST only after the tracked list empties.
 */
package com.landavik.util;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ConnectivityHelper extends ConnectivityManager.NetworkCallback {

    /**
     * Created lazily by getInstance and null until the first call, which getConnectivityStatus
     * reports as a null status.
     */
    private static ConnectivityHelper instance;
    /**
     * Networks reported by onAvailable and not yet lost; each onLost call removes one matching
     * entry.
     */
    private final List<Network> availableNetworks = new ArrayList<>();
    private final BehaviorProcessor<ConnectivityStatus> connectivityStatusSubject = BehaviorProcessor.create();

    private ConnectivityHelper() {
    }

    public static ConnectivityHelper getInstance() {
        if (instance == null) {
            instance = new ConnectivityHelper();
        }
        return instance;
    }

    /**
     * Pushes the given status as the current value even if no network event has occurred; a
     * subscriber skips it only if it equals the last value that subscriber saw.
     */
    public static ConnectivityHelper getInstance(ConnectivityStatus connectivityStatus) {
        ConnectivityHelper instance = getInstance();
        instance.connectivityStatusSubject.onNext(connectivityStatus);
        return instance;
    }

    public Flowable<ConnectivityStatus> getConnectivityStatusStream() {
        return connectivityStatusSubject.distinctUntilChanged(); //Ignore consecutive duplicates
    }

    @Nullable
    public static ConnectivityStatus getConnectivityStatus() {
        // Returns null when no instance exists yet or when no status has been emitted.
        return instance == null ? null : instance.connectivityStatusSubject.getValue();
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        availableNetworks.add(network);
        connectivityStatusSubject.onNext(ConnectivityStatus.AVAILABLE);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        // The network stays in the tracked list; only onLost removes it.
        connectivityStatusSubject.onNext(ConnectivityStatus.LOSING);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        availableNetworks.remove(network);
        // Losing one of several networks re-emits AVAILABLE; LOST is emitted only when none are
        // left.
        if (availableNetworks.isEmpty()) {
            connectivityStatusSubject.onNext(ConnectivityStatus.LOST);
        } else {
            connectivityStatusSubject.onNext(ConnectivityStatus.AVAILABLE);
        }
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        connectivityStatusSubject.onNext(ConnectivityStatus.UNAVAILABLE);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
    }

    public enum ConnectivityStatus {
        AVAILABLE,
        LOSING,
        LOST,
        UNAVAILABLE
    }

}
