/*
 * A compound view that shows which collection a product belongs to. The constructors inflate a
 * layout with a label and a name text, then append " :" to the label. bindView asks the REST
 * service for the product's collections on IO schedulers and writes the result into the name text.
 * The name text shows the single collection name, a fixed string for any other count, or is hidden
 * when the request fails. The two private helpers look up category display names in a tree of
 * terms by id.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ProductDetailImagePagerAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductCollectionModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.widget.FontTextView;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import retrofit2.Response;

public class ItemDetail_Collection extends RelativeLayout {

    @BindView(R.id.product_detail_content_include_collection_text_label)
    FontTextView mTxtCategoriesLabel;

    @BindView(R.id.product_detail_content_include_collection_text)
    FontTextView mTxtCollectionName;


    private ProductDetailImagePagerAdapter adapter;

    /**
     * Both constructors go through initView, so the layout is inflated and the fields are bound
     * whichever constructor creates the view.
     */
    public ItemDetail_Collection(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemDetail_Collection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The layout is inflated with attachToRoot false and then added by hand; ButterKnife.bind
        // has to run after inflation because it finds the views by id inside the inflated view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_content_include_collection, this, false);
        ButterKnife.bind(this, view);
        addView(view);

        // Each instance runs this once, so a label text such as "Label" becomes "Label :".
        mTxtCategoriesLabel.setText(mTxtCategoriesLabel.getText() + " :");
    }

    public void bindView(GSProductModel product) {
        // The request is keyed by the product's id, and the name is filled in asynchronously after
        // bindView has returned.
        GoSellApi.getGoSellService().getProductCollectionName(product.getId())
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<List<GSProductCollectionModel>>>() {
                    @Override
                    public void onSuccess(Response<List<GSProductCollectionModel>> listResponse) {
                        if (listResponse != null && listResponse.isSuccessful() && listResponse.body() != null) {
                            List<GSProductCollectionModel> collectionNameList = listResponse.body();
                            // Only exactly one collection shows its own name; an empty list or,
                            // for example, two collections show the shared string resource
                            // instead.
                            if (collectionNameList.size() == 1){
                                mTxtCollectionName.setText(collectionNameList.get(0).getCollectionName());
                            } else {
                                mTxtCollectionName.setText(R.string.text_item_detail_collection_name_all_product);
                            }
                        } else {
                            // A non-2xx status or a null body hides only the name text, and the
                            // label stays visible.
                            mTxtCollectionName.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors have the same effect as an unsuccessful
                        // response.
                        mTxtCollectionName.setVisibility(GONE);
                    }
                });
    }

    /**
     * Two-level lookup: for each top-level term whose id equals lvl1Categories, only its children
     * are scanned for lvl2Categories. It returns "" when no parent matches or no child under a
     * matching parent matches, and a matching parent's getChildren() must not be null.
     */
    private String getDisplayNameCategoryById(List<TermModel> lstCategory, long lvl1Categories, long lvl2Categories) {
        for (TermModel categoryItem : lstCategory) {
            if (categoryItem.getId() == lvl1Categories) {
                for (TermModel subCategoryItem : categoryItem.getChildren()) {
                    if (subCategoryItem.getId() == lvl2Categories) {
                        return subCategoryItem.getDisplayName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the display name of the first top-level term whose id equals lvl1Categories, or ""
     * when none matches; children are not searched.
     */
    private String getDisplayNameCategoryById(List<TermModel> lstCategory, long lvl1Categories) {
        for (TermModel categoryItem : lstCategory) {
            if (categoryItem.getId() == lvl1Categories) {
                return categoryItem.getDisplayName();
            }
        }
        return "";
    }
}
