/*
 * Immutable status of a load. LOADING and LOADED are shared instances with no message, while each
 * error(msg) call creates a new FAILED state holding that message.
 */
package com.renrato.gosell.ui.general.enums;

/**
 * State of a network load: running, finished, or failed with a message.
 */
public class NetworkState {

    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    public static final NetworkState LOADING = new NetworkState(Status.RUNNING, null);
    public static final NetworkState LOADED = new NetworkState(Status.SUCCESS, null);

    private final Status status;
    private final String msg;

    private NetworkState(Status status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    /**
     * msg may be null; nothing here checks it.
     */
    public static NetworkState error(String msg) {
        return new NetworkState(Status.FAILED, msg);
    }

    public Status getStatus() {
        return status;
    }
}
