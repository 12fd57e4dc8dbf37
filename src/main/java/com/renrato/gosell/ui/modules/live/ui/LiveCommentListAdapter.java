/*
 * Renders live-stream chat comments in a RecyclerView, each as one line with the author's display
 * name in bold and a per-name color, followed by the comment text in white. The adapter keeps its
 * own list of comments, which setData and the append methods change before notifying the
 * RecyclerView of the affected range. On each bind, onBindViewHolder picks or reuses the name's
 * palette color and hands it to bindView, which builds the styled text. Row taps and long presses
 * are passed to the listener given to setListener, if one is set.
 */
package com.renrato.gosell.ui.modules.live.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.live.model.LiveCommentModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class LiveCommentListAdapter extends RecyclerView.Adapter<LiveCommentListAdapter.ItemViewHolder> {
    private final Context mContext;
    /**
     * The adapter's own list; the constructor and setData copy the caller's entries into it, so
     * later changes to the caller's list are not seen.
     */
    private List<LiveCommentModel> data = new ArrayList<>();
    private CommentItemInteractionListener mListener;
    public static final String[] ownerNameColors = {
            "#FF4F4C", "#B1C0FF", "#47C9AF", "#BE77FF", "#FF8200", "#02A7E0"
    };

    /**
     * Palette index remembered for each display name, so a name keeps one color across rebinds and
     * recycling; entries are only added, and setData does not clear them.
     */
    private final HashMap<String, Integer> ownerNameColorMap = new HashMap<>();

    /**
     * Index given to the most recent new name; starting at -1 means the first new name always
     * keeps its random pick.
     */
    private int lastAddedColorIndex = -1;

    public LiveCommentListAdapter(Context context, List<LiveCommentModel> data) {
        this.mContext = context;
        this.data.addAll(data);
    }

    public void setData(List<LiveCommentModel> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    public void appendComments(List<LiveCommentModel> comments) {
        // Read before addAll so the notified range covers only the new items, e.g. 3 existing plus
        // 2 added notifies positions 3 and 4.
        int startIndex = this.data.size();
        this.data.addAll(comments);
        notifyItemRangeInserted(startIndex, comments.size());
    }

    public void appendComment(LiveCommentModel comment) {
        this.data.add(comment);
        notifyItemInserted(this.data.size() - 1);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_comment, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        LiveCommentModel comment = data.get(position);
        if (comment != null) {
            String ownerRoleName = comment.getDisplayName();
            // A random index is drawn on every bind but is used only when the name has no stored
            // color yet.
            int randomColorIndex = new Random().nextInt(ownerNameColors.length);
            String ownerNameColor;
            if (ownerNameColorMap.containsKey(comment.getDisplayName())) {
                randomColorIndex = ownerNameColorMap.get(ownerRoleName);
                ownerNameColor = ownerNameColors[randomColorIndex];
            } else {
                // Avoid giving two consecutively added names the same color
                if (randomColorIndex != lastAddedColorIndex) {
                    lastAddedColorIndex = randomColorIndex;
                } else {
                    // On a clash, step to the next palette entry with wraparound: with six colors,
                    // a draw of 5 after 5 gives 6 % 6 = 0.
                    randomColorIndex += 1;
                    lastAddedColorIndex = randomColorIndex % ownerNameColors.length;
                }
                // Stores lastAddedColorIndex rather than randomColorIndex because only the former
                // has been wrapped into the palette's range.
                ownerNameColorMap.put(ownerRoleName, lastAddedColorIndex);
                ownerNameColor = ownerNameColors[lastAddedColorIndex];
            }
            holder.bindView(comment, ownerNameColor);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClicked(view, data.get(position));
                }
            }
        });

        // Returns true only when a listener took the long press; otherwise the event is left
        // unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mListener != null) {
                    mListener.onLongPress(view, data.get(position));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        FontTextView tvContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_live_comment_tv_content);
        }

        public void bindView(LiveCommentModel comment, String colorCode) {
            String ownerRoleName = comment.getDisplayName();
            // Name and content are joined by two spaces; because the text begins with the name,
            // indexOf finds it at 0.
            String text = ownerRoleName + "  " + comment.getContent();
            int ownerNameStartIndex = text.indexOf(ownerRoleName);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(text);
            // White covers the whole line first; the ClickableSpan below redraws the name range in
            // its own color.
            ForegroundColorSpan contentColor = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            spannable.setSpan(contentColor, 0, text.length(), 0);

            if (ownerNameStartIndex >= 0) {
                // Makes the name tappable with no underline, drawn in the adapter's chosen color,
                // and shows the name in a short toast when tapped.
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor(colorCode));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        GoSellToast.shortMessage(ownerRoleName);
                    }
                }, ownerNameStartIndex, ownerNameStartIndex + ownerRoleName.length(), 0);
                // Ends at the name's length, which is the name's full range since the name starts
                // at 0.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), ownerNameStartIndex, ownerRoleName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannable, TextView.BufferType.SPANNABLE);
            }
        }
    }

    public interface CommentItemInteractionListener {
        void onItemClicked(View view, LiveCommentModel comment);
        void onLongPress(View view, LiveCommentModel comment);
    }

    public void setListener(CommentItemInteractionListener listener) {
        this.mListener = listener;
    }
}
