// Stand-in for the Tencent GDT ad SDK (com.qq.e): the multi-process flag.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
