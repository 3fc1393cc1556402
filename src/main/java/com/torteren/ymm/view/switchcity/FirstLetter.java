package com.torteren.ymm.view.switchcity;

import java.io.UnsupportedEncodingException;

/**
 * The section letter (pinyin initial) of the first character of a city name.
 * Common characters are found by their GB2312 code, which orders them by pinyin; a few first
 * characters of city names are read differently or lie outside that block and are listed.
 */
public class FirstLetter {
    /** First GB2312 code of each initial's block, A..Z without I, U, V. */
    private static final int[] BLOCK_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC,
            0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final String BLOCK_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** End (exclusive) of the pinyin-ordered block. */
    private static final int BLOCK_END = 0xD7FA;
    /** City first characters the blocks miss: 重庆, and rarer characters (亳州 儋州 泸州 漯河 濮阳 衢州). */
    private static final String SPECIAL_CHARS = "重亳儋泸漯濮衢";
    private static final String SPECIAL_LETTERS = "CBDLLPQ";

    /**
     * e.g. '上' gives "S", 'b' gives "B"; "#" when unknown.
     */
    public static String getFirstLetter(char c) {
        int special = SPECIAL_CHARS.indexOf(c);
        if (special >= 0) {
            return String.valueOf(SPECIAL_LETTERS.charAt(special));
        }
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return "#";
        }
        if (bytes.length < 2) {
            return "#";
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < BLOCK_STARTS[0] || code >= BLOCK_END) {
            return "#";
        }
        int i = BLOCK_STARTS.length - 1;
        while (code < BLOCK_STARTS[i]) {
            i--;
        }
        return String.valueOf(BLOCK_LETTERS.charAt(i));
    }
}
