/*
 * Holds a source rectangle, a destination rectangle, a scale and a rotation set at construction.
 * There are no setters, but the getters return the stored RectF objects themselves, so changing a
 * returned rectangle changes this transform too.
 */
package unnamed;

import android.graphics.RectF;

/**
 * 裁切转换类
 */
public class CropTransform {
    /**
     * 源矩形
     */
    private RectF srcRect;
    /**
     * 目的矩形
     */
    private RectF dstRect;
    /**
     * 缩放
     */
    private float scale;
    /**
     * 旋转
     */
    private float rotation;

    /**
     * Rectangles are stored by reference and are not checked for null.
     */
    public CropTransform(RectF srcRect, RectF dstRect, float scale, float rotation) {
        this.srcRect = srcRect;
        this.dstRect = dstRect;
        this.scale = scale;
        this.rotation = rotation;
    }

    /**
     * 获取缩放
     *
     * @return 缩放
     */
    public float getScale() {
        return scale;
    }

    /**
     * 获取目标矩形
     *
     * @return 目标矩形
     */
    public RectF getDstRect() {
        return dstRect;
    }

    /**
     * 获取旋转
     *
     * @return 旋转
     */
    public float getRotation() {
        return rotation;
    }

    /**
     * 获取源矩形
     *
     * @return 源矩形
     */
    public RectF getSrcRect() {
        return srcRect;
    }
}
