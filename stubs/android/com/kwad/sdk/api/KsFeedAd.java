// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): ad services are not rebuilt; every load gives the plain ad (adstandin.PlainAd).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface KsFeedAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    View getFeedView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    void setVideoSoundEnable(boolean enable);

    Map<String, Object> getMediaExtraInfo();

    int getECPM();
}
