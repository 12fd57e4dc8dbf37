/*
 * Declares the data side of the contact list: loading device contacts, returning the loaded list
 * and searching it, with results sent to an OnResponseListener.
 */
package com.renrato.gosell.ui.modules.messenger.chat.contact;

import com.renrato.gosell.ui.modules.messenger.model.ContactModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;

import java.util.List;

public interface ContactListInteractor extends ModulesBaseInteractor {

    void loadContactFromDevice(OnResponseListener listener);

    List<ContactModel> getMainData();

    void searchContact(OnResponseListener listener, String searchText);
}
