// Stand-in for uCrop's AspectRatio (com.yalantis.ucrop), which no registry serves: a named crop ratio x:y.
package com.yalantis.ucrop.model;

public class AspectRatio {
    /**
     * No getter here; uCrop's has getAspectRatioTitle.
     */
    private final String title;
    private final float aspectRatioX;
    private final float aspectRatioY;

    public AspectRatio(String title, float aspectRatioX, float aspectRatioY) {
        this.title = title;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }
}
