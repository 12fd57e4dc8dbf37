package com.renrato.gosell.ui.general.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.ChooseCountryPhoneCodeItemsAdapter;
import com.renrato.gosell.ui.general.base.BaseDialogFragment;
import com.renrato.gosell.ui.general.model.CountryPhoneCodeModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellSearchBar;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;
import com.renrato.gosell.ui.widget.RecyclerSectionItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.CountryPhoneCodeMapper;
import com.renrato.gosell.utils.ParseJsonUtils;
import com.renrato.gosell.utils.StringUtils;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dialog listing country phone codes in an index-scrolled list with a "popular" block on top. The
 * code list and its lookup map are static, so they are shared by every instance and live as long
 * as the process.
 */
public class ChooseCountryCodeListDialogFragment extends BaseDialogFragment {
    public final static String TAG = "ChooseCountryCodeListDialogFragment";
    private final static String DATA_PATH = "country_code/country_code.json";
    public final static int POPULAR_SIZE = 4;
    /**
     * Filled only on the main thread by loadCountryCodeList, and only appended to; nothing here
     * clears it, so a second load would add duplicates.
     */
    private final static List<CountryPhoneCodeModel> countryCodeLists = new ArrayList<>();
    /**
     * Keyed by getCode(); a later entry with the same code replaces the earlier one.
     */
    private final static HashMap<String, CountryPhoneCodeModel> countryCodeMap = new HashMap<>();
    @BindView(R.id.fragment_choose_country_code_list_layout_btn_search)
    ImageButton btnSearch;
    @BindView(R.id.fragment_choose_country_code_list_layout_search_bar)
    GoSellSearchBar mSearchBar;
    @BindView(R.id.fragment_choose_country_code_list_layout_tv_title)
    FontTextView tvTitle;
    @BindView(R.id.fragment_choose_country_code_list_layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_choose_country_code_list_layout_rv_list)
    IndexFastScrollRecyclerView rvIndexList;
    private ChooseCountryPhoneCodeItemsAdapter mChooseCountryPhoneCodeItemsAdapter;
    private String mTitle;
    private ChooseItemSelectionChangeListener mListener;
    private boolean isAutoDismissWhenSingleChoice = false;
    private boolean isEnableSearch = false;

    public void setAutoDismissWhenSingleChoice(boolean autoDismissWhenSingleChoice) {
        isAutoDismissWhenSingleChoice = autoDismissWhenSingleChoice;
    }

    public void setEnableSearch(boolean enableSearch) {
        isEnableSearch = enableSearch;
    }

