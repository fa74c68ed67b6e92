/*
 * Holds six text constants named as shader sources, each produced by StringDecoder.decode from an
 * encoded literal when the class is first initialized, and hands them out through plain getters.
 * The strings live in private static fields, so each decode runs once per class load and every
 * caller, through INSTANCE or any other instance, reads the same values. Nothing here changes them
 * after initialization.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.common;

import androidx.annotation.Keep;

import unnamed.StringDecoder;

/**
 * Keep tells the build's code shrinker to retain this class and its members even when no reference
 * to them is seen.
 */
@Keep
public final class ShadersNew {

    /**
     * Created during class initialization before the string fields below, but the getters read
     * static state, so any instance returns the same strings.
     */
    public static ShadersNew INSTANCE = new ShadersNew();

    public final String getFragmentShader4D() {
        return FragmentShader4D;
    }

    public final String getMFragmentShaderVid() {
        return mFragmentShaderVid;
    }

    public final String getMVertexShaderVid() {
        return mVertexShaderVid;
    }

    public final String getSimpleFragmentShader() {
        return SimpleFragmentShader;
    }

    public final String getSimpleVertexShader() {
        return SimpleVertexShader;
    }

    public final String getVertexShader4D() {
        return VertexShader4D;
    }

    /**
     * Static initializers run in source order when the class is first used, so all six decodes
     * finish before a getter call from outside the class can return.
     */
    private static String FragmentShader4D = StringDecoder.decode("RENRWlhAWllZFFldXllDE1BbW1BAAjtFUkROXV9TGUdWUAQXQmVRQUVGQVN0W15GXQo5RlheUl5GVBFAUltHWFRGC3UTQGJSTEVBS1QIOUNZXVdbS1wTQFdaRF1RSwN3E1BjUUlATENWCDxCWlhSVkNeE0BSVwMUVHZKQVkMPkdbUFUTXldeWhkdGUo5ExZBUVIAGVxSQ3VYWF5GGQwTR1NPQERGXAN3G1BjUUlATENWHxZBYFRMTURBVnVYW0NQEAo5ExZBUVIGGVVaQEZbVVJRVFRdRxYKFEdRWgMbXnFORl4UExEbG1tWRHJbVV5BHVEXGREEFwQaExwXBh8EEBgTCDwXFFZYZndBUlF0W11bSxEOE0JSTEVBS1QBdx5EYFRMTURBVhoXQmVRQUVGQVN0W15GXRpXWkVHWFBXXFxWXUIeDztdXxlUX2lxRlBTel5fXEQZVREJBBEDHQYeT1VdSlJSQVIMSTtJMw==");

    private static String mFragmentShaderVid = StringDecoder.decode("F1RMTVRdQF9YWhFzdW58dmVocXZ4ZlheUlFSa1RMTVRBXVdbFAsUS1RCRl9FUTtES1RQWkVeW18UUVhUW0YXUl1bWEUIOUBWRkhdV1YTRVNUBhFCbVRLR0NFUXJbVkNXCDxCWlhSVkNeE0VWWUFYXEN2S0JSRl9VVX52YBZEYFRMTURBVg09Ql5dXRFeUl9ZHBgUQjsTE1Fba3dGWFZwXFpYRhEJGUVWS0JCRlQGfRlAZ1NPQERGXB0TRWJSTEVBS1RwXFlFUBgPM0w5");

    private static String SimpleFragmentShader = StringDecoder.decode("RENRWlhAWllZFFldXllDE1BbW1BAAjtFUkROXV9TGUdWUAQXQmVRQUVGQVN0W15GXQo5RlheUl5GVBFAUltHWFRGC3UTQGJSTEVBS1QIOUBYXVUUVFBaXR4eFEo+GRFUX2lxRlBTel5fXEQXCRFAXElHRkRSBnUcSmVWS0JCRlQYGUdnVk5DQUNRel5cQVIeDztdXxlUX2lxRlBTel5fXEQZVREJBBEDHQYeT1VdSlJSQVIMSTtJMw==");

    private static String SimpleVertexShader = StringDecoder.decode("QV9dX15BXhZaVUUAGUR+ZWZ6VUVGUEkIOVdDQENdW0RHVhZBUVIAGVBjXEVeQFhbVwo5UkJDRlhWTEVWE0BSVwMUWGVWS0JCRlR3Vl5BVw09QlBGQFhdVBZBUVIGGUdnVk5DQUNRel5cQVIMPkdbUFUTXldeWhkdGUo5ExZQWG5kVkJaR19YWhEJGUR+ZWZ6VUVGUEkTGRZWZF5HUEVaXFgMPhEUT2VWS0JCRlR3Vl5BVxYKFFBgXElHRkRSd15bS1UIOUs9");

    /**
     * Passed the same encoded literal as SimpleVertexShader.
     */
    private static String mVertexShaderVid = StringDecoder.decode("QV9dX15BXhZaVUUAGUR+ZWZ6VUVGUEkIOVdDQENdW0RHVhZBUVIAGVBjXEVeQFhbVwo5UkJDRlhWTEVWE0BSVwMUWGVWS0JCRlR3Vl5BVw09QlBGQFhdVBZBUVIGGUdnVk5DQUNRel5cQVIMPkdbUFUTXldeWhkdGUo5ExZQWG5kVkJaR19YWhEJGUR+ZWZ6VUVGUEkTGRZWZF5HUEVaXFgMPhEUT2VWS0JCRlR3Vl5BVxYKFFBgXElHRkRSd15bS1UIOUs9");

    private static String VertexShader4D = StringDecoder.decode("QV9dX15BXhZaVUUAGUR+ZWZ6VUVGUEkIOVdDQENdW0RHVhZBUVIAGVBjXEVeQFhbVwo5UkJDRlhWTEVWE0BSVwMUWGVWS0JCRlR3Vl5BVw09QlBGQFhdVBZBUVIGGUdnVk5DQUNRel5cQVIMPkdVS0haXVEXQlRXCxFedE9FWwo+T15aVxZaVVhaERgTSDwXFFZYZmFcQF9DXV5aGQwTRnthZHxVTUNaSxYdFFBkVkJaR19YWgo+GRFFZ1NPQERGXHJcXERTFAwUWGVWS0JCRlR3Vl5BVw09STs=");
}
