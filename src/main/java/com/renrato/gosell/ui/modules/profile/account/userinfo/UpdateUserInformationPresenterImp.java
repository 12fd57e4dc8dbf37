/*
 * Passes validation straight to the interactor and returns its answer synchronously. It forwards
 * update results to the view only while one is attached. Any exception thrown by a view callback
 * is caught and logged, so it does not propagate back into the interactor's callback.
 */
package com.renrato.gosell.ui.modules.profile.account.userinfo;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.utils.LogUtils;

public class UpdateUserInformationPresenterImp extends BasePresenter<UpdateUserInfomationView>
	implements UpdateUserInfomationPresenter
{
	/**
	 * Set once in the constructor and used by both validation and update.
	 */
	private UpdateUserInformationInteractor updateUserInformationInteractor;

	public UpdateUserInformationPresenterImp(
		UpdateUserInformationInteractor updateUserInformationInteractor)
	{
		this.updateUserInformationInteractor = updateUserInformationInteractor;
	}

	@Override
	public boolean isValidInput(String firstName, String lastName, String birthDay)
	{
		// The caller gets the result at once; nothing is cached here.
		return updateUserInformationInteractor.isValidInput(firstName, lastName, birthDay);
	}

	@Override
	public void requestUpdateUserInfo(GoSellUser goSellUser)
	{
		updateUserInformationInteractor.requestUpdateUserInfo(goSellUser,
			new UpdateUserInformationInteractor.UpdateUserInfoListener()
			{
				@Override
				public void onRequestUpdateUserInfoSuccess(GoSellUser goSellUser)
				{
					try
					{
						// Both the attach check and the view call are inside the try, so a failure
						// in onUpdateUserInfoSuccess is only logged.
						if (isViewAttached()) getMvpView().onUpdateUserInfoSuccess(goSellUser);
					}
					catch (Exception e)
					{
						LogUtils.e(e.toString());
					}
				}

				@Override
				public void onRequestUpdateUserInfoFail(String error)
				{
					try
					{
						if (isViewAttached()) getMvpView().onUpdateUserInfoFail(error);
					}
					catch (Exception e)
					{
						LogUtils.e(e.toString());
					}
				}
			});
	}

}
