/*
 * Fetches one page of stream records from the live service. It reports either the list or a bare
 * error with no detail to the listener, and the request is a Retrofit Single composed with the
 * app's scheduler transformer.
 */
package com.renrato.gosell.ui.modules.live.list_live_stream;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.live.model.LiveStreamInfoModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import retrofit2.Response;

public class ListLiveStreamInteractorImp implements ModulesBaseInteractor {

    @Override
    public void loadMainData(final OnResponseListener listener, int currentPage) {
        GoSellApi.getLiveService()
                .getListLiveStreamInfo(currentPage)
                .compose(RxFunctions.<Response<List<LiveStreamInfoModel>>>applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<List<LiveStreamInfoModel>>>() {
                    @Override
                    public void onSuccess(Response<List<LiveStreamInfoModel>> response) {
                        // Success needs a response, a 2xx status and a non-null body. An empty
                        // list still counts as success, while a status such as 404 goes to
                        // onError.
                        if (response != null && response.isSuccessful() && response.body() != null && !response.body().equals("")){
                            List<LiveStreamInfoModel> list = response.body();
                            listener.onSuccess(list);
                        }else {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }
}
