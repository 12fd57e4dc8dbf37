// Stand-in for the emojicon library (the served 1.4.1 lacks this class): only the members this app calls.
package io.github.rockerhieu.emojicon.emojiconize;

import android.view.View;

/**
 * Marks a view to show emoji. The platform fonts of every supported Android version draw emoji
 * characters, so go() has nothing left to change on the view.
 */
public class Emojiconize {
    private final View view;

    private Emojiconize(View view) {
        this.view = view;
    }

    public static Emojiconize view(View view) {
        return new Emojiconize(view);
    }

    public void go() {
        view.invalidate();
    }
}
