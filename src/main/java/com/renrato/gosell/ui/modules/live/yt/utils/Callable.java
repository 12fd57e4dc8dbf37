/*
 * Callback taking no arguments and returning nothing, invoked to run one action.
 */
package com.renrato.gosell.ui.modules.live.yt.utils;

public interface Callable {

    void call();
}
