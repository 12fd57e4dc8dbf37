/*
 * Connects LocationView to LocationInteractor. Asynchronous results from the interactor are
 * forwarded to the view only while it is attached, and synchronous calls are passed straight
 * through. Every view callback sits inside a try/catch that logs the exception, so a failure in
 * the view never reaches the interactor's observer.
 */
package com.renrato.gosell.ui.modules.messenger.chat.location;

import com.renrato.gosell.mvp.BasePresenter;
import com.renrato.gosell.ui.modules.messenger.model.CollectLocation;
import com.renrato.gosell.ui.modules.messenger.model.Country;
import com.renrato.gosell.ui.modules.messenger.model.LangLocation;
import com.renrato.gosell.utils.LogUtils;

import java.util.List;

public class LocationPresenterImp extends BasePresenter<LocationView> implements LocationPresenter
{
    /**
     * Supplied through the constructor, and all data loading, caching and network work is
     * delegated to it.
     */
    private LocationInteractor locationInteractor;

    public LocationPresenterImp(LocationInteractor locationInteractor)
    {
        this.locationInteractor = locationInteractor;
    }

    @Override
    public void parseLocationData()
    {
        // The anonymous listener keeps a reference to this presenter until the interactor's
        // subscription completes.
        locationInteractor.parseLocationData(new LocationInteractor.LocationDataListener()
        {
            @Override
            public void onLocationDataLoaded(CollectLocation data)
            {
                try
                {
                    // The load may finish after the view has detached, and this check skips
                    // forwarding in that case.
                    if(isViewAttached())
                    {
                        getMvpView().onLocationLoaded(data);
                    }
                }
                catch(Exception e)
                {
                    // Exceptions thrown by the view are logged and swallowed rather than rethrown.
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onError()
            {
                try
                {
                    if(isViewAttached())
                    {
                        getMvpView().onError();
                    }
                }
                catch(Exception e)
                {
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    @Override
    public void cacheLang(String country, String languageIso, String city)
    {
        // Lowercasing and the synchronized cache writes happen inside the interactor.
        locationInteractor.cacheLang(country, languageIso, city);
    }

    @Override
    public void updateLocation(String languageCode, String countryCode, String cityCode)
    {
        // The interactor checks for a null listener, but this one is always non-null, so a
        // successful response is always cached.
        locationInteractor.updateLocation(languageCode, countryCode, cityCode, new LocationInteractor.ResponseUpdateLocationListener()
        {
            @Override
            public void onUpdateLocationSuccess()
            {
                try
                {
                    if(isViewAttached())
                    {
                        getMvpView().onUpdateLocationSuccess();
                    }
                }
                catch(Exception e)
                {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onUpdateLocationFail()
            {
                try
                {
                    if(isViewAttached())
                    {
                        // Both an unsuccessful response and a transport error end up here.
                        getMvpView().onUpdateLocationFail();
                    }
                }
                catch(Exception e)
                {
                    LogUtils.e(e.toString());
                }
            }
        });
    }

    @Override
    public String getNativeCodeLang(String language)
    {
        return locationInteractor.getNativeCodeLang(language);
    }

    public List<LangLocation> parseLang(CollectLocation data)
    {
        // Runs synchronously and passes on the interactor's result as is, which may be null or
        // contain null elements.
        return locationInteractor.parseLang(data);
    }

    public List<Country> parseCountry(CollectLocation data)
    {
        // Also returns the interactor's list unchanged, including null entries for countries that
        // are missing.
        return locationInteractor.parseCountry(data);
    }

    public String getCodeLang(String countryCode)
    {
        return locationInteractor.getCodeLang(countryCode);
    }
}
