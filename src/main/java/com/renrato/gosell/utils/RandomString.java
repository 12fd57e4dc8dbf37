/*
 * Each call fills one shared buffer with randomly chosen symbols and copies it into a new String.
 */
package com.renrato.gosell.utils;

import java.util.Random;

/**
 * Random strings of a fixed length drawn from the given symbols.
 */
public class RandomString {

    private final Random random;
    private final char[] symbols;
    private final char[] buf;

    public RandomString(int length, Random random, String symbols) {
        this.random = random;
        this.symbols = symbols.toCharArray();
        this.buf = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < buf.length; i++) {
            // A symbol repeated in the string is drawn more often. An empty symbol string makes
            // nextInt(0) throw IllegalArgumentException.
            buf[i] = symbols[random.nextInt(symbols.length)];
        }
        // The String copies the buffer, so the next call does not change strings already returned.
        return new String(buf);
    }
}
