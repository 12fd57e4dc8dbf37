/*
 * Shows stickers from one of two sets and posts the tapped sticker's drawable name on the default
 * EventBus. The sticker list only sets how many rows exist; each row's image and tag come from its
 * position and the set's name prefix.
 */
package com.renrato.gosell.ui.modules.messenger.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.model.event.StickerEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    /**
     * Any stickerType other than STICKER_POPO falls back to the blacy prefix in bind.
     */
    public static final int STICKER_POPO = 0;
    public static final int STICKER_BLACY = 1;

    private List<Integer> stickers;
    private int stickerType;

    public StickerAdapter(int stickerType) {
        stickers = new ArrayList<>();
        this.stickerType = stickerType;
    }

    public void addStickers(List<Integer> stickers) {
        // Appends rather than replaces, so repeated calls keep growing the row count.
        this.stickers.addAll(stickers);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View stickerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_sticker, parent, false);
        return new ViewHolder(stickerView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Drawable names are 1-based: position 0 binds to suffix 1, giving "the_popo_1" for the
        // popo set.
        holder.bind(position + 1);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.social_item_sticker_container)
        FrameLayout stickerContainer;
        @BindView(R.id.social_item_sticker_icon)
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.social_item_sticker_container)
        public void onStickerClicked(View view) {
            // The tag set in bind is the drawable name, and it becomes the event's payload.
            EventBus.getDefault().post(new StickerEvent((String)view.getTag()));
        }

        public void bind(int position) {
            String prefix;
            if (stickerType == STICKER_POPO) {
                prefix = "the_popo_";
            } else {
                prefix = "the_blacy_";
            }
            // The name is stored as the container's tag so a click can report it without knowing
            // the position.
            stickerContainer.setTag(prefix + position);
            int resID = imageView.getContext().getResources().getIdentifier(prefix + position, "drawable", imageView.getContext().getPackageName());
            imageView.setImageResource(resID);
        }
    }
}
