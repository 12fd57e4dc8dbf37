/*
 * Contract for a local store of upcoming bookings that have reminders: save one booking or a list,
 * read all or one by booking id, delete one by model or by id, or delete them all.
 */
package com.renrato.gosell.alarm;

import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;

import java.util.List;

/**
 * Local store of the upcoming bookings that have a reminder.
 */
public interface LocalBookingEventProvider {

    void deleteSavedUpcomingEvent(ServiceBookingListModel model);

    void deleteSavedUpcomingEvent(long bookingId);

    void saveUpcomingEvent(ServiceBookingListModel model);

    void deleteSavedUpcomingEvents();

    void saveListUpcomingEvents(List<ServiceBookingListModel> models);

    List<ServiceBookingListModel> getSavedUpcomingEvents();

    ServiceBookingListModel getSavedUpcomingEvent(String bookingId);
}
