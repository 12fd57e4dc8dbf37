package com.renrato.gosell.theme;

import android.content.Context;
import android.content.Intent;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.modules.booking.service_detail.ServiceDetailActivity;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_detail.ServiceBookingHistoryDetailActivity;
import com.renrato.gosell.ui.modules.product.MenuCollectionProductActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

/**
 * Single shared router that opens detail screens or web pages for theme actions; it holds
 * whichever host was last passed to getInstance.
 */
public class GoSellActionRedirectCenter {
    private static GoSellActionRedirectCenter instance;
    private BaseActivity mBaseActivity;

    private Context context;

    /**
     * Replaces the stored activity on every call but leaves any earlier plain context in place, so
     * callers should pass their current host before each redirect.
     */
    public static GoSellActionRedirectCenter getInstance(BaseActivity baseActivity) {
        if (instance == null) {
            instance = new GoSellActionRedirectCenter();
        }
        instance.mBaseActivity = baseActivity;
        return instance;
    }

    public static GoSellActionRedirectCenter getInstance(Context context) {
        if (instance == null) {
            instance = new GoSellActionRedirectCenter();
        }
        // An activity host is preferred by every open method; a plain context is used only while
        // no activity has been stored.
        if (context instanceof BaseActivity) {
            instance.mBaseActivity = (BaseActivity) context;
        } else {
            instance.context = context;
        }
        return instance;
    }

    public static final String DESTINATION_PAGE = "PAGE";
    public static final String DESTINATION_COLLECTION = "COLLECTION";
    public static final String DESTINATION_PRODUCT = "PRODUCT";
    public static final String DESTINATION_SERVICE = "SERVICE";
    public static final String DESTINATION_BOOKING = "BOOKING";
    public static final String DESTINATION_URL = "URL";

    public void clickWithDestination(String title, String destination, String value) {
        // Null or empty values do nothing, and a destination that matches no case is ignored.
        if (StringUtils.isEmpty(value)) return;
        switch (destination) {
            case DESTINATION_PAGE:
                // A value made only of digits is treated as a page id, so "42" opens shop URL +
                // "/page/id/42", while "about" opens shop URL + "/page/about".
                String url = value.matches("[0-9]+") ? GoSellApplication.getInstance().getGoSellShopUrl() + "/page/id/" + value : GoSellApplication.getInstance().getGoSellShopUrl() + "/page/" + value;
                openWebPage(title, url);
                break;
            case DESTINATION_COLLECTION:
                // Long.valueOf throws on non-numeric or out-of-range text; the failure is logged
                // and no screen opens.
                try {
                    openProductsActivityWithoutMenuCollection(title, Long.valueOf(value));
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
            case DESTINATION_URL:
                openWebPage(title, value);
                break;
            case DESTINATION_PRODUCT:
                try {
                    openProductDetail(Long.valueOf(value));
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
            case DESTINATION_SERVICE:
                try {
                    openServiceDetail(Long.valueOf(value));
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
            case DESTINATION_BOOKING:
                try {
                    openBookingDetail(Long.valueOf(value));
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
        }

    }

    /**
     * Item type "SERVICE" goes to the service screen; every other type, including null, opens the
     * product screen.
     */
    public void openProductOrServiceDetail(GSProductModel gsProductModel) {
        if (gsProductModel == null) return;
        if ("SERVICE".equals(gsProductModel.getItemType())) {
            clickWithDestination(gsProductModel.getName(), DESTINATION_SERVICE, String.valueOf(gsProductModel.getId()));
        } else {
            clickWithDestination(gsProductModel.getName(), DESTINATION_PRODUCT, String.valueOf(gsProductModel.getId()));
        }
    }

    private void openWebPage(String title, String url) {
        // Empty URLs are dropped here because DESTINATION_URL passes the raw value straight
        // through.
        if (url == null || url.length() <= 0) return;
        if (mBaseActivity == null && context == null) return;
        Intent intent;

        if (mBaseActivity != null) {
            intent = new Intent(mBaseActivity, GeneralFragmentContainerActivity.class);
        } else {
            intent = new Intent(context, GeneralFragmentContainerActivity.class);
        }
        intent.putExtra("data_pa", url);
        intent.putExtra("data_pa_title", title);
        // The numeric action code tells the container which screen to show for the URL.
        intent.putExtra("action_when_open", 11);
        if (mBaseActivity != null) {
            mBaseActivity.openOtherActivityWithAnimation(intent);
        } else {
            // Starting an activity from a non-activity context needs a new task flag, otherwise
            // Android throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void openProductDetail(long productId) {
        if (mBaseActivity == null && context == null) return;
        Intent intent;

        if (mBaseActivity != null) {
            intent = new Intent(mBaseActivity, ItemDetailsActivity.class);
        } else {
            intent = new Intent(context, ItemDetailsActivity.class);
        }

        intent.putExtra("Detail_ItemId", productId);
        // Records the launching screen's class name so the detail screen knows where it was opened
        // from.
        intent.putExtra("From", mBaseActivity != null ? mBaseActivity.getClass().toString() : context.getClass().toString());
        if (mBaseActivity != null) {
            mBaseActivity.openOtherActivityWithAnimation(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    private void openServiceDetail(long serviceId) {
        if (mBaseActivity == null && context == null) return;
        Intent intent;

        if (mBaseActivity != null) {
            intent = new Intent(mBaseActivity, ServiceDetailActivity.class);
        } else {
            // Without an activity host, this branch targets ItemDetailsActivity rather than
            // ServiceDetailActivity.
            intent = new Intent(context, ItemDetailsActivity.class);
        }
        intent.putExtra("Detail_ItemId", serviceId);
        intent.putExtra("From", mBaseActivity != null ? mBaseActivity.getClass().toString() : context.getClass().toString());
        if (mBaseActivity != null) {
            mBaseActivity.openOtherActivityWithAnimation(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    private void openProductsActivityWithoutMenuCollection(String title, long menuId) {
        if (mBaseActivity == null && context == null) return;
        Intent intent;

        if (mBaseActivity != null) {
            intent = new Intent(mBaseActivity, MenuCollectionProductActivity.class);
        } else {
            intent = new Intent(context, MenuCollectionProductActivity.class);
        }
        // A menu item carrying only the collection id and title is enough for the collection
        // screen to load its products.
        CollapsibleMenuItem data = new CollapsibleMenuItem();
        data.setCollectionId(menuId);
        data.setName(title);

        // Hides the filter menu because this screen shows a single fixed collection.
        intent.putExtra("HideFilterMenu", true);
        intent.putExtra("SELECTED_MENU", data);
        if (mBaseActivity != null) {
            mBaseActivity.openOtherActivityWithAnimation(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void openBookingDetail(long bookingId) {
        if (mBaseActivity == null && context == null) return;
        Intent intent;

        if (mBaseActivity != null) {
            intent = new Intent(mBaseActivity, ServiceBookingHistoryDetailActivity.class);
        } else {
            intent = new Intent(context, ServiceBookingHistoryDetailActivity.class);
        }
        intent.putExtra("BOOKING_ID", bookingId);
        if (mBaseActivity != null) {
            mBaseActivity.openOtherActivityWithAnimation(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
