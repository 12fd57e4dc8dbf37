package com.renrato.gosell.firebase;

/**
 * Message kinds. The tree stores the plain kinds; the *_INCOMMING / *_OUTCOMMING forms say on which
 * side of the chat a row is drawn, and SEPARATE is a time row built by the adapter.
 */
public enum MessageType {
    TEXT, TEXT_INCOMMING, TEXT_OUTCOMMING,
    STICKER, STICKER_INCOMMING, STICKER_OUTCOMMING,
    PHOTO, PHOTO_INCOMMING, PHOTO_OUTCOMMING,
    SEPARATE;

    /**
     * Row type of a message for the adapters: the ordinal of its kind; an unknown kind is drawn as
     * a separator.
     */
    public static int getChatRowType(String type) {
        try {
            return valueOf(type).ordinal();
        } catch (Exception e) {
            return SEPARATE.ordinal();
        }
    }
}
