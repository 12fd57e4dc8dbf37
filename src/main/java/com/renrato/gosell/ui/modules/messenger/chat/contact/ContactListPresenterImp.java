/*
 * Presenter for a contact list screen that forwards searching, device-contact loading and data
 * queries to the interactor given at construction, and relays its callbacks to the attached MVP
 * view. Each callback first checks isViewAttached, so a response that arrives after the view
 * detaches is dropped. Loading from the device also requires a network connection and shows a
 * progress indicator until either callback runs.
 */
package com.renrato.gosell.ui.modules.messenger.chat.contact;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.model.ContactModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenter;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;

import java.util.List;

public class ContactListPresenterImp extends ModulesBasePresenterImp<ModulesBaseMVPView>
        implements ModulesBasePresenter {
    /**
     * The casts to ContactListInteractorImp elsewhere in this class depend on this constructor
     * being the one that sets mInteractor.
     */
    public ContactListPresenterImp(ContactListInteractorImp contactListInteractor) {
        super(contactListInteractor);
    }

    /**
     * Unlike loadContactFromDevice, searching shows no progress indicator and has no network
     * check.
     */
    public void searchContact(String keyword) {
        ((ContactListInteractorImp) mInteractor).searchContact(new ModulesBaseInteractor.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().onLoadMainContentResponse(result);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) {
                    return;
                }
                getMvpView().onLoadMainContentError();
            }
        }, keyword);
    }

    public int getCountBeecowUser() {
        return ((ContactListInteractorImp) mInteractor).getCountBeecowUser();
    }

    public void loadContactFromDevice() {
        // Without a connection only a toast appears; the view receives neither a progress
        // indicator nor an error callback.
        if (!AppUtils.isNetworkAvailable(GoSellApplication.getInstance())) {
            GoSellToast.longMessage(AppUtils.getString(R.string.error_no_connection));
            return;
        }
        getMvpView().onShowLoadingProgress();
        ((ContactListInteractorImp) mInteractor).loadContactFromDevice(
                new ModulesBaseInteractor.OnResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The result is delivered before the progress indicator is hidden.
                        getMvpView().onLoadMainContentResponse(result);
                        getMvpView().onHideLoadingProgress();
                    }

                    @Override
                    public void onError() {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The error path also hides the indicator, so it does not stay on screen
                        // after a failure.
                        getMvpView().onLoadMainContentError();
                        getMvpView().onHideLoadingProgress();
                    }
                });
    }

    public List<ContactModel> getMainData() {
        return ((ContactListInteractorImp) mInteractor).getMainData();
    }
}
