package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.live.event.LiveEndEvent;
import com.renrato.gosell.ui.modules.live.event.OpenLiveStreamEvent;
import com.renrato.gosell.ui.modules.live.list_live_stream.ListLiveStreamActivity;
import com.renrato.gosell.ui.modules.live.model.LiveStreamInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ListLiveStreamAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSHomeFeaturedCategory;
import com.renrato.gosell.ui.widget.FontTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Horizontal strip of live streams with a see all link; it listens on the EventBus for live end
 * updates.
 */
class ListLiveStreamHomeViewHolder extends BaseViewMultipleHolder implements ListLiveStreamAdapter.ItemSelectedListener {
    @BindView(R.id.item_list_live_stream_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.item_list_live_stream_hot_deals)
    FontTextView fontTextView;
    private ListLiveStreamAdapter mAdapter;
    private boolean isSubCategory;
    private GSHomeFeaturedCategory mData;
    private int currentType;


    public ListLiveStreamHomeViewHolder(BaseActivity activity, @NonNull View itemView, MultipleTypesAdapter.ItemSelected itemSelected) {
        super(activity, itemView, itemSelected);
        // Views must already be bound by the base constructor, since they are used directly below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size skips relayout of the strip when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        mAdapter = new ListLiveStreamAdapter(activity);
        mAdapter.setListener(this);
        recyclerView.setAdapter(mAdapter);
        fontTextView.setText(R.string.title_live_now);
        // Guarded because registering the same subscriber twice makes EventBus throw. Nothing
        // shown unregisters, so the holder stays registered after it is discarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void bindView(IBaseItem item) {
        if (item != null && item instanceof BaseMarketModel) {
            BaseMarketModel model = (BaseMarketModel) item;
            if (model.getSingleData() != null) {
                // Unchecked cast; the element check below keeps a wrong list type from reaching
                // the adapter.
                List<LiveStreamInfoModel> listDataRender = (List<LiveStreamInfoModel>) model.getSingleData();
                // An empty list is ignored, so the strip keeps showing its previous data.
                if (listDataRender.size() > 0 && listDataRender.get(0) instanceof LiveStreamInfoModel) {
                    mAdapter.setData(listDataRender);
                }
            }
        }
    }

    /**
     * Both see all ids open the same live stream list screen.
     */
    @OnClick({R.id.item_list_live_stream_see_all, R.id.item_list_hot_deals_see_all})
    public void seeAllClicked() {
        mBaseActivity.openOtherActivityWithAnimation(this.getContext(), ListLiveStreamActivity.class);
    }

    @Override
    public void onSelected(LiveStreamInfoModel data) {
        // The stream id is sent as a string; opening it is left to whichever subscriber handles
        // the event.
        EventBus.getDefault().post(new OpenLiveStreamEvent(String.valueOf(data.getId())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLiveEndStatus(LiveEndEvent event) {
        if (event != null && mAdapter != null) {
            mAdapter.updateLiveEndTime(event.getLiveId(), event.getEndTime());
        }
    }
}
