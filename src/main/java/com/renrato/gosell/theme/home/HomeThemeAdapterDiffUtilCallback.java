package com.renrato.gosell.theme.home;

import androidx.recyclerview.widget.DiffUtil;

import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.schema.ThemeSchemaCollection1;
import com.renrato.gosell.theme.schema.ThemeSchemaMenu;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff callback over snapshots of both lists; null lists are treated as empty.
 */
public class HomeThemeAdapterDiffUtilCallback extends DiffUtil.Callback {
    private List<ThemeComponent> oldComponents = new ArrayList<>();
    private List<ThemeComponent> newComponents = new ArrayList<>();

    public HomeThemeAdapterDiffUtilCallback(List<ThemeComponent> oldComponents, List<ThemeComponent> newComponents) {
        if (oldComponents != null) {
            this.oldComponents.addAll(oldComponents);
        }
        if (newComponents != null) {
            this.newComponents.addAll(newComponents);
        }
    }

    @Override
    public int getOldListSize() {
        return oldComponents.size();
    }

    @Override
    public int getNewListSize() {
        return newComponents.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The >= check still lets a position equal to the size through, so it does not prevent
        // get() from going out of range.
        if (oldComponents.size() >= oldItemPosition && newComponents.size() >= newItemPosition) {
            return are2ComponentTheSame(oldComponents.get(oldItemPosition), newComponents.get(newItemPosition));
        }

        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents use the same comparison as identity, so an item that counts as the same never
        // gets a change notification.
        if (oldComponents.size() >= oldItemPosition && newComponents.size() >= newItemPosition) {
            return are2ComponentTheSame(oldComponents.get(oldItemPosition), newComponents.get(newItemPosition));
        }

        return false;
    }

    private boolean are2ComponentTheSame(ThemeComponent component1, ThemeComponent component2) {
        // Collection and menu components are never treated as the same item
        if (component1.getData() instanceof ThemeSchemaCollection1[] || component1.getData() instanceof ThemeSchemaMenu[]) {
            return false;
        }

        if (component1.getComponentCode().equals(component2.getComponentCode())) {
            return true;
        } else {
            // Fallback key "id/title"; a null id or title appends as "null", so two such
            // components can still match.
            String identify1 = new StringBuilder().append(component1.getComponentId()).append("/").append(component1.getComponentTitle()).toString();
            String identify2 = new StringBuilder().append(component2.getComponentId()).append("/").append(component2.getComponentTitle()).toString();

            if (identify1.equals(identify2)) {
                // With matching id and title, the data objects decide whether the items are the
                // same.
                return AppUtils.compareTwoObjects(component1.getData(), component2.getData());
            }
        }

        return false;
    }
}
