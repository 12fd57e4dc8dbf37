package com.renrato.gosell.ui.modules.messenger.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.BaseViewMultipleHolder;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.modules.messenger.chat.contact.ContactListActivity;
import com.renrato.gosell.ui.modules.messenger.model.ContactModel;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.StringUtils;

/**
 * A phone contact: avatar, name, phone or e-mail, and a button to chat (account holders) or to
 * invite (others).
 */
public class ContactListViewHolder extends BaseViewMultipleHolder {

    @BindView(R.id.item_contact_list_avatar)
    RoundedImageViewPlus ivAvatar;
    @BindView(R.id.item_contact_list_name)
    TextView tvName;
    @BindView(R.id.item_contact_list_info)
    TextView tvInfo;
    @BindView(R.id.item_contact_list_btn_action)
    TextView btnAction;

    private ContactModel mContact;

    public ContactListViewHolder(BaseActivity context, View itemView, MultipleTypesAdapter.ItemSelected listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindView(IBaseItem data) {
        mContact = (ContactModel) data;
        tvName.setText(mContact.getDisplayName());
        tvInfo.setText(StringUtils.isEmpty(mContact.getPhoneNumber()) ? mContact.getEmail() : mContact.getPhoneNumber());
        ivAvatar.loadImage(mContact.getAvatarURL(), R.drawable.default_chat_shop);
        btnAction.setText(mContact.isJoinedBeecow() ? R.string.contact_list_btn_chat : R.string.contact_list_btn_invite);
    }

    @OnClick(R.id.item_contact_list_btn_action)
    public void onActionClicked(View view) {
        if (mBaseActivity instanceof ContactListActivity) {
            ((ContactListActivity) mBaseActivity).startChat(mContact);
        }
    }
}
