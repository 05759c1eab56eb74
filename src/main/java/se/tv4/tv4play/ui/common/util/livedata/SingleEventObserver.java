package se.tv4.tv4play.ui.common.util.livedata;

import androidx.lifecycle.Observer;

/**
 * Passes a value of a SingleLiveEvent on only while the event is pending, clearing the flag, so each
 * value set reaches one observer once.
 */
public final class SingleEventObserver<T> implements Observer<T> {
    private final SingleLiveEvent<T> event;
    private final Observer<? super T> observer;

    public SingleEventObserver(SingleLiveEvent<T> event, Observer<? super T> observer) {
        this.event = event;
        this.observer = observer;
    }

    @Override
    public void onChanged(T t) {
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }
}
