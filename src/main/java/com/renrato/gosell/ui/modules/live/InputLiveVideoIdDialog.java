/*
 * Shows a dialog that asks for a live-stream video id, with the field already filled in. Pressing
 * the button with non-empty text hides the keyboard and closes the dialog. It then posts an
 * OpenLiveStreamEvent carrying the id on the default EventBus, so that the subscribers to that
 * event can act on it.
 */
package com.renrato.gosell.ui.modules.live;

import android.view.View;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseDialogFragment;
import com.renrato.gosell.ui.modules.live.event.OpenLiveStreamEvent;
import com.renrato.gosell.ui.modules.tabs.home.widget.BeecowEditTextView;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontButton;
import com.renrato.gosell.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class InputLiveVideoIdDialog extends BaseDialogFragment {

    @BindView(R.id.layout_input_live_stream_video_id_dialog_et_id)
    BeecowEditTextView etId;
    @BindView(R.id.layout_input_live_stream_video_id_dialog_btn_open_live_stream)
    FontButton btnStart;

    @Override
    protected void initView() {
        etId.setText("cmKuGxb23z0");
        btnStart.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                String liveId = etId.getText().toString();
                // Empty input does nothing and leaves the dialog open. The text is not trimmed, so
                // spaces alone still pass.
                if (liveId.length() > 0) {
                    AppUtils.hideKeyboard(etId.getEditText());
                    // Allowing state loss keeps the dismiss from throwing if the fragment's state
                    // has already been saved.
                    InputLiveVideoIdDialog.this.dismissAllowingStateLoss();
                    EventBus.getDefault().post(new OpenLiveStreamEvent(liveId));
                }
            }
        });
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.layout_input_live_stream_video_id_dialog;
    }

}
