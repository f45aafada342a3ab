package com.example.phonechat;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
