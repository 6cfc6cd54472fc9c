package com.elbelor.tts;

/**
 * A utility class which provides IDs for data bindings.
 */
public class BR {
    /**
     * Only ID 0 exists; the mapper turns it back into "_all".
     */
    public static final int _all = 0;
}
