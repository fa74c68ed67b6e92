// Stand-in for the AppLog SDK's ViewExposureManager (com.bytedance.applog): an analytics service that is not
// rebuilt. The code only hands it on.
package com.bytedance.applog.exposure;

public class ViewExposureManager {
}
