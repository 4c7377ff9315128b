package com.symetec.okmaster.base;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base presenter: add runs a request on the io scheduler and hands its result to the consumer on
 * the main thread; a failed request is logged. Requests still running when the view detaches are
 * disposed.
 */
public class BasePresent<V> {

    private static final String TAG = "BasePresent";

    protected V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        disposables.clear();
        view = null;
    }

    public <T> void add(Observable<T> observable, Consumer<? super T> consumer) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, "request failed", throwable);
                    }
                }));
    }
}
