package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The style of a banner's image: ImageBannerRender.MODE_DEFAULT (a tall image is shown at 16:9) or another (the
 * banner takes the image's own ratio).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
}
