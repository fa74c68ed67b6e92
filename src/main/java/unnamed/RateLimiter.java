/*
 * Abstract rate limiter handing out permits at a steady rate, reading time and sleeping through a
 * SleepingStopwatch. Rate changes and reservations run under a lazily created mutex, while
 * sleeping happens after the lock is released. Subclasses supply the scheduling policy through
 * doSetRate, getStableIntervalMicros, queryEarliestAvailable and reserveEarliestAvailable. The
 * factory methods build SmoothRateLimiters instances and call setRate before returning them.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.util.concurrent.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@Beta
@GwtIncompatible
public abstract class RateLimiter {

  /**
   * Sole time source for every read and sleep, so a fake stopwatch passed to createBursty or
   * createWarmingUp controls timing completely.
   */
  private final SleepingStopwatch stopwatch;

  /**
   * Created on first use by getMutex; volatile so a published reference is seen fully by other
   * threads during double-checked locking.
   */
  @CheckForNull
  private volatile Object mutexDoNotUseDirectly;

  public static RateLimiter create(double permitsPerSecond) {
    return createBursty(permitsPerSecond, SleepingStopwatch.createFromSystemTimer());
  }

  public RateLimiter(SleepingStopwatch stopwatch) {
    this.stopwatch = Preconditions.checkNotNull(stopwatch);
  }

  public final void setRate(double permitsPerSecond) {
    // Rejects zero, negatives and NaN; positive infinity passes this check.
    Preconditions.checkArgument(permitsPerSecond > 0.0 && !Double.isNaN(permitsPerSecond),
        "rate must be positive");
    synchronized (getMutex()) {
      doSetRate(permitsPerSecond, stopwatch.readMicros());
    }
  }

  public abstract void doSetRate(double permitsPerSecond, long nowMicros);

  public final double getRate() {
    synchronized (getMutex()) {
      // Turns the per-permit interval back into a rate, e.g. an interval of 200000 micros gives
      // 1000000 / 200000 = 5 permits per second.
      return TimeUnit.SECONDS.toMicros(1L) / getStableIntervalMicros();
    }
  }

  public abstract double getStableIntervalMicros();

  @CanIgnoreReturnValue
  public double acquire() {
    return acquire(1);
  }

  @CanIgnoreReturnValue
  public double acquire(int permits) {
    // Reserving under the lock and sleeping outside it lets other threads reserve while this one
    // waits.
    long microsToWait = reserve(permits);
    stopwatch.sleepMicrosUninterruptibly(microsToWait);
    // Wait expressed in seconds, e.g. 250000 micros becomes 0.25; 0.0 when no wait was needed.
    return 1.0 * microsToWait / TimeUnit.SECONDS.toMicros(1L);
  }

  public final long reserve(int permits) {
    checkPermits(permits);
    synchronized (getMutex()) {
      return reserveAndGetWaitLength(permits, stopwatch.readMicros());
    }
  }


  public boolean tryAcquire() {
    return tryAcquire(1, 0, TimeUnit.MICROSECONDS);
  }


  public boolean tryAcquire(int permits) {
    return tryAcquire(permits, 0, TimeUnit.MICROSECONDS);
  }


  public boolean tryAcquire(long timeout, TimeUnit unit) {
    return tryAcquire(1, timeout, unit);
  }


  public boolean tryAcquire(int permits, long timeout, TimeUnit unit) {
    // Negative timeouts are clamped to zero, so they behave like an immediate try.
    long timeoutMicros = Math.max(unit.toMicros(timeout), 0);
    checkPermits(permits);
    long microsToWait;
    synchronized (getMutex()) {
      long nowMicros = stopwatch.readMicros();
      // Returns false without reserving or sleeping, so a failed try leaves the schedule
      // untouched.
      if (!canAcquire(nowMicros, timeoutMicros)) {
        return false;
      } else {
        microsToWait = reserveAndGetWaitLength(permits, nowMicros);
      }
    }
    stopwatch.sleepMicrosUninterruptibly(microsToWait);
    return true;
  }

  private boolean canAcquire(long nowMicros, long timeoutMicros) {
    // True when the earliest free moment is within the timeout, e.g. free at 1500, now 1000,
    // timeout 600 gives 900 <= 1000.
    return queryEarliestAvailable(nowMicros) - timeoutMicros <= nowMicros;
  }

  public final long reserveAndGetWaitLength(int permits, long nowMicros) {
    long momentAvailable = reserveEarliestAvailable(permits, nowMicros);
    // Never negative: a moment already past means no wait, e.g. available at 800 with now 1000
    // gives 0.
    return Math.max(momentAvailable - nowMicros, 0);
  }

  public abstract long queryEarliestAvailable(long nowMicros);

  public abstract long reserveEarliestAvailable(int permits, long nowMicros);

  @Override
  public String toString() {
    return String.format(Locale.ROOT, "RateLimiter[stableRate=%3.1fqps]", getRate());
  }


  @VisibleForTesting
  public static RateLimiter createBursty(
      double permitsPerSecond, SleepingStopwatch stopwatch) {
    RateLimiter rateLimiter = new SmoothRateLimiters.SmoothBursty(stopwatch, 1.0);
    // Applying the rate through setRate gives new limiters the same positivity check and locking
    // as later changes.
    rateLimiter.setRate(permitsPerSecond);
    return rateLimiter;
  }


  @VisibleForTesting
  public static RateLimiter createWarmingUp(
      double permitsPerSecond,
      long warmupPeriod, TimeUnit unit,
      double coldFactor, SleepingStopwatch stopwatch) {
    RateLimiter rateLimiter = new SmoothRateLimiters.SmoothWarmingUp(stopwatch, warmupPeriod, unit, coldFactor);
    rateLimiter.setRate(permitsPerSecond);
    return rateLimiter;
  }

  private Object getMutex() {
    Object mutex = mutexDoNotUseDirectly;
    // The unsynchronized read is the fast path; rereading inside synchronized(this) stops two
    // racing threads from creating different mutexes.
    if (mutex == null) {
      synchronized (this) {
        mutex = mutexDoNotUseDirectly;
        if (mutex == null) {
          mutexDoNotUseDirectly = mutex = new Object();
        }
      }
    }
    return mutex;
  }

  public abstract static class SleepingStopwatch {

    public abstract long readMicros();

    public abstract void sleepMicrosUninterruptibly(long micros);

    public static SleepingStopwatch createFromSystemTimer() {
      return new SleepingStopwatch() {
        // Started on creation, so readMicros counts from when this stopwatch was built.
        public final Stopwatch stopwatch = Stopwatch.createStarted();

        @Override
        public long readMicros() {
          return stopwatch.elapsed(TimeUnit.MICROSECONDS);
        }

        @Override
        public void sleepMicrosUninterruptibly(long micros) {
          // Zero or negative waits return at once without calling the sleep helper.
          if (micros > 0) {
            Uninterruptibles.sleepUninterruptibly(micros, TimeUnit.MICROSECONDS);
          }
        }
      };
    }
  }

  private static void checkPermits(int permits) {
    Preconditions.checkArgument(permits > 0, "Requested permits (%s) must be positive", permits);
  }


  public static RateLimiter createWarmingUp(double permitsPerSecond, long warmupPeriod, TimeUnit unit) {
    Preconditions.checkArgument(warmupPeriod >= 0, "warmupPeriod must not be negative: %s", warmupPeriod);
    // Uses a cold factor of 3.0 and the system timer; a warmup period of zero is allowed.
    return createWarmingUp(permitsPerSecond, warmupPeriod, unit, 3.0, SleepingStopwatch.createFromSystemTimer());
  }
}