    @Override
    protected void initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_action_back);
        toolbar.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseCountryCodeListDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        tvTitle.setText(mTitle);
        initSearchView();
        rvIndexList.setHasFixedSize(false);
        rvIndexList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvIndexList.setAdapter(mChooseCountryPhoneCodeItemsAdapter);
        rvIndexList.addItemDecoration(new ListDividerItemDecoration(getContext(), R.drawable.item_choose_folder_line_divider_taxonomy));
        // Section headers: position 0 always opens a section, rows inside the popular block never
        // do, and any other row starts a section when its first letter differs from the row above.
        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                        true,
                        new RecyclerSectionItemDecoration.SectionCallback() {
                            @Override
                            public boolean isSection(int position) {
                                if (position == 0) {
                                    return true;
                                } else {
                                    if(mChooseCountryPhoneCodeItemsAdapter.insidePopularSection(position)){
                                        return false;
                                    }
                                    String previousFirstLetter = mChooseCountryPhoneCodeItemsAdapter.getSectionCharacterAt(position - 1);
                                    // The last popular row is treated as "#" so the first
                                    // alphabetical row after the popular block always gets a
                                    // header, unless its own section character is "#".
                                    if(mChooseCountryPhoneCodeItemsAdapter.insidePopularSection(position - 1)){
                                        previousFirstLetter = "#";
                                    }
                                    String currentFirstLetter = mChooseCountryPhoneCodeItemsAdapter.getSectionCharacterAt(position);
                                    return !previousFirstLetter.equalsIgnoreCase(currentFirstLetter);
                                }
                            }

                            @Override
                            public CharSequence getSectionHeader(int position) {
                                // Every popular row reports the same "popular" label, so the
                                // decoration draws one header for the whole block.
                                if(mChooseCountryPhoneCodeItemsAdapter.insidePopularSection(position)){
                                    return getString(R.string.choose_country_code_list_fragment_label_popular);
                                }
                                return (mChooseCountryPhoneCodeItemsAdapter.getSectionCharacterAt(position) + "");
                            }
                        });
        rvIndexList.addItemDecoration(sectionItemDecoration);
        // Scrolls to the preselected country so it is visible on open. The adapter must be set
        // before initView runs, or this throws.
        if (mChooseCountryPhoneCodeItemsAdapter.getItemSelected() != null) {
            CountryPhoneCodeModel item = mChooseCountryPhoneCodeItemsAdapter.getItemSelected();
            if (item != null) {
                rvIndexList.scrollToPosition(mChooseCountryPhoneCodeItemsAdapter.findIndexByCode(item.getCode()));
            }
        }
        rvIndexList.setIndexTextSize(11);
        rvIndexList.setIndexBarTextColor("#FF007AFF");
        rvIndexList.setIndexBarColor("#FFFFFFFF");
        rvIndexList.setIndexBarCornerRadius(0);
        // A transparent value of 1 keeps the index bar fully opaque, so rows do not show through
        // it.
        rvIndexList.setIndexBarTransparentValue(1);
        rvIndexList.setIndexbarMargin(0);
        rvIndexList.setIndexbarWidth(AppUtils.dpToPixel(15, getContext()));
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/Nunito-Regular.ttf");
        rvIndexList.setTypeface(typeFace);
    }


    private void initSearchView() {
        if (isEnableSearch) {
            btnSearch.setVisibility(View.VISIBLE);
        } else {
            btnSearch.setVisibility(View.GONE);
        }
        mSearchBar.setListener(new GoSellSearchBar.OnBeecowSearchBarListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onSearchInTyping(String text) {
                mChooseCountryPhoneCodeItemsAdapter.doSearch(text);
            }

            @Override
            public void onSubmit(String text) {

            }

            @Override
            public void onCancelSearch() {

                mSearchBar.setVisibility(View.GONE);
                mSearchBar.clearFocusSearch();
                toolbar.setVisibility(View.VISIBLE);
                ((Activity) ChooseCountryCodeListDialogFragment.this.getContext()).getWindow()
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    @OnClick(R.id.fragment_choose_country_code_list_layout_btn_search)
    public void btnSearchClicked() {
        mSearchBar.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
        mSearchBar.showKeyboard();
        mSearchBar.requestFocusSearch();
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setListener(ChooseItemSelectionChangeListener listener) {
        mListener = listener;
    }

    public void setChooseCountryCodeItemsAdapter(ChooseCountryPhoneCodeItemsAdapter adapter) {
        this.mChooseCountryPhoneCodeItemsAdapter = adapter;
        // The adapter listener is installed only when auto-dismiss is on. Call
        // setAutoDismissWhenSingleChoice before this method; newInstance does that. Without it,
        // picking a row does not close the dialog and empty search results do not hide the list.
        if (isAutoDismissWhenSingleChoice) {
            mChooseCountryPhoneCodeItemsAdapter.setListener(new ChooseCountryPhoneCodeItemsAdapter.ChooseItemsAdapterItemSelectedListener() {
                @Override
                public void onChooseItemsAdapterItemSelected(int position, CountryPhoneCodeModel result) {
                    ChooseCountryCodeListDialogFragment.this.dismissAllowingStateLoss();
                }

                @Override
                public void onAdapterSizeChanged(int size) {
                    if (size > 0) {
                        rvIndexList.setVisibility(View.VISIBLE);
                    } else {
                        rvIndexList.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Setter order matters: auto-dismiss must be set before the adapter for the adapter listener
     * to be attached.
     */
    public static ChooseCountryCodeListDialogFragment newInstance(String title, ChooseCountryPhoneCodeItemsAdapter adapter, boolean isAutoDismissWhenSingleChoice, final boolean isEnableSearch, ChooseItemSelectionChangeListener listener) {
        ChooseCountryCodeListDialogFragment dialogFragment = new ChooseCountryCodeListDialogFragment();
        dialogFragment.isParalaxStyle = true;
        dialogFragment.setAutoDismissWhenSingleChoice(isAutoDismissWhenSingleChoice);
        dialogFragment.setEnableSearch(isEnableSearch);
        dialogFragment.setTitle(title);
        dialogFragment.setChooseCountryCodeItemsAdapter(adapter);
        dialogFragment.setListener(listener);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the search restores the full list for the next time this shared adapter is
        // shown. The listener then gets the final selection, which may be null.
        super.onDismiss(dialog);
        // Reset search list
        mChooseCountryPhoneCodeItemsAdapter.doSearch("");
        if (mListener != null) {
            mListener.onChooseItemSelectionChange(mChooseCountryPhoneCodeItemsAdapter.getItemSelected());
        }
    }

    public static interface ChooseItemSelectionChangeListener {
        public void onChooseItemSelectionChange(CountryPhoneCodeModel countryPhoneCodeModel);
    }

    /**
     * Reads and parses the asset JSON on the io scheduler, then fills the static list and map on
     * the main thread. It does not block, so callers see the data only after it arrives.
     */
    private static void loadCountryCodeList(final Context context) {
        Single.create(new SingleOnSubscribe<ArrayList<CountryPhoneCodeModel>>() {

            @Override
            public void subscribe(final SingleEmitter<ArrayList<CountryPhoneCodeModel>> emitter) {

                if (emitter != null) {
                    String countryCodeString = StringUtils.loadAssetTextAsString(context, DATA_PATH);
                    // If the asset is missing or empty, nothing is emitted, so the Single never
                    // completes and the list stays empty.
                    if (countryCodeString != null && !"".equals(countryCodeString)) {
                        ArrayList<CountryPhoneCodeModel> listGenericResources = (ArrayList<CountryPhoneCodeModel>) ParseJsonUtils.listEntity(countryCodeString, CountryPhoneCodeModel.class);
                        emitter.onSuccess(listGenericResources);
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<CountryPhoneCodeModel>>() {
                    @Override
                    public void accept(ArrayList<CountryPhoneCodeModel> countryPhoneCodeModels) {

                        if (countryPhoneCodeModels != null) {
                            countryCodeLists.addAll(countryPhoneCodeModels);
                            // Walks the whole static list, not just the new batch, so entries
                            // already present are put into the map again.
                            for (CountryPhoneCodeModel countryPhoneCodeModel : countryCodeLists) {
                                countryCodeMap.put(countryPhoneCodeModel.getCode(), countryPhoneCodeModel);
                            }
                        }
                    }
                });
    }

    /**
     * Returns the live static list, which may still be empty right after the first call while the
     * load is running. Each call made while it is empty starts another load.
     */
    public static List<CountryPhoneCodeModel> getCountryCodeLists(Context context) {
        if (countryCodeLists.size() == 0) {
            loadCountryCodeList(context);
        }
        return countryCodeLists;
    }

    public static CountryPhoneCodeModel findCountryByCode(String code) {
        // The null check on countryCodeLists is always true, since the field is final and
        // initialised. Matching ignores case, unlike getCountryCodeModel, which uses an exact map
        // lookup.
        if (countryCodeLists != null && code != null && code.length() > 0) {
            for (CountryPhoneCodeModel countryPhoneCodeModel : countryCodeLists) {
                if (countryPhoneCodeModel.getCode().equalsIgnoreCase(code)) {
                    return countryPhoneCodeModel;
                }
            }
        }
        return null;
    }

    /**
     * Find Country phone code model by country code
     */
    public static CountryPhoneCodeModel getCountryCodeModel(final String countryCode) {
        // Before the map has loaded, falls back to the mapper's result for the code passed in.
        if (countryCodeMap.size() == 0) {
            return CountryPhoneCodeMapper.getCountryPhoneCodeByCountryCode(countryCode);
        }
        return countryCodeMap.get(countryCode);
    }


    @Override
    public int getLayoutDialog() {
        return R.layout.fragment_choose_country_code_list_layout;
    }
}
