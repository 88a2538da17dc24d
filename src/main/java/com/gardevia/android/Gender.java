/*
 * Gender of an account; FEMALE shows in reports as g=F.
 */
package com.gardevia.android;

public enum Gender {
    UNKNOWN, MALE, FEMALE
}
