package com.renrato.gosell.ui.modules.messenger.chat.fillemail;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import org.json.JSONObject;

/**
 * Screen that asks the user for an email before continuing; it may hand off to a chat room whose
 * details were left in the social cache under "PUSH_CUPID_DATA".
 */
public class FillEmailActivity extends BaseActivity implements FillEmailView {

    @BindView(R.id.activity_fill_email_field)
    LimitEditTextView limitEditEmail;

    @BindView(R.id.social_layout_toolbar_icon_left)
    FrameLayout flIconToolbar;

    @BindView(R.id.social_layout_toolbar_text)
    FontTextView tvTitle;

    @BindView(R.id.activity_fill_email_btn_done)
    Button btnDone;

    private FillEmailPresenterImp fillEmailPresenterImp;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_fill_email;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.social_type_your_email);
        flIconToolbar.setVisibility(View.GONE);

        // Fill Email component init
        fillEmailPresenterImp = new FillEmailPresenterImp(new FillEmailInteractorImp());
        fillEmailPresenterImp.attachView(this);

        // skip(1) drops the value RxTextView emits at subscribe time, so the label is only reset
        // once the user actually edits the field.
        RxTextView.textChanges(limitEditEmail.getEditText())
                .skip(1)
                .subscribe(charSequence -> {
                    ((TextView) limitEditEmail.getFloatLabel().getChildAt(0)).setTextColor(0xFFBEBCBC);
                    // Any edit clears an earlier "invalid" or "already exists" hint and its red
                    // label color back to the normal grey.
                    limitEditEmail.getFloatLabel().setHint(AppUtils.getString(R.string.social_email));
                    // The Done background looks disabled on empty text, but the click handler
                    // still runs; the empty check in onUpdateEmailClicked is what blocks it.
                    if(StringUtils.isEmpty(charSequence.toString())){
                        btnDone.setBackgroundResource(R.drawable.button_background_selector_disable);
                    }else{
                        btnDone.setBackgroundResource(R.drawable.button_background_selector);
                    }
                });
    }

    /**
     * Email was updated successfully
     *
     * @param userModel user information
     */
    @Override
    public void updateEmailSuccessfully(GoSellUser userModel) {
        // The pending chat data is read once and then blanked, so a later success or skip never
        // reopens the same room.
        String dataString = GoSellCacheHelper.getSocialCache().getString("PUSH_CUPID_DATA");
        if (!StringUtils.isEmpty(dataString)) {
            try {
                // The cache is cleared before parsing, so a malformed payload is dropped rather
                // than retried on the next visit.
                GoSellCacheHelper.getSocialCache().putString("PUSH_CUPID_DATA","");
                JSONObject roomCupidDataJson = new JSONObject(dataString);
                Intent chatRoomIntent = new Intent(FillEmailActivity.this, ChatRoomActivity.class);
                // This path reads the keys "room_id", "friend_name" and "friend_user_type", while
                // onNotNowClicked reads "roomId", "senderDisplayName" and "senderType"; a payload
                // missing these keys throws and no chat room opens.
                chatRoomIntent.putExtra("room_id", roomCupidDataJson.getString("room_id"));
                chatRoomIntent.putExtra("friend_name", roomCupidDataJson.getString("friend_name"));
                chatRoomIntent.putExtra("friend_user_type", roomCupidDataJson.getString("friend_user_type"));

                startActivity(chatRoomIntent);
            }catch (Exception e){
                LogUtils.e(e.getMessage());
            }

        }
        // The keyboard is hidden and the screen closed whether or not a chat room was started.
        AppUtils.hideKeyboard(limitEditEmail.getEditText());
        finish();
    }

    /**
     * Updating email failed
     */
    @Override
    public void updateEmailFail() {
        GoSellToast.shortMessage(R.string.error_timeout_message);
    }

    /**
     * Email is invalid
     */
    @Override
    public void invalidEmail() {
        ((TextView) limitEditEmail.getFloatLabel().getChildAt(0)).setTextColor(0xFFFF4F4C);
        limitEditEmail.getFloatLabel().setHint(AppUtils.getString(R.string.social_invalid_email));
    }

    /**
     * Email already exist
     */
    @Override
    public void emailAlreadyExist() {
        ((TextView) limitEditEmail.getFloatLabel().getChildAt(0)).setTextColor(0xFFFF4F4C);
        limitEditEmail.getFloatLabel().setHint(AppUtils.getString(R.string.social_email_exists));
    }

    @OnClick(R.id.activity_fill_email_btn_not_now)
    public void onNotNowClicked() {
        // Same hand-off as after a successful update, but it reads the payload with different key
        // names.
        String dataString = GoSellCacheHelper.getSocialCache().getString("PUSH_CUPID_DATA");
        if (!StringUtils.isEmpty(dataString)) {
            try {
                GoSellCacheHelper.getSocialCache().putString("PUSH_CUPID_DATA","");
                JSONObject roomCupidDataJson = new JSONObject(dataString);
                Intent chatRoomIntent = new Intent(FillEmailActivity.this, ChatRoomActivity.class);
                chatRoomIntent.putExtra("room_id", roomCupidDataJson.getString("roomId"));
                chatRoomIntent.putExtra("friend_name", roomCupidDataJson.getString("senderDisplayName"));
                chatRoomIntent.putExtra("friend_user_type", roomCupidDataJson.getString("senderType"));

                startActivity(chatRoomIntent);
            }catch (Exception e){
                LogUtils.e(e.getMessage());
            }
        }
        AppUtils.hideKeyboard(limitEditEmail.getEditText());
        finish();
    }

    @OnClick(R.id.activity_fill_email_btn_done)
    public void onUpdateEmailClicked() {
        // Only the text passed to the presenter is trimmed; whitespace-only input is not empty, so
        // it reaches validation.
        String e_mail = limitEditEmail.getEditText().getText().toString();
        if (!StringUtils.isEmpty(e_mail)) {
            fillEmailPresenterImp.updateEmail(e_mail.trim());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so the keyboard stays hidden when returning, and the layout resizes
        // when it does show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy keeps late network callbacks from reaching this
        // destroyed view.
        fillEmailPresenterImp.detachView();
        super.onDestroy();
    }
}
