package com.renrato.gosell.ui.modules.messenger.chat.message.event;

import android.widget.ImageView;

import com.renrato.gosell.firebase.model.Message;

/**
 * A tap on a photo message, with the view showing it.
 */
public class MessageEvent {

    private final Message message;
    private final ImageView imageView;

    public MessageEvent(Message message, ImageView imageView) {
        this.message = message;
        this.imageView = imageView;
    }

    public Message getMessage() {
        return message;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
