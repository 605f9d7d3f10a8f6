package com.fenvodex.android.network.dto;

/**
 * Images of the visual loggers, by group. An image's name is the type of the logger it creates;
 * the images are the assets that AssetImageAdapter names after them.
 */
public class ImageSet {

    public static final String[] ICONS = {"2"};
    public static final String[] COUNTERS = {"5"};
    public static final String[] BADGES = {"4"};
    public static final String[] BUTTONS = {"6"};
    public static final String[] BANNERS = {"7"};
}
