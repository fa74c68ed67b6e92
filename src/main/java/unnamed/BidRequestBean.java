/*
 * Public fields nested to match the request's JSON: a top-level object holds impressions, app,
 * device and SDK info, with geo and ext under device. Unset fields keep Java defaults: null for
 * objects and strings, 0 or false for numbers and flags.
 */
package unnamed;

import java.util.List;

/**
 * The JSON body of a server-to-server bid request (written out field by field with fastjson).
 */
public class BidRequestBean {
    public String channel;
    public List<Imp> imps;
    public App app;
    public Device device;
    public SdkInfo sdkInfo;

    /**
     * One entry of the imps list, with its own channel separate from the top-level one.
     */
    public static class Imp {
        public String channel;
        public Size size;
        public String bidFloorCur;
        public String tagId;

        public static class Size {
            public int height;
            public int width;
        }
    }

    public static class App {
        public String id;
        public String bundle;
        public String name;
    }

    public static class Device {
        public String ua;
        public int height;
        public int width;
        public int connectionType;
        public String ifa;
        public String rawIfa;
        public String deviceType;
        public String make;
        public String model;
        public String os;
        public String osv;
        public String devicetype;
        public String language;
        public Geo geo;
        public Ext ext;

        public static class Geo {
            public String country;
        }

        /**
         * Nested under device as ext, keeping oaid and androidId apart from the other device
         * fields.
         */
        public static class Ext {
            public String oaid;
            public String androidId;
        }
    }

    public static class SdkInfo {
        public String buyerId;
        public boolean wxInstalled;
        public String opensdkVer;
        public String sdkInfo;
    }
}
