/*
 * Shows a vertical list of stream records that loads page by page, starting at page 0, and
 * supports pull to refresh. initView sets up the back button and title, attaches this activity to
 * a new presenter, requests page 0, then builds the list. Later pages are requested when the
 * scroll listener calls onLoadMore, and results come back through onLoadMainContentResponse, which
 * appends them to the adapter. A tap posts an open event on the default EventBus, and end-time
 * events from the bus update rows in place.
 */
package com.renrato.gosell.ui.modules.live.list_live_stream;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.live.event.LiveEndEvent;
import com.renrato.gosell.ui.modules.live.event.OpenLiveStreamEvent;
import com.renrato.gosell.ui.modules.live.model.LiveStreamInfoModel;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ListLiveStreamAdapter;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.EndlessRecyclerOnScrollListener;
import com.renrato.gosell.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListLiveStreamActivity extends BaseActivity implements ModulesBaseMVPView,
        ListLiveStreamAdapter.ItemSelectedListener {

    /**
     * Created in initView with a fresh interactor; every data request in this activity goes
     * through its loadMainData.
     */
    private ListLiveStreamPresenterImp mPresenter;

    @BindView(R.id.activity_list_live_stream_action_bar)
    ActionBarBasic mActionBar;
    @BindView(R.id.activity_list_live_stream_list)
    RecyclerView recyclerView;
    @BindView(R.id.activity_list_live_stream_list_layout_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ListLiveStreamAdapter mAdapter;

    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list_live_stream;
    }

    @Override
    protected void initView() {
        mActionBar.setBackBtnClicked(onBackClicked);
        mActionBar.setTitle(AppUtils.getString(R.string.title_live_now));

        mPresenter = new ListLiveStreamPresenterImp(new ListLiveStreamInteractorImp());
        mPresenter.attachView(this);
        mPresenter.loadMainData(0);

        initRecyclerView();
    }

    private void initRecyclerView(){
        mAdapter = new ListLiveStreamAdapter(this);
        mAdapter.setOrientation(ListLiveStreamAdapter.Orientation.VERTICAL);
        mAdapter.setListener(this);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // This listener holds the paging state and passes its page count straight to the
        // presenter; refresh resets that state.
        final EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                mPresenter.loadMainData(currentPage);
            }
        };

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        // A fixed size lets RecyclerView skip re-measuring itself when rows change, so its size
        // must come from the layout and not from its contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        // Paging is reset and rows are cleared before page 0 is requested, so the reloaded first
        // page is not appended after stale rows.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scrollListener.resetState();
                mAdapter.clearData();
                mPresenter.loadMainData(0);
            }
        });
    }

    @Override
    public void onShowDisconnection() {

    }

    @Override
    public void onHideDisconnection() {

    }

    @Override
    public void onLoadMainContentResponse(Object object) {
        // The payload arrives as Object, and this cast is unchecked; a value that is not a List
        // throws ClassCastException here.
        List<LiveStreamInfoModel> items = (List<LiveStreamInfoModel>) object;
        mAdapter.addData(items);
    }

    @Override
    public void onLoadMainContentError() {

    }

    @Override
    public void onShowLoadingProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onHideLoadingProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSelected(LiveStreamInfoModel item) {
        // The id is sent as text: a Long of 42 gives "42", and a null id gives "null".
        EventBus.getDefault().post(new OpenLiveStreamEvent(String.valueOf(item.getId())));
    }

    /**
     * EventBus delivers this on the main thread, so the adapter can be changed directly. The null
     * checks cover a null event and an event that arrives before initRecyclerView has created the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLiveEndStatus(LiveEndEvent event){
        if (event != null && mAdapter != null){
            mAdapter.updateLiveEndTime(event.getLiveId(), event.getEndTime());
        }
    }
}
