package com.renrato.gosell.ui.general.viewholder.order_history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.NoteOrderHistoryModel;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * Shows the payment block of an order: totals, shipping fee, deliverer, method, payment status and
 * discount.
 */
public class NoteOrderHistoryViewHolder extends BaseOrderHistoryViewHolder {
    private TextView tvNote;

    public NoteOrderHistoryViewHolder(Context context, View view) {
        super(context, view);
        tvNote = (FontTextView) view.findViewById(R.id.tv_order_detail_note);
    }

    @Override
    public void fillData(BaseOrderHistoryModel data) {
        super.fillData(data);
        if (data != null) {
            // The cast assumes the adapter only binds a NoteOrderHistoryModel here; any other
            // subtype throws ClassCastException.
            NoteOrderHistoryModel model = (NoteOrderHistoryModel) data;
            // A null or empty note leaves the text view unchanged, so a recycled holder keeps
            // whatever note it showed before.
            if (model.getNote() != null && !model.getNote().isEmpty()) {
                tvNote.setText(model.getNote());
            }
        }
    }
}
