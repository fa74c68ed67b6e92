/*
 * Describes a playback progress source that reports buffered position and duration, exposes an
 * optional TransferListener, and lets callers register progress listeners with a Handler. The
 * nested ListenerRegistry pairs each listener with its Handler and posts every progress call onto
 * that handler.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 播放进度来源
 */
public interface ProgressSource {

    /**
     * 获取缓冲位置
     */
    long getBufferedPosition();


    /**
     * 获取时长
     */
    long getDuration();

    /**
     * 获取轨道信息
     */
    @Nullable
    TransferListener getTrackInfo();

    /**
     * 注册监听回调
     */
    void addListener(Handler handler, ProgressListener listener);

    /**
     * 移除监听回调
     */
    void removeListener(ProgressListener listener);

    /**
     * Receives a tag with the playback and buffered positions.
     */
    interface ProgressListener{
        /**
         * 进度回调
         * @param tag
         * @param positionMS
         * @param bufferedPositionMs
         */
        void onProgress(int tag, long positionMS, long bufferedPositionMs);


        /**
         * Keeps the listeners in a CopyOnWriteArrayList, so adding or removing during dispatch
         * never breaks an ongoing iteration.
         */
        final class ListenerRegistry {

            /**
             * 已注册的监听回调
             */
            private final CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();

            public void addListener(Handler eventHandler, ProgressListener listener) {
                Assertions.checkNotNull(eventHandler);
                Assertions.checkNotNull(listener);
                // Removing first means that registering the same listener again replaces its
                // handler instead of adding a duplicate.
                removeListener(listener);
                listeners.add(new ListenerHolder(eventHandler, listener));
            }

            public void removeListener(ProgressListener listener){
                // Matching is by identity (==), not equals. The loop walks a snapshot, so removing
                // inside it is allowed, and every holder of that listener is removed.
                for (ListenerHolder listenerHolder : listeners) {
                    ProgressListener listener1 = listenerHolder.getListener();
                    if(listener1==listener){
                        // The flag lets a dispatch already iterating an older snapshot skip this
                        // holder. Runnables already posted to the handler do not check it and
                        // still run.
                        listenerHolder.markRemoved();
                        listeners.remove(listenerHolder);
                    }
                }
            }

            public void dispatchProgress(int tag, long positionMS, long bufferedPositionMs){
                for (ListenerHolder listenerHolder : listeners) {
                    if (!listenerHolder.isRemoved()){
                        // Each listener is called later on its own handler's thread, with the
                        // values captured when the call was posted.
                        listenerHolder.getHandler().post(()-> listenerHolder.getListener().onProgress(tag,positionMS,bufferedPositionMs));
                    }
                }
            }

            /**
             * 监听回调包装类
             */
            public static final class ListenerHolder {
                private final Handler handler;
                private final ProgressListener listener;
                /**
                 * Set once by markRemoved and never cleared.
                 */
                private boolean removed;

                public ListenerHolder(Handler handler, ProgressListener listener) {
                    this.handler = handler;
                    this.listener = listener;
                }

                /**
                 * 标记为移除
                 */
                public void markRemoved() {
                    removed = true;
                }

                public Handler getHandler() {
                    return handler;
                }

                public ProgressListener getListener() {
                    return listener;
                }

                public boolean isRemoved() {
                    return removed;
                }
            }
        }
    }
}
