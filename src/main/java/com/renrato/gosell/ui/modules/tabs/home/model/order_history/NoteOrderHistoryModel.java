/*
 * Buyer's note row of an order view; the note is fixed at construction and read through getNote.
 */
package com.renrato.gosell.ui.modules.tabs.home.model.order_history;

/**
 * The buyer's note row of an order.
 */
public class NoteOrderHistoryModel extends BaseOrderHistoryModel {
    private String note;

    public NoteOrderHistoryModel(int viewType, String id, String note) {
        super(viewType, id);
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}
