package com.renrato.gosell.mvp;

/**
 * Root of the screen interfaces that presenters talk to.
 */
public interface MvpView {
}
