package com.renrato.gosell.ui.modules.messenger.chat.message.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.ui.modules.messenger.adapter.StickerAdapter;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker panel of the chat room: a grid of the chosen pack over one tab per pack. A tap on a
 * sticker is posted by StickerAdapter as a StickerEvent.
 */
public class StickerView extends LinearLayout {

    private static final int COLUMNS = 4;
    private static final String[] PACK_PREFIXES = {"the_popo_", "the_blacy_"};
    private static final int[] PACK_TYPES = {StickerAdapter.STICKER_POPO, StickerAdapter.STICKER_BLACY};

    private final RecyclerView stickerGrid;

    public StickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        stickerGrid = new RecyclerView(context);
        stickerGrid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        addView(stickerGrid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout tabs = new LinearLayout(context);
        int tabSize = AppUtils.dpToPixel(44, context);
        for (int i = 0; i < PACK_TYPES.length; i++) {
            List<Integer> stickers = findStickers(PACK_PREFIXES[i]);
            if (stickers.isEmpty()) continue;
            final int packType = PACK_TYPES[i];
            ImageView tab = new ImageView(context);
            tab.setImageResource(stickers.get(0));
            tab.setOnClickListener(v -> showPack(packType, stickers));
            tabs.addView(tab, new LayoutParams(tabSize, tabSize));
            if (stickerGrid.getAdapter() == null) showPack(packType, stickers);
        }
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sizes the panel to the given height, the height of the keyboard it stands in for.
     */
    public void init(int height) {
        setMinimumHeight(height);
    }

    private void showPack(int packType, List<Integer> stickers) {
        StickerAdapter adapter = new StickerAdapter(packType);
        adapter.addStickers(stickers);
        stickerGrid.setAdapter(adapter);
    }

    /**
     * Drawables of a pack are numbered from 1 (prefix + "1", prefix + "2", ...) up to the first
     * missing one.
     */
    private List<Integer> findStickers(String prefix) {
        List<Integer> stickers = new ArrayList<>();
        int resId;
        while ((resId = getResources().getIdentifier(prefix + (stickers.size() + 1), "drawable", getContext().getPackageName())) != 0) {
            stickers.add(resId);
        }
        return stickers;
    }
}
