package com.drabeza.learning.core;

public final class DrawableIds {

    public static final int ic_launcher;

    public static final int ic_splash = 0x7f0e0004;

    static {
        ic_launcher = 0x7f0e0000;
    }

}
