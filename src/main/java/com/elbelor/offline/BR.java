package com.elbelor.offline;

/**
 * A utility class which provides IDs for data bindings.
 */
public class BR {
    /**
     * Only ID 0 exists, standing for all bindable properties.
     */
    public static final int _all = 0;
}
