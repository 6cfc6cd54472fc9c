/*
 * Builds random strings of six two-letter lowercase groups joined by colons.
 */
package com.fy.ui.utils;

import java.util.Random;

public class RandomStringGenerator {

    private static final String CHAR_SET = "abcdefghijklmnopqrstuvwxyz";

    private static char getRandomChar() {
        // A new Random is created for each letter.
        int charPosition = new Random().nextInt(CHAR_SET.length());
        return CHAR_SET.charAt(charPosition);
    }

    public static String generateRandomString() {
        StringBuilder  sb = new StringBuilder ();
        // Five colons between six pairs give 17 characters, shaped like "qw:er:ty:ui:op:as".
        for (int i = 0; i < 6; i++) {
            char ch1 = getRandomChar();
            char ch2 = getRandomChar();
            sb.append(ch1);
            sb.append(ch2);
            if (i < 5) {
                sb.append(":");
            }
        }
        return sb.toString();
    }
}
