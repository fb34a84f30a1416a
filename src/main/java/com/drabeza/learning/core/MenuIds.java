package com.drabeza.learning.core;

public final class MenuIds {

    public static final int home;

    public static final int menu_profile;

    public static final int nav_drawer_items = 0x7f0d0002;

    static {
        home = 0x7f0d0000;
        menu_profile = 0x7f0d0001;
    }

}
