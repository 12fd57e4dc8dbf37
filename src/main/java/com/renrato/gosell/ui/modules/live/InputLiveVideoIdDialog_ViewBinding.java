/*
 * Butter Knife binding that sets the dialog's edit text and button fields from the inflated view
 * by id. Each lookup requires the view to exist with the stated type. unbind clears both fields.
 */
package com.renrato.gosell.ui.modules.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.BeecowEditTextView;
import com.renrato.gosell.ui.widget.FontButton;

public class InputLiveVideoIdDialog_ViewBinding implements Unbinder {
  private InputLiveVideoIdDialog target;

  @UiThread
  public InputLiveVideoIdDialog_ViewBinding(InputLiveVideoIdDialog target, View source) {
    this.target = target;

    target.etId = Utils.findRequiredViewAsType(source, R.id.layout_input_live_stream_video_id_dialog_et_id, "field 'etId'", BeecowEditTextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.layout_input_live_stream_video_id_dialog_btn_open_live_stream, "field 'btnStart'", FontButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLiveVideoIdDialog target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etId = null;
    target.btnStart = null;
  }
}
