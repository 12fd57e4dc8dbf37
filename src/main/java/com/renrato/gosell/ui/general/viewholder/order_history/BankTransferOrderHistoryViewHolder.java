/*
 * Binds a bank-transfer order history row. After the base class stores the model, it shows a paid
 * or unpaid notice with a matching icon, a reference line built from the order id and phone
 * number, and, when present, the account holder, account number, bank and branch of the receiving
 * account.
 */
package com.renrato.gosell.ui.general.viewholder.order_history;

import android.content.Context;
import android.view.View;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BankTransferOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * Holds the six text views of the bank transfer layout; each is looked up once in the constructor
 * so fillData only sets text.
 */
public class BankTransferOrderHistoryViewHolder extends BaseOrderHistoryViewHolder {
    public FontTextView tvPayStatus;
    public FontTextView tvContent;
    public FontTextView tvAccountName;
    public FontTextView tvAccountNumber;
    public FontTextView tvBankName;
    public FontTextView tvBranchName;

    public BankTransferOrderHistoryViewHolder(Context cxt, View view) {
        super(cxt, view);
        tvPayStatus = view.findViewById(R.id.item_layout_order_history_bank_transfer_information_tv_pay_status);

        tvAccountName = view.findViewById(R.id.item_layout_order_history_bank_transfer_information_tv_account_name);
        tvAccountNumber = view.findViewById(R.id.item_layout_order_history_bank_transfer_information_delivery_tv_account_number);
        tvBankName = view.findViewById(R.id.item_layout_order_history_bank_transfer_information_delivery_tv_bank_name);
        tvBranchName = view.findViewById(R.id.item_layout_order_history_bank_transfer_information_tv_branch_name);
        tvContent = view.findViewById(R.id.item_layout_order_history_bank_transfer_information_tv_content);
    }

    @Override
    public void fillData(BaseOrderHistoryModel model) {
        // Runs first so the base click handler sees this model as mData.
        super.fillData(model);
        // Any other model type leaves every view untouched, so a recycled row keeps its earlier
        // text.
        if (model != null && model instanceof BankTransferOrderHistoryModel) {
            BankTransferOrderHistoryModel data = (BankTransferOrderHistoryModel) model;
            // The paid flag picks both the notice string and the left-side icon together, so the
            // two always match.
            if (data.isPaid()) {
                tvPayStatus.setText(R.string.order_complete_bank_transfer_notice_paid);
                tvPayStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_bank_transfer_paid, 0, 0, 0);
            } else {
                tvPayStatus.setText(R.string.order_complete_bank_transfer_notice_unpaid);
                tvPayStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_bank_transfer_unpaid, 0, 0, 0);
            }
            // For id "A1" and phone number "555" the reference line reads "A1 - 555".
            String content = data.getId() + " - " + data.getPhoneNumber();
            tvContent.setText(content);
            // Without bank info the four account fields are not cleared and keep whatever text
            // they last had.
            if (data.getOrderBankInfoModel() != null) {
                tvAccountName.setText(data.getOrderBankInfoModel().getNameHolder());
                tvAccountNumber.setText(data.getOrderBankInfoModel().getAccountNumber());
                tvBankName.setText(data.getOrderBankInfoModel().getBankName());
                tvBranchName.setText(data.getOrderBankInfoModel().getBranchName());
            }
        }
    }
}
