/*
 * Holds the app ID and key that mmSDKInit gives the SMS purchase SDK.
 */
package com.evrador.utils;

public class Constant {
    public static String APP_ID = "YOUR_MM_APP_ID";
    public static String APP_KEY = "YOUR_MM_APP_KEY";
}
