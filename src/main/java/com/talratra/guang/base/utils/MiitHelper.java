/*
 * Starts an OpenIdLoader with a decoded key and hands the loader's result to the listener given at
 * construction. Each call to start builds a new loader, so calling it twice runs two lookups.
 */
package com.talratra.guang.base.utils;

import android.content.Context;

import unnamed.OpenIdLoader;
import unnamed.StringDecoder;

/**
 * 取设备的 OAID（没有设备标识 SDK 的密钥时）：交给 {@link OpenIdLoader}
 */
public class MiitHelper {
    private final IdListener listener;

    /** OAID 的结果 */
    public interface IdListener extends OpenIdLoader.OpenIdCallback {
    }

    public MiitHelper(IdListener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        new OpenIdLoader(listener).init(context, StringDecoder.decode(""));
    }
}
