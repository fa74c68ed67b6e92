/*
 * Sets the changed flag before notifying, because Observable.notifyObservers does nothing unless
 * that flag is set; the notify call then clears it.
 */
package unnamed;

import java.util.Observable;

/**
 * 加载链的观察者（竞价队列）：有事件时通知
 */
public class LoaderObservable extends Observable {

    public void notifyObservers(AdEvent event) {
        setChanged();
        super.notifyObservers(event);
    }
}
