/*
 * Shows a single full-width banner image taken from the first element of a ThemeSchemaImage1 array
 * and opens that element's link destination when it is tapped. The constructor binds the view,
 * installs the click listener and sizes the banner from the screen width. onBindView stores the
 * first element in the themeSchemaImage1 field, which both the click listener and the collection
 * observer read. When the link type is COLLECTION, onBindView also registers and observes a
 * per-holder LiveData in the activity-scoped HomeCollectionViewModel and then requests the
 * collection's details, so the banner's title can be replaced with the collection's name.
 */
package com.renrato.gosell.theme.home.viewholder.booking.single_banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.viewmodel.HomeCollectionViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.CollectionDetail;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;

public class HomeThemeItemsViewHolderBookingSingleBanner extends HomeThemeItemsViewHolder {

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_booking_single_banner;

    @BindView(R.id.item_booking_single_banner_iv_banner)
    RoundedImageViewPlus ivImage;

    ThemeSchemaImage1 themeSchemaImage1;

    public HomeThemeItemsViewHolderBookingSingleBanner(BaseActivity aBaseActivity, View v, HomeThemeAdapter aHomeThemeAdapter, int viewType) {
        super(aBaseActivity, v, aHomeThemeAdapter, viewType);
        ButterKnife.bind(this, v);
        ivImage.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // A tap does nothing until a bind has stored an element.
                if (themeSchemaImage1 != null) {
                    String dataTitle1 = themeSchemaImage1.getDataTitle1();
                    String dataLinkTo1 = themeSchemaImage1.getDataLinkTo1();
                    String dataLinkTo1Value = themeSchemaImage1.getDataLinkTo1Value();
                    GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(dataTitle1, dataLinkTo1, dataLinkTo1Value);
                }
            }
        });
        final int screenWidth = AppUtils.getScreenWidth(mBaseActivity);
        // The height follows a 109:375 ratio of the screen width using integer division, so a
        // 1080-pixel-wide screen gives 109*1080/375 = 313 pixels.
        int bannerHeight = 109 * screenWidth / 375;
        ivImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));

    }

    @Override
    public void onBindView(ThemeComponent aThemeComponent) {
        // A null component, or data of any other type, leaves the previous image and link in
        // place.
        if (aThemeComponent == null || !(aThemeComponent.getData() instanceof ThemeSchemaImage1[])) {
            return;
        }

        ThemeSchemaImage1[] themeSchemaImage1s = (ThemeSchemaImage1[]) aThemeComponent.getData();
        loadImageBannerOnUI(themeSchemaImage1s);

        if (themeSchemaImage1s.length > 0 && "COLLECTION".equals(themeSchemaImage1s[0].getDataLinkTo1())) {
            // The key combines the class name, this holder's hash code and the collection id, so
            // each holder instance gets its own LiveData entry for each collection.
            final String collectionKey = getClass().getSimpleName() + "/" + hashCode() + "/" + themeSchemaImage1s[0].getDataLinkTo1Value();
            HomeCollectionViewModel homeCollectionViewModel = ViewModelProviders.of(mBaseActivity).get(HomeCollectionViewModel.class);
            homeCollectionViewModel.addCollectionDetailLiveData(collectionKey);
            observeForBind(homeCollectionViewModel.getCollectionDetailLiveData(collectionKey), new Observer<CollectionDetail>() {
                @Override
                public void onChanged(@Nullable CollectionDetail collectionDetail) {
                    if (themeSchemaImage1 != null) {
                        try {
                            // Compares the reply against the element bound now rather than the one
                            // from this bind, so a reply for a different collection does not
                            // rename it; a non-numeric id or a null detail ends in the catch and
                            // leaves the title unchanged.
                            if (Long.valueOf(themeSchemaImage1.getDataLinkTo1Value()).longValue() == collectionDetail.getCollectionId()) {
                                themeSchemaImage1.setDataTitle1(collectionDetail.getName());
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
            try {
                // A link value that is not a number throws while being parsed, so no request is
                // made.
                homeCollectionViewModel.getCollectionDetail(collectionKey, Long.valueOf(themeSchemaImage1s[0].getDataLinkTo1Value()));
            } catch (Exception e) {
            }
        }
    }

    private void loadImageBannerOnUI(ThemeSchemaImage1[] themeSchemaImage1s) {
        if (themeSchemaImage1s != null && themeSchemaImage1s.length > 0) {
            themeSchemaImage1 = themeSchemaImage1s[0];
            ivImage.loadImage(themeSchemaImage1.getDataImage1());
        }
    }

}
