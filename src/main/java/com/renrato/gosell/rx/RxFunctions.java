package com.renrato.gosell.rx;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFunctions {

    /**
     * Runs the Single on the io scheduler and delivers its result on the main thread.
     */
    public static <T> SingleTransformer<T, T> applyIOSchedulersSingle() {
        return single -> single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
