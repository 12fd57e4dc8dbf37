/*
 * Keeps upcoming bookings in SPCache as two parts that change together: under ARRAY_BOOKING_ID_KEY
 * a comma-separated index of booking ids such as "12,7,42", and under each id string the booking
 * itself serialized with GSON. Saves add the id to the index and write the object, deletes strip
 * the id and remove the object, and reads split the index and load each object in index order. The
 * first getInstance call initializes SPCache with the given context.
 */
package com.renrato.gosell.alarm;

import android.content.Context;

import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferenceBookingProvider implements LocalBookingEventProvider {

    /**
     * An absent or empty value means nothing is saved.
     */
    private static String ARRAY_BOOKING_ID_KEY = "ARRAY_BOOKING_ID_KEY";

    private static SharedPreferenceBookingProvider instance;

    /**
     * Only the first call's context is used; later ones are ignored.
     */
    public static SharedPreferenceBookingProvider getInstance(Context applicationContext){
        if(instance == null){
            instance = new SharedPreferenceBookingProvider(applicationContext);
        }
        return instance;
    }

    private SharedPreferenceBookingProvider(Context applicationContext) {
        SPCache.getInstance().init(applicationContext);
    }


    @Override
    public void deleteSavedUpcomingEvent(ServiceBookingListModel model) {
        if (model != null) {
            String booking_id = String.valueOf(model.getBookingId());

            String list_booking_ids = SPCache.getInstance().getString(ARRAY_BOOKING_ID_KEY, "");
            //remove only the whole id, not a part of another id
            list_booking_ids = ("," + list_booking_ids + ",").replace("," + booking_id + ",", ",");
            // Example: index "12,7,42" without "7" becomes ",12,42,", and stripping the two added
            // commas leaves "12,42"; removing the only id turns ",7," into "," and finally "".
            if (list_booking_ids.startsWith(",")) list_booking_ids = list_booking_ids.substring(1);
            if (list_booking_ids.endsWith(",")) list_booking_ids = list_booking_ids.substring(0, list_booking_ids.length() - 1);

            SPCache.getInstance().setString(ARRAY_BOOKING_ID_KEY, list_booking_ids);
            // The stored object is removed even when its id was not in the index.
            SPCache.getInstance().removeObjectGSON(booking_id);
        }
    }
    /**
     * Same index edit as the model overload, for callers holding only the id.
     */
    @Override
    public void deleteSavedUpcomingEvent(long book_id) {
        String booking_id = String.valueOf(book_id);

        String list_booking_ids = SPCache.getInstance().getString(ARRAY_BOOKING_ID_KEY, "");
        //remove only the whole id, not a part of another id
        list_booking_ids = ("," + list_booking_ids + ",").replace("," + booking_id + ",", ",");
        if (list_booking_ids.startsWith(",")) list_booking_ids = list_booking_ids.substring(1);
        if (list_booking_ids.endsWith(",")) list_booking_ids = list_booking_ids.substring(0, list_booking_ids.length() - 1);

        SPCache.getInstance().setString(ARRAY_BOOKING_ID_KEY, list_booking_ids);
        SPCache.getInstance().removeObjectGSON(booking_id);

    }

    /**
     * The object is written every time, so saving again refreshes the stored booking, while the id
     * is appended only once: index "12" plus 42 gives "12,42", and saving 12 again leaves it
     * unchanged.
     */
    @Override
    public void saveUpcomingEvent(ServiceBookingListModel model) {
        if (model != null) {
            String booking_id = String.valueOf(model.getBookingId());
            String list_booking_ids = SPCache.getInstance().getString(ARRAY_BOOKING_ID_KEY, "");
            if (list_booking_ids.length() == 0) {
                list_booking_ids += booking_id;
            } else {
                //avoid duplicating
                if (!("," + list_booking_ids + ",").contains("," + booking_id + ",")) {
                    list_booking_ids += ("," + booking_id);
                }
            }
            SPCache.getInstance().setString(ARRAY_BOOKING_ID_KEY, list_booking_ids);
            SPCache.getInstance().saveObjectGSON(booking_id, model);
        }
    }
    /**
     * Removes every indexed object, then the index itself; objects whose ids are not in the index
     * stay stored.
     */
    @Override
    public void deleteSavedUpcomingEvents() {
        String list_booking_ids = SPCache.getInstance().getString(ARRAY_BOOKING_ID_KEY, "");
        if(list_booking_ids.length() > 0){
            String[] array = list_booking_ids.split(",");
            for(String booking_id: array){
                SPCache.getInstance().removeObjectGSON(booking_id);
            }
        }
        SPCache.getInstance().removeString(ARRAY_BOOKING_ID_KEY);
    }
    /**
     * Replaces the index outright with the list's ids in list order, without a duplicate check and
     * without removing objects of ids it drops; BookingEventManager clears storage before calling
     * it. A null or empty list changes nothing.
     */
    @Override
    public void saveListUpcomingEvents(List<ServiceBookingListModel> models) {
        if(models != null && models.size() > 0){
            //create array booking id string
            String first_id = String.valueOf(models.get(0).getBookingId());
            // For three models with ids 12, 7 and 42 this builds "12,7,42".
            for(int i = 1; i < models.size(); i++){
                first_id += ("," + models.get(i).getBookingId());
            }
            SPCache.getInstance().setString(ARRAY_BOOKING_ID_KEY, first_id);

            //save each object to cache
            for(ServiceBookingListModel model: models){
                SPCache.getInstance().saveObjectGSON(String.valueOf(model.getBookingId()), model);
            }
        }
    }
    /**
     * Never returns null; an empty index gives an empty list.
     */
    @Override
    public List<ServiceBookingListModel> getSavedUpcomingEvents() {
        List<ServiceBookingListModel> models = new ArrayList<>();
        String list_booking_ids = SPCache.getInstance().getString(ARRAY_BOOKING_ID_KEY, "");
        if(list_booking_ids.length() > 0){
            String[] array = list_booking_ids.split(",");
            for(String booking_id: array){
                models.add(SPCache.getInstance().loadObjectGSON(booking_id, ServiceBookingListModel.class));
            }
        }
        return models;
    }
    @Override
    public ServiceBookingListModel getSavedUpcomingEvent(String booking_id){
        // booking_id must be the id's decimal string, as written by String.valueOf in the save
        // methods.
        return SPCache.getInstance().loadObjectGSON(booking_id, ServiceBookingListModel.class);
    }
}
