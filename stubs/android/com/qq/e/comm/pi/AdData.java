// Stand-in for the Tencent GDT ad SDK (com.qq.e): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.qq.e.comm.pi;

import com.qq.e.ads.BiddingAd;

public interface AdData extends BiddingAd {
}
