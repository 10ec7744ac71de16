// Stand-in for ImmersionBar's BarHide (not served by a registry): which system bars to hide.
package com.gyf.immersionbar;

/**
 * Only FLAG_HIDE_BAR exists here; ImmersionBar's enum also has values that hide only one bar or
 * show both.
 */
public enum BarHide {
    /** Hide the status bar and the navigation bar. */
    FLAG_HIDE_BAR
}
