/*
 * ANONYMOUS reports 0 and REGISTERED 1, so reordering constants changes reports.
 */
package com.gardevia.android;

public enum AccountType {
    ANONYMOUS, REGISTERED;

    /** The number that a report carries under "t". */
    public int index() {
        return ordinal();
    }
}
