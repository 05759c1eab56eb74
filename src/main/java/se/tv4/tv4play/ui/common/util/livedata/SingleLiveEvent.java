package se.tv4.tv4play.ui.common.util.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Set on each setValue. SingleEventObserver reads it, so one value reaches observers
     * only once.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Every observer is wrapped, so no registered observer sees the raw stream of values.
        super.observe(owner, new SingleEventObserver<>(this, observer));
    }

    @Override
    public final void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

}
