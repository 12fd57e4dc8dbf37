package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.MainTabHomeFragment;
import com.renrato.gosell.ui.modules.tabs.home.event.SwitchFragmentEvent;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.ui.widget.support_recyclerview.ItemTouchHelperAdapter;
import com.renrato.gosell.ui.widget.support_recyclerview.ItemTouchHelperViewHolder;
import com.renrato.gosell.ui.widget.support_recyclerview.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the reorderable category grid; the user's drag order is kept as a list of ids, saved
 * per market type and sent to the server on every move.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {
    private final OnStartDragListener mDragStartListener;
    private final MainTabHomeFragment.MarketType mMarketType;
    private Context mContext;
    private List<TermModel> mItems = new ArrayList<>();
    /**
     * Ids in display order, rebuilt from mItems by setData and reordered by onItemMove, which
     * moves the item in mItems too.
     */
    private ArrayList<Long> lstCategoryId = new ArrayList<>();

    Vibrator vb;

    public CategoryAdapter(Context context, OnStartDragListener dragListener, MainTabHomeFragment.MarketType marketType) {
        this.mContext = context;
        this.mMarketType = marketType;
        this.vb = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        this.mDragStartListener = dragListener;
    }

    /**
     * A saved order for this market type is applied first; an empty saved string keeps the
     * incoming order. The list is not copied, so sorting reorders the caller's list.
     */
    public void setData(List<TermModel> items) {
        String categorySort = "";
        if(mMarketType == MainTabHomeFragment.MarketType.DEAL){
            categorySort = SPCache.getInstance().getString("CategoryItemSortDeal", "");
        } else {
            categorySort = SPCache.getInstance().getString("CategoryItemSortProduct", "");
        }
        if(!categorySort.equals("")){
            mItems = sortCategory(items, categorySort);
        } else {
            mItems = items;
        }
        // Rebuilds the id list and saves it back, so items never seen before are stored at the end
        // of the saved order.
        getCategoryIds();
   }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ItemViewHolder(mContext, view, mDragStartListener);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.tvName.setText(mItems.get(position).getDisplayName());
        holder.itemView.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                SwitchFragmentEvent switchFragmentEvent;
                switchFragmentEvent = new SwitchFragmentEvent("MarketCategoryLV2");
                switchFragmentEvent.setCategoryType(MainTabHomeFragment.CategoryType.PRODUCT);
                EventBus.getDefault().post(switchFragmentEvent);
            }
        });
        holder.imgView.loadImage(mItems.get(position).getImage());
    }

    @Override
    public void onItemDismiss(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Moves the item and its id, then saves and posts the new order. Each drag step calls this, so
     * one long drag sends several requests.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The id is read before the remove, because removing shifts the later ids down by one.
        long i = lstCategoryId.get(fromPosition);
        lstCategoryId.remove(fromPosition);
        lstCategoryId.add(toPosition, i);
        mItems.add(toPosition, mItems.remove(fromPosition));

        saveItemSort();
        callUpdateOrderCategory();
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements ItemTouchHelperViewHolder {
        @BindView(R.id.item_category_img_logo)
        RoundedImageViewPlus imgView;
        @BindView(R.id.item_category_tv_name)
        FontTextView tvName;
        @BindView(R.id.item_category_root)
        RelativeLayout mRootLayout;
        @BindView(R.id.item_category_border)
        View mBorderLayout;

        public Context mContext;
        private final OnStartDragListener mDragStartListener;
        private Vibrator vb;

        /**
         * Needs a MainActivity context, because the drag callbacks below cast to it to reach the
         * view pager.
         */
        public ItemViewHolder(Context context, View itemView, OnStartDragListener dragListener) {
            super(itemView);
            mContext = context;
            ButterKnife.bind(this, itemView);
            mDragStartListener = dragListener;
            this.vb = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }

        /**
         * Stops the view pager from taking the touch, so a drag does not swipe to another page;
         * onItemClear gives the touch back.
         */
        @Override
        public void onItemSelected() {
            mBorderLayout.setBackgroundResource(R.drawable.category_item_border_selected);
            mDragStartListener.onStartDrag(this);
            vb.vibrate(100);
            ((MainActivity) mContext).getViewPager().requestDisallowInterceptTouchEvent(true);

        }

        @Override
        public void onItemClear() {
            mBorderLayout.setBackgroundResource(R.drawable.category_item_border);
            ((MainActivity) mContext).getViewPager().requestDisallowInterceptTouchEvent(false);


        }
    }

    /**
     * Named for its result, but it also writes the saved sort.
     */
    private void getCategoryIds() {
        lstCategoryId = new ArrayList<>();
        for (TermModel city : mItems) {
            lstCategoryId.add(city.getId());
        }
        saveItemSort();
    }

    /**
     * The ids are stored as a JSON array under a key for each market type, for example "[3,1,2]".
     */
    private void saveItemSort(){
        JSONArray array = new JSONArray(lstCategoryId);
        if(mMarketType == MainTabHomeFragment.MarketType.DEAL){
            SPCache.getInstance().setString("CategoryItemSortDeal", array.toString());
        } else {
            SPCache.getInstance().setString("CategoryItemSortProduct", array.toString());
        }
    }

    // Reorders the items to follow the saved id order
    private List<TermModel> sortCategory(List<TermModel> items, String categorySort){
        int pos = 0;
        try {
            JSONArray array = new JSONArray(categorySort);
            for (int j = 0; j < array.length(); j++) {
                for (int i = 0; i < items.size(); i++) {
                    // The saved id is read as an int and compared with the item's id, so ids
                    // beyond the int range never match.
                    if(items.get(i).getId() == array.getInt(j)){
                        TermModel term = items.get(i);
                        items.remove(i);
                        items.add(pos, term);
                        pos++;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Sends the whole current order as the setting value. The request is fire and forget, with no
     * result or error handling.
     */
    private void callUpdateOrderCategory() {
        String data = "";
        try {
            JSONObject object = new JSONObject();
            object.put("bcUserId", 1);
            object.put("settingKey", "user.product-catalog.interests");
            object.put("settingValue", new JSONArray(lstCategoryId));
            JSONArray array = new JSONArray();
            array.put(object);
            data = array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = RequestBody.create(MEDIA_TYPE, data);

        GoSellApi.getMarketService().updateOrderCategory(body)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe();

    }

    @Override
    public boolean isLongPressDragEnabled(int position) {
        return true;
    }

}
