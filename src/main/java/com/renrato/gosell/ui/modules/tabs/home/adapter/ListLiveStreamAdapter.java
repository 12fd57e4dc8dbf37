/*
 * Lists live and recorded streams in either a horizontal or a vertical row style. The chosen
 * orientation is returned as the view type, which is itself the layout resource to inflate, and it
 * is also handed to each holder so vertical rows can resize their thumbnail. Data arrives through
 * setData, addData and clearData, and updateLiveEndTime patches one row when a stream's end time
 * changes. Binding a live item registers its id with LiveRoomController. A row click passes that
 * row's model to the listener set through setListener.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.BaseViewHolder;
import com.renrato.gosell.ui.modules.live.firebase.LiveRoomController;
import com.renrato.gosell.ui.modules.live.model.LiveStreamInfoModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ListLiveStreamAdapter extends RecyclerView.Adapter<ListLiveStreamAdapter.ItemViewHolder> {

    private final BaseActivity mContext;
    private ItemSelectedListener mListener;

    private List<LiveStreamInfoModel> lstData = new ArrayList<>();

    private String currentLang;

    /**
     * Should be chosen before rows are created, since setOrientation itself triggers no refresh.
     */
    private Orientation mOrientation = Orientation.HORIZONTAL;

    public ListLiveStreamAdapter(BaseActivity context) {
        mContext = context;
    }

    /**
     * Get Orientation
     *
     * @return Orientation
     */
    public Orientation getOrientation() {
        return mOrientation;
    }

    /**
     * Set Orientation
     *
     * @param orientation
     */
    public void setOrientation(Orientation orientation) {
        this.mOrientation = orientation;
    }

    public void setData(List<LiveStreamInfoModel> result) {
        // The caller's list is kept by reference, so a later addData appends into that same list
        // object.
        lstData = result;
        notifyDataSetChanged();
    }

    public void updateLiveEndTime(String idFirebase , long endTime){
        if (idFirebase == null) return;
        for (int i = 0 ; i< lstData.size();i++){
            // The id is matched against getId() turned into text. Only the first matching row is
            // updated and redrawn, and no match changes nothing.
            if (idFirebase.equals(lstData.get(i).getId() + "")){
                lstData.get(i).setEndTime(endTime);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void addData(List<LiveStreamInfoModel> result) {
        // Covers the case where setData was given null; result itself must not be null for addAll.
        if (lstData == null) lstData = new ArrayList<>();
        lstData.addAll(result);
        notifyDataSetChanged();
    }

    public void clearData(){
        lstData = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder receives it as i and
        // inflates it directly.
        return mOrientation.equals(Orientation.HORIZONTAL) ? R.layout.item_list_live_stream_horizontal
                : R.layout.item_list_live_stream_vertical;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(mContext, LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false)
                , mOrientation);

    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        viewHolder.bindView(lstData.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSelected(lstData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstData == null ? 0 : lstData.size();
    }

    public void setListener(ItemSelectedListener listener) {
        this.mListener = listener;
    }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public static class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.item_list_live_stream_title)
        FontTextView txtTitle;

        @BindView(R.id.item_list_live_stream_lbLiveStatus)
        FontTextView lbLiveStatus;

        @BindView(R.id.item_list_live_stream_desc)
        FontTextView txtDesc;

        @BindView(R.id.item_list_live_stream_lbStartTime)
        FontTextView lbStartTime;

        @BindView(R.id.item_list_live_stream_lbVideoLength)
        FontTextView lbVideoLength;

        @BindView(R.id.item_list_live_stream_thumbnail)
        ImageView imgThumbnail;

        @BindView(R.id.item_list_live_stream_thumbnail_layout)
        RelativeLayout thumbnailLayout;

        /**
         * Copied from the adapter when the holder is created; bindView uses it to decide whether
         * to resize the thumbnail.
         */
        private Orientation mOrientation;

        public ItemViewHolder(BaseActivity activityContext, View itemView, Orientation orientation) {
            super(activityContext, itemView);
            mOrientation = orientation;
        }

        @Override
        public void bindView(Object data) {
            if(data != null) {
                LiveStreamInfoModel item = (LiveStreamInfoModel) data;
                txtTitle.setText(StringUtils.capitalizedFirst(item.getTitle()));
                txtDesc.setText(StringUtils.capitalizedFirst(item.getDescription()));
                // set height for thumbnail
                if (mOrientation.equals(Orientation.VERTICAL)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thumbnailLayout.getLayoutParams();
                    // Integer arithmetic divides before it multiplies, keeping roughly a 262:168
                    // ratio of the width minus 8 dp. For example, 1056 px left gives 1056 / 262 =
                    // 4, then 4 × 168 = 672 px.
                    params.height = (AppUtils.getScreenWidth(getContext()) - AppUtils.dpToPixel(8, getContext()))
                            / 262 * 168;
                }

                // load thumbnail
                Glide.with(GoSellApplication.getInstance())
                        .load(item.getThumbnailImage())
                        .placeholder(R.drawable.place_holder_default_image)
                        .dontTransform()
                        .dontAnimate()
                        .into(imgThumbnail);

                // show time
                lbStartTime.setText(DateHelper.formatTimestamp(item.getStartTime()));

                // show status
                if (item.isLiveVideo()) {
                    // Live rows show the live label, hide the length, and register the stream id
                    // with LiveRoomController; recorded rows do the opposite and show a length.
                    lbLiveStatus.setVisibility(View.VISIBLE);
                    lbVideoLength.setVisibility(View.GONE);
                    lbLiveStatus.setText(R.string.live_title_live);
                    LiveRoomController.getInstance().listenLiveEndEventBus(item.getId()+"");
                } else {
                    lbLiveStatus.setVisibility(View.GONE);
                    lbVideoLength.setVisibility(View.VISIBLE);
                    // The length is end minus start in the stored timestamp units; for example,
                    // start 1000 and end 61000 pass 60000 to formatVideoLength.
                    lbVideoLength.setText(DateHelper.formatVideoLength(item.getEndTime() - item.getStartTime()));
                }
            }
        }
    }

    public interface ItemSelectedListener {
        void onSelected(LiveStreamInfoModel item);
    }

}
