package com.renrato.gosell.ui.general.common;

/**
 * LiveData payload that is handed out once, so an observer that re-attaches does not act on it
 * again.
 */
public class MutableLiveDataEvent<T> {

    private final T content;
    private boolean hasBeenHandled;

    public MutableLiveDataEvent(T content) {
        this.content = content;
    }

    /**
     * Returns the content the first time, null afterwards.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public boolean isHasBeenHandled() {
        return hasBeenHandled;
    }
}
