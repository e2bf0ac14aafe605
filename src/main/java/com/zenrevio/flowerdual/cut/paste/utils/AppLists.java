/*
 * Select_OP1 replaces both static lists wholesale rather than filling them in place, and they must
 * stay the same length.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import java.util.ArrayList;

/**
 * The online list, two parallel lists by index: showList holds the thumbnail addresses, useList
 * the value a tap passes on.
 */
public class AppLists {
    public static ArrayList<String> showList = new ArrayList<>();
    public static ArrayList<String> useList = new ArrayList<>();
}
