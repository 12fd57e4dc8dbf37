/*
 * Clears the Butter Knife view bindings for one photo-choice row holder. The constructor looks up
 * four child views of the row by id and stores them on the holder, and unbind() drops them again.
 */
package com.renrato.gosell.ui.general.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ChoosePhotoDialogAdapter$ItemChoosePhotoViewHolder_ViewBinding implements Unbinder {
  private ChoosePhotoDialogAdapter.ItemChoosePhotoViewHolder target;

  @UiThread
  public ChoosePhotoDialogAdapter$ItemChoosePhotoViewHolder_ViewBinding(
      ChoosePhotoDialogAdapter.ItemChoosePhotoViewHolder target, View source) {
    this.target = target;

    // Optional lookups: a row layout without one of these ids leaves that field null instead of
    // failing the bind.
    target.imgView = Utils.findOptionalViewAsType(
        source, R.id.item_choose_photo_dialog_iv_image, "field 'imgView'", ImageView.class);
    target.btnSelect = Utils.findOptionalViewAsType(
        source, R.id.item_choose_photo_dialog_btn_select, "field 'btnSelect'", Button.class);
    target.rlSelect = Utils.findOptionalViewAsType(
        source, R.id.item_choose_photo_dialog_rl_select, "field 'rlSelect'", RelativeLayout.class);
    target.filmLayer = source.findViewById(R.id.item_choose_photo_dialog_film_layer);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhotoDialogAdapter.ItemChoosePhotoViewHolder target = this.target;
    // unbind() may run only once per binding object. Target is cleared before the fields, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.btnSelect = null;
    target.rlSelect = null;
    target.filmLayer = null;
  }
}
