/*
 * Holds app-wide constant strings: an API base URL, two phone numbers, an app link and one page
 * URL that can be reassigned.
 */
package com.alsavio.jommlaonline.Config;

public class Config {
    public static final String URL="http://api.example/";
    public static final String CALL_NO="+10000000000";
    public static final String WHATSAPP_NO="+10000000000";
    public static final String APP_LINK="";
    public static String FACEBOOK_URL="https://www.facebook.com/example-page";
}
