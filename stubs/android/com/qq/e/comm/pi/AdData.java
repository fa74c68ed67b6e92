// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; no ad is ever filled.
package com.qq.e.comm.pi;

import com.qq.e.ads.BiddingAd;

public interface AdData extends BiddingAd {
}
