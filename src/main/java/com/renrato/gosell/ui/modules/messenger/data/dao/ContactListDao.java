/*
 * Room data access for stored contacts: a plain insert, clear-all, delete by user id and two
 * reads, with isContactExist built on the id lookup.
 */
package com.renrato.gosell.ui.modules.messenger.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.renrato.gosell.ui.modules.messenger.data.entity.ContactListEntity;

import java.util.List;

@Dao
public abstract class ContactListDao {

    @Insert
    public abstract void insert(ContactListEntity contactListEntity);

    @Query("DELETE FROM contact_table")
    public abstract void clearDb();

    @Query("DELETE FROM contact_table WHERE userId = :id")
    public abstract void delete(String id);

    @Query("SELECT * FROM contact_table WHERE userId = :id")
    public abstract List<ContactListEntity> countRoomResultById(String id);

    @Query("SELECT * FROM contact_table")
    public abstract List<ContactListEntity> getAllContact();

    public boolean isContactExist(String id) {
        List<ContactListEntity> contactList = countRoomResultById(id);
        // A contact counts as existing only when exactly one row matches; zero rows or duplicate
        // rows for the same id both give false.
        return contactList != null && contactList.size() == 1;
    }
}
