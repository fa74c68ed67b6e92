/*
 * Binds a banner the way its superclass does, but first pushes a positive ratio into a RatioLayout
 * container, and times the whole call.
 */
package unnamed;

import com.talratra.guang.pack.view.RatioLayout;

public class RatioBinder extends ImageBannerRender {
    public RatioBinder(RatioLayout container) {
        super(container);
    }

    @Override
    public void bindData(AdSourceBase<?> source) {
        long start = System.currentTimeMillis();

        // A ratio of zero or less keeps the layout's current ratio.
        if (ratio > 0 && container instanceof RatioLayout) {
            ((RatioLayout) container).setRatio(ratio);
        }

        super.bindData(source);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1734664109324L) {
            System.out.println(cost + "ms)");
        }
    }
}
