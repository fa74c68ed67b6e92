/*
 * androidx.startup Initializer that registers the GDT ad source with AdSourceManager. create
 * forwards to initSdk, which builds an AdConfigEntry, adds it and returns true. The entry carries
 * the AdVersion.GDT name, GdtSdkInitializer as the SDK setup class, PrimaryAdLoaderCreator as the
 * adapter class, SDK id 30210, and an app id and key from StringDecoder. dependencies returns an
 * empty list, so this initializer waits on no other.
 */
package com.talratra.guang.adsource.gdtsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfigEntry;
import unnamed.AdSourceManager;
import unnamed.GdtSdkInitializer;
import unnamed.PrimaryAdLoaderCreator;
import unnamed.StringDecoder;

public class GdtSourceInitializer implements Initializer {

    private AdConfigEntry buildInitConfig() {
        long startTime = System.currentTimeMillis();
        AdConfigEntry config = new AdConfigEntry();
            // platform is the constant's name string, not the AdVersion value itself.
            config.platform = AdVersion.GDT.name();
            config.appId = StringDecoder.decode("");
            config.sdkInitializerClass = GdtSdkInitializer.class;
            // The adapter slot here takes a loader-creator class; only its Class object is stored
            // and nothing is constructed in this method.
            config.adapterClass = PrimaryAdLoaderCreator.class;
            config.sdkId = 30210;
            config.appKey = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1734664105323L) {
            System.out.println(elapsed+"");
        }

        return config;
    }

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // create adds no logic of its own beyond timing; its result is initSdk's Boolean, true
        // when addConfig returns normally.
        Boolean result = initSdk(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1734664105323L) {
            System.out.println(elapsed+"");
        }

        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // No prerequisites, so the startup library can run this initializer in any order relative
        // to the others.
        List<Class<? extends Initializer<?>>> list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1734664105323L) {
            System.out.println(elapsed+"");
        }

        return list;
    }

    public @NonNull Boolean initSdk(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // The entry is rebuilt on every call, so calling this public method again outside startup
        // adds a second, separate entry.
        AdSourceManager.addConfig(buildInitConfig());
        Boolean initialized = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1734664105323L) {
            System.out.println(elapsed+"");
        }

        return initialized;
    }

}
