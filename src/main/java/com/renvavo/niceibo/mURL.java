/*
 * Static app-wide values: a panel base address, seven tint colors named a to g that the dashboard
 * views pick by theme name, and a helper that builds panel addresses.
 */
package com.renvavo.niceibo;

import android.graphics.Color;

public class mURL {
    public static String mPanelURL = "https://panel.example/app/";

    /**
     * Each color is parsed once when the class loads and held as an ARGB int.
     */
    public static int color_a= Color.parseColor("#B6B6B6");
    public static int color_b= Color.parseColor("#D83159");
    public static int color_c= Color.parseColor("#1782AC");
    public static int color_d= Color.parseColor("#19830D");
    public static int color_e= Color.parseColor("#9F7E0A");
    public static int color_f= Color.parseColor("#900A9F");
    public static int color_g= Color.parseColor("#6D9809");

    public static String weblink = " ";

    /**
     * Plain concatenation with no separator added. The base already ends with a slash, so
     * mBaseURl("x.php") gives the base directly followed by x.php.
     */
    public static String mBaseURl(String addURL) {
        return mPanelURL + addURL;
    }
}
