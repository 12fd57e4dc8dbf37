// Stand-in for the emojicon library (the served 1.4.1 is built on the old support library): only the members this app calls.
package io.github.rockerhieu.emojicon.emoji;

/** One emoji character, grouped by category type. */
public class Emojicon {
    private static final int TYPE_PEOPLE = 1;

    private static final int[] PEOPLE = {0x1F604, 0x1F603, 0x1F600, 0x1F60A, 0x263A, 0x1F609, 0x1F60D, 0x1F618};

    private final String emoji;

    private Emojicon(int codePoint) {
        this.emoji = new String(Character.toChars(codePoint));
    }

    public static Emojicon[] getEmojicons(int type) {
        int[] codePoints = type == TYPE_PEOPLE ? PEOPLE : new int[0];
        Emojicon[] emojicons = new Emojicon[codePoints.length];
        for (int i = 0; i < codePoints.length; i++) emojicons[i] = new Emojicon(codePoints[i]);
        return emojicons;
    }

    public String getEmoji() {
        return emoji;
    }
}
