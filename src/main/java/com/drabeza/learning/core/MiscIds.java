package com.drabeza.learning.core;

public final class MiscIds {

    public static final int configuration;

    public static final int feedback_v1 = 0x7f100001;

    static {
        configuration = 0x7f100000;
    }

}
