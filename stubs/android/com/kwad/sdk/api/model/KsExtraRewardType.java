// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): ad services are not rebuilt; no ad is ever filled.
package com.kwad.sdk.api.model;

public @interface KsExtraRewardType {
}
