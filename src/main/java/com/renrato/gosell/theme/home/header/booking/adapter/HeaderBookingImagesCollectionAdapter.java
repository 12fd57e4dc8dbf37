/*
 * Supplies the pages of a paged image banner, each one a card sized from the screen width that
 * shows one ThemeSchemaImage1 picture through Glide. For an image linking to a COLLECTION, it asks
 * the activity-scoped HomeCollectionViewModel for that collection. When the details arrive, it
 * copies the collection name into the title of every image that links to the same id, and
 * getPageTitle then returns that title. Clicks on a picture go to the optional ItemClickListener.
 */
package com.renrato.gosell.theme.home.header.booking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.home.viewmodel.HomeCollectionViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.RecyclingPagerAdapter;
import com.renrato.gosell.utils.AppUtils;

public class HeaderBookingImagesCollectionAdapter extends RecyclingPagerAdapter {

    /**
     * These fields are rebound on each getView call, so they refer only to the page being built in
     * that call.
     */
    @BindView(R.id.item_booking_header_images_collection_image_card) CardView imageCard;
    @BindView(R.id.item_booking_header_images_collection_iv_image) ImageView ivImage;

    private BaseActivity mBaseActivity;
    private ThemeSchemaImage1[] images;
    private int screenWidth;
    private int imageWidth;
    private int imageHeight;
    private RelativeLayout.LayoutParams imageParams;

    private ItemClickListener listener;

    public interface ItemClickListener {

        void OnClick(ThemeSchemaImage1 image);

    }

    public HeaderBookingImagesCollectionAdapter(BaseActivity baseActivity, ThemeSchemaImage1[] images) {
        this.mBaseActivity = baseActivity;
        this.images = images;
        this.screenWidth = AppUtils.getScreenWidth(baseActivity);
        // The card width is the screen width less 11dp on each side, and the height keeps a
        // 343:172 ratio; for example, a 1080px screen at 3x density gives 1014 wide and
        // 1014*172/343 = 508 high after integer division.
        this.imageWidth = screenWidth - 2 * AppUtils.dpToPixel(11.0F, baseActivity);
        this.imageHeight = imageWidth * 172 / 343;

        imageParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // -1 is RelativeLayout.TRUE, and this single params object is shared by every page's card.
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup container) {
        // A new page is inflated every time; the recycled itemView passed in is not reused.
        itemView = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_booking_header_images_collection, container, false);
        ButterKnife.bind(this, itemView);

        ivImage.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (null != listener) {
                    // The captured position, not the rebound fields, picks the image, so each page
                    // reports its own image.
                    listener.OnClick(images[position]);
                }
            }
        });

        imageCard.setLayoutParams(imageParams);

        Glide.with(mBaseActivity).load(images[position].getDataImage1()).into(ivImage);

        if ("COLLECTION".equals(images[position].getDataLinkTo1())) {
            // The key combines the class name, this adapter's hash code and the collection id,
            // giving each adapter instance its own LiveData per collection.
            String key = getClass().getSimpleName() + "/" + hashCode() + "/" + images[position].getDataLinkTo1Value();
            HomeCollectionViewModel homeCollectionDetailViewModel = ViewModelProviders.of(mBaseActivity).get(HomeCollectionViewModel.class);
            homeCollectionDetailViewModel.addCollectionDetailLiveData(key);
            homeCollectionDetailViewModel.getCollectionDetailLiveData(key).observe(mBaseActivity, collectionDetail -> {
                for (ThemeSchemaImage1 image : images) { //Update default Title Name to Collection Name
                    try {
                        // Link values that are not numbers throw here and are skipped, which
                        // leaves those titles unchanged.
                        long collectionIdEdited = Long.valueOf(image.getDataLinkTo1Value());
                        if (collectionIdEdited == collectionDetail.getCollectionId()) {
                            image.setDataTitle1(collectionDetail.getName());
                        }
                    } catch (Exception e) {
                    }
                }
            });
            // The observer is attached before the fetch starts; a non-numeric id skips the fetch
            // entirely.
            try { homeCollectionDetailViewModel.getCollectionDetail(key, Long.valueOf(images[position].getDataLinkTo1Value()));
            } catch (Exception e) { }
        }

        return itemView;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return images[position].getDataTitle1();
    }

    @Override
    public int getCount() {
        if (images == null) return 0;
        return images.length;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
