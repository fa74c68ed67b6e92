/*
 * A row holder with public fields. The class itself never sets its two flags, uploadEnable and
 * uploadSuccess.
 */
package com.talratra.guang.statistics.cache.repository;

/** One analytics event kept in the local statistics cache until it is uploaded (rows of StatDao). */
public class Stat {
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
