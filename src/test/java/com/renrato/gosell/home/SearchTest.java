package com.renrato.gosell.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppDriver;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.tabs.home.model.SearchHashTag;
import com.renrato.gosell.ui.modules.tabs.home.subs.search.CombineSearchActivity;
import com.renrato.gosell.ui.widget.GoSellSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J05: search from the themed home's header on the stand-in's catalog, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    static List<String> history() {
        List<String> out = new ArrayList<>();
        List<SearchHashTag> tags = GoSellCacheHelper.getMarketCache().getSearchHashTagList();
        if (tags != null) tags.forEach(t -> out.add(t.getHashTag()));
        return out;
    }

    static int results(CombineSearchActivity search) {
        return ((RecyclerView) search.findViewById(R.id.rv_search_results)).getAdapter().getItemCount();
    }

    /** Types the keyword and presses the keyboard's search key. */
    static void search(CombineSearchActivity search, String keyword) {
        GoSellSearchBar bar = search.findViewById(R.id.search_bar);
        View noResults = search.findViewById(R.id.tv_no_results_found);
        noResults.setVisibility(View.GONE);
        bar.getSearchView().setQuery(keyword, false);
        bar.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchShowsSuggestionsResultsOrNoResultsAndKeepsTheHistory() {
        MainActivity main = AppDriver.startApp(null);
        Intent open = HomeThemeTest.redirect(() -> AppDriver.tap(main.findViewById(R.id.theme_booking_header_btn_search)));
        assertEquals(CombineSearchActivity.class.getName(), open.getComponent().getClassName());
        CombineSearchActivity search = AppDriver.open(CombineSearchActivity.class, open);
        GoSellSearchBar bar = search.findViewById(R.id.search_bar);

        // the search key pressed right after the last letter searches; the suggestions for that text, coming later, stay hidden
        search(search, "pearl");
        RecyclerView suggestions = search.findViewById(R.id.activity_search_combine_suggestion_list_suggestion);
        View suggestionLayout = search.findViewById(R.id.activity_search_combine_suggestion_layout);
        assertTrue(AppDriver.idleUntil(() -> results(search) == 2 && suggestions.getAdapter().getItemCount() == 2));
        assertEquals(View.GONE, suggestionLayout.getVisibility());
        assertTrue(search.findViewById(R.id.rv_search_results).isShown());
        assertEquals(List.of("pearl"), history());

        // typing again in the field suggests the matching product names; a tap on one searches for it
        AppDriver.tap(bar.getSearchEditText());
        bar.getSearchView().setQuery("pearl d", false);
        assertTrue(AppDriver.idleUntil(() -> suggestionLayout.getVisibility() == View.VISIBLE && HomeThemeTest.withText(suggestions, "Pearl Drop Necklace") != null));
        AppDriver.tap(HomeThemeTest.withText(suggestions, "Pearl Drop Necklace"));
        assertTrue(AppDriver.idleUntil(() -> results(search) == 1));
        assertEquals(View.GONE, suggestionLayout.getVisibility());
        assertEquals(List.of("Pearl Drop Necklace", "pearl"), history());
        // a tap on a result opens its product
        RecyclerView found = search.findViewById(R.id.rv_search_results);
        assertTrue(AppDriver.idleUntil(() -> found.findViewHolderForAdapterPosition(0) != null));
        Intent detail = HomeThemeTest.redirect(() -> AppDriver.tap(found.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(ItemDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002L, detail.getLongExtra("Detail_ItemId", 0));

        search(search, "pearl");
        assertTrue(AppDriver.idleUntil(() -> results(search) == 2));

        // the category filter (the store's categories from the stand-in) narrows them to Jewelry ("Trang sức" for the guest's language)
        RecyclerView categories = search.findViewById(R.id.market_search_filter_bar_menu_dropdown_category);
        AppDriver.tap(search.findViewById(R.id.market_search_filter_bar_group_subcategory));
        assertTrue(AppDriver.idleUntil(() -> HomeThemeTest.withText(categories, "Trang sức") != null));
        AppDriver.tap(HomeThemeTest.withText(categories, "Trang sức"));
        assertTrue(AppDriver.idleUntil(() -> results(search) == 1));
        search(search, "zzzz");
        assertTrue(AppDriver.idleUntil(() -> search.findViewById(R.id.tv_no_results_found).getVisibility() == View.VISIBLE));
        assertEquals(List.of("zzzz", "Pearl Drop Necklace", "pearl"), history());

        // an empty keyword still searches the whole store but is not saved
        search(search, "");
        assertTrue(AppDriver.idleUntil(() -> results(search) > 2));
        assertEquals(List.of("zzzz", "Pearl Drop Necklace", "pearl"), history());
        // a keyword already in the history, in any case, is not added again (the category stays chosen)
        search(search, "PEARL");
        assertTrue(AppDriver.idleUntil(() -> results(search) == 1));
        assertEquals(List.of("zzzz", "Pearl Drop Necklace", "pearl"), history());
    }
}
