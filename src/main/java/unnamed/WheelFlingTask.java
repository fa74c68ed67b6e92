/*
 * Runs one tick of a wheel fling per call: it clamps the starting speed, moves the wheel's scroll
 * offset by a step based on the speed, and bounces at the ends when the wheel does not loop. Each
 * tick slows the speed toward zero and posts message 1000 to the wheel's handler. Once the speed
 * is no more than 20, it cancels the schedule and posts message 2000 instead.
 */
package unnamed;

import com.pipi.wallpaper.view.wheel.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    private final float initialVelocity;
    private final WheelView wheelView;
    private      float velocity;

    public WheelFlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
        // marks the velocity as not yet initialised
        this.velocity = 2.1474836E09F;
    }

    @Override
    public final void run() {
        // On the first run the speed is clamped to ±2000; for example, 3500 becomes 2000, -2500
        // becomes -2000, and 800 stays 800.
        if (velocity == 2.1474836E09F) {
            if (Math.abs(initialVelocity) > 2000.0F) {
                velocity = initialVelocity > 0.0F ? 2000.0F : (-2000.0F);
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20.0F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The step is the speed divided by 100 and truncated toward zero, so a speed of 2000 moves
        // the offset by 20, and any speed under 100 moves it by nothing.
        int i = (int) (velocity / 100.0F);
        WheelView wheelView = this.wheelView;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // When the offset lies within a quarter item of an end, that end is moved to the
            // previous offset, so the wheel stops there instead of going past it.
            if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = wheelView.getTotalScrollY() + i;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = wheelView.getTotalScrollY() + i;
            }
            if (wheelView.getTotalScrollY() <= top) {
                // The bounce speed of ±40 drops to ±20 at the end of this tick, so the next run
                // ends the fling.
                velocity = 40.0F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40.0F;
            }
        }
        // The speed moves 20 closer to zero on each tick; starting from 2000, about 99 ticks pass
        // before it stops.
        if (velocity < 0.0F) {
            velocity += 20.0F;
        } else {
            velocity -= 20.0F;
        }
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
