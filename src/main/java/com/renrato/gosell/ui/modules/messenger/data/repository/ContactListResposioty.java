/*
 * Stores and reads chat contacts in contact_table. The public insert overloads convert each
 * FireBaseUserChatRoom to a ContactListEntity and run a check-then-insert on the io scheduler.
 * remove returns an Observable that does its work only when subscribed, while getAllContact and
 * clearData run on the caller's thread.
 */
package com.renrato.gosell.ui.modules.messenger.data.repository;

import com.renrato.gosell.db.BeeCowDbHelper;
import com.renrato.gosell.ui.modules.messenger.data.dao.ContactListDao;
import com.renrato.gosell.ui.modules.messenger.data.entity.ContactListEntity;
import com.renrato.gosell.ui.modules.messenger.model.chat.FireBaseUserChatRoom;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContactListResposioty {

    private ContactListDao contactDao;

    public ContactListResposioty() {
        contactDao = BeeCowDbHelper.getInstance().getBeeCowDb().mContactListDao();
    }

    /**
     * Goes through the varargs overload one element at a time, so each contact gets its own
     * subscription.
     */
    public void insert(List<FireBaseUserChatRoom> model) {
        for (int i = 0; i < model.size(); i++) {
            insert(model.get(i));
        }
    }

    /**
     * Each item's insert is subscribed right away on Schedulers.io(), and the call returns without
     * waiting for the writes.
     */
    public void insert(FireBaseUserChatRoom... model) {
        for (FireBaseUserChatRoom item : model) {
            insert(new ContactListEntity(item))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * Nothing is deleted until a caller subscribes, and the emitter never emits or completes. The
     * numeric id is passed to the DAO as a String.
     */
    public Observable<ContactListEntity> remove(long id) {
        return Observable.create(new ObservableOnSubscribe<ContactListEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ContactListEntity> emitter) {
                if (contactDao.isContactExist(String.valueOf(id)))
                    contactDao.delete(String.valueOf(id));
            }
        });
    }

    /**
     * An existing contact is left untouched. If userId 42 is already stored, a second insert for
     * 42 does nothing.
     */
    private Observable<ContactListEntity> insert(ContactListEntity model) {
        return Observable.create(new ObservableOnSubscribe<ContactListEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ContactListEntity> emitter) {
                if (!contactDao.isContactExist(String.valueOf(model.getUserId()))) {
                    contactDao.insert(model);
                }
            }
        });
    }

    /**
     * Runs the query on the calling thread and maps each row back through getModel.
     */
    public List<FireBaseUserChatRoom> getAllContact() {
        List<ContactListEntity> contacts = contactDao.getAllContact();
        List<FireBaseUserChatRoom> results = new ArrayList<>();
        for (ContactListEntity item : contacts) {
            results.add(item.getModel());
        }
        return results;
    }

    public void clearData() {
        contactDao.clearDb();
    }
}
