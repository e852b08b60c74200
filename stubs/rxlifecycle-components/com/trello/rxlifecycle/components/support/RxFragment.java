/*
 * Stand-in for RxLifecycle 1.0's components.support.RxFragment: the served AAR extends the
 * support library's Fragment, and this app has androidx only. The same binding, fed by the
 * androidx lifecycles of the fragment and of its view.
 */
package com.trello.rxlifecycle.components.support;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public abstract class RxFragment extends Fragment {

    private final BehaviorSubject<FragmentEvent> events = BehaviorSubject.create();

    public RxFragment() {
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            FragmentEvent mapped = map(event);
            if (mapped != null) events.onNext(mapped);
        });
        getViewLifecycleOwnerLiveData().observeForever(viewOwner -> {
            if (viewOwner == null) return;
            events.onNext(FragmentEvent.CREATE_VIEW);
            viewOwner.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) events.onNext(FragmentEvent.DESTROY_VIEW);
            });
        });
    }

    private static FragmentEvent map(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE: return FragmentEvent.CREATE;
            case ON_START: return FragmentEvent.START;
            case ON_RESUME: return FragmentEvent.RESUME;
            case ON_PAUSE: return FragmentEvent.PAUSE;
            case ON_STOP: return FragmentEvent.STOP;
            case ON_DESTROY: return FragmentEvent.DESTROY;
            default: return null;
        }
    }

    /** Ends the stream at the event that mirrors the current one (a view stream at DESTROY_VIEW). */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(events);
    }
}
