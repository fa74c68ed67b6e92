// Stand-in for the AppLog SDK's IDBindCallback (com.bytedance.applog): an analytics service that is not rebuilt.
// The code only hands it on.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
