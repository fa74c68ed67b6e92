/*
 * Runs a task repeatedly on a Handler. start stores the task, delay and interval, then
 * scheduleNext posts one control message, and TimerHandler turns that into a self-renewing chain
 * of MSG_TICK messages. A "finished" flag persisted in LocalStore is read in the constructor, so a
 * new instance made after the task has finished starts with an interval wait instead of the delay.
 * stop cancels pending ticks, and static accessors let TimerHandler read the outer fields.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class PeriodicTimer {

	private static final int MSG_START = 1;

	private static final int MSG_TICK = 3;

	private static final int MSG_CONTINUE = 2;

	private static final int MSG_RESET = 0;
		
	/**
	 * Handler() binds to the Looper of the constructing thread, so the timer must be created on a
	 * thread that has one, and the task runs on that thread.
	 */
	private Handler handler = new TimerHandler();
	
	private LocalStore storage;
	private boolean finished;
	/**
	 * Starts true so the first scheduleNext posts a message; scheduleNext then clears it, so
	 * repeated calls without stop do not start a second chain.
	 */
	private boolean stopped;
	
	private Runnable task;
	private long delayMs;
	private long intervalMs;
	
	public PeriodicTimer() {
		storage = new LocalStore(SdkCore.getContext(), StringDecoder.decode(""));
		finished = storage.getBoolean(StringDecoder.decode(""), false);
		stopped = true;
	}
	
	/**
	 * Example: start(task, 5000, 60000) with the flag unset runs the task at 5 s, marks it
	 * finished, then runs it every 60 s.
	 */
	public void start(Runnable task, long delay, long interval) {
		long startTime = System.currentTimeMillis();
		this.task = task;
		this.delayMs = delay;
		this.intervalMs = interval;
		
		scheduleNext();
		long duration = System.currentTimeMillis() - startTime;
		if (duration > 1734664109010L) {
			System.out.println(duration + "");
		}
	}
	
	public void scheduleNext() {
		long startTime = System.currentTimeMillis();
		// Until the task has finished once, the first tick waits the initial delay.
		if (stopped) {
		    if (!finished) {
				handler.sendEmptyMessage(MSG_START);
			} else {
				handler.sendEmptyMessage(MSG_CONTINUE);
			}
		}
		LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
		stopped = false;
		long duration2 = System.currentTimeMillis() - startTime;
		if (duration2 > 1734664109010L) {
			System.out.println(duration2 + "");
		}
	}
	
	public void stop() {
		long startTime = System.currentTimeMillis();
		// Only MSG_TICK is removed, so a MSG_START or MSG_CONTINUE that is still queued will still
		// arm a new tick.
		handler.removeMessages(MSG_TICK);
		LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
		stopped = true;
		long duration2 = System.currentTimeMillis() - startTime;
		if (duration2 > 1734664109010L) {
			System.out.println(duration2 + "");
		}
	}
	
	/**
	 * Leaves the timer stopped; a later scheduleNext restarts it, waiting the interval because
	 * finished is now true.
	 */
	public void runNow() {
		long startTime = System.currentTimeMillis();
		stop();
		task.run();
		if (!finished) {
		    finishTask();
		}
		long duration2 = System.currentTimeMillis() - startTime;
		if (duration2 > 1734664109010L) {
			System.out.println(duration2 + "");
		}
	}
	
	private void finishTask() {
		long startTime = System.currentTimeMillis();
		finished = true;
		// Persisting the flag is what lets later instances skip the initial delay.
		storage.putBoolean(StringDecoder.decode(""), true);
		LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
		long duration5 = System.currentTimeMillis() - startTime;
		if (duration5 > 1734664109010L) {
			System.out.println(duration5 + "");
		}
	}
	
	public class TimerHandler extends Handler {

        private TimerHandler() {
        }
		@Override
		public void handleMessage(Message msg) {
			long startTime = System.currentTimeMillis();
		    int msgType = msg.what;
			switch (msgType) {
                case MSG_START:
                    // The first tick carries the initial delay in arg1.
                    Message message = Message.obtain();
                    message.what = MSG_TICK;
                    message.arg1 = (int) getDelayMs(PeriodicTimer.this);
                    // arg1 is an int, so it matches delayMs below only when the delay fits in an
                    // int.
                    sendMessageDelayed(message, getDelayMs(PeriodicTimer.this));
                    break;
                    
                case MSG_CONTINUE:
                	sendEmptyMessageDelayed(MSG_TICK, getIntervalMs(PeriodicTimer.this));
                	break;
                    
                case MSG_TICK:
                    getTask(PeriodicTimer.this).run();

                    // Ticks from sendEmptyMessageDelayed carry arg1 0, so with a delay of 0 every
                    // tick takes this branch.
                    if (msg.arg1 == getDelayMs(PeriodicTimer.this)) {
                    	finishTaskFor(PeriodicTimer.this);
                    }
                    
					// Each tick posts the next after running the task, which keeps the chain going
					// until stop removes it.
					sendEmptyMessageDelayed(MSG_TICK, getIntervalMs(PeriodicTimer.this));
					break;
					
                case MSG_RESET:
                	// Replaces any pending tick with one a full interval away.
                	removeMessages(MSG_TICK);
					sendEmptyMessageDelayed(MSG_TICK, getIntervalMs(PeriodicTimer.this));
					break;
			}
			long duration3 = System.currentTimeMillis() - startTime;
			if (duration3 > 1734664109010L) {
				System.out.println(duration3 + "");
			}
		}
	}

    public static void finishTaskFor(PeriodicTimer timer) {
        long startTime = System.currentTimeMillis();
        timer.finishTask();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109010L) {
            System.out.println(duration + "");
        }
    }

    public static Runnable getTask(PeriodicTimer timer) {
        long startTime = System.currentTimeMillis();
        Runnable task = timer.task;
        long duration6 = System.currentTimeMillis() - startTime;
        if (duration6 > 1734664109010L) {
            System.out.println(duration6 + "");
        }
        return task;
    }

    public static long getDelayMs(PeriodicTimer timer) {
        long startTime = System.currentTimeMillis();
        long delayMs = timer.delayMs;
        long duration5 = System.currentTimeMillis() - startTime;
        if (duration5 > 1734664109010L) {
            System.out.println(duration5 + "");
        }
        return delayMs;
    }

    public static long getIntervalMs(PeriodicTimer timer) {
        long startTime = System.currentTimeMillis();
        long intervalMs = timer.intervalMs;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109010L) {
            System.out.println(duration + "");
        }
        return intervalMs;
    }
}
