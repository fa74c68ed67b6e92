// Stand-in for the AppLog SDK's Level (com.bytedance.applog): an analytics service that is not rebuilt. The levels
// of the SDK's log.
package com.bytedance.applog;

public enum Level {
    DEBUG, INFO, WARN, ERROR
}
