package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a menu tree; Gson fills the flat fields, while parent, children and positionInTree are
 * built locally and never parcelled.
 */
public class CollapsibleMenuItem implements Parcelable, Comparable<CollapsibleMenuItem> {

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("level")
    private Long level;
    @Expose
    @SerializedName("pageUrl")
    private String pageUrl;
    @Expose
    @SerializedName("isExpanded")
    private Boolean isExpanded;
    @Expose
    @SerializedName("isSelected")
    private Boolean isSelected;
    @Expose
    @SerializedName("sellerId")
    private Long sellerId;
    @Expose
    @SerializedName("parentId")
    private Long parentId;
    @Expose
    @SerializedName("menuId")
    private Long menuId;
    @Expose
    @SerializedName("collectionId")
    private Long collectionId;
    @Expose
    @SerializedName("collectionImgUrl")
    private String collectionImgUrl;
    @Expose
    @SerializedName("order")
    private Long order;
    @Expose
    @SerializedName("pageImageUrl")
    private String pageImageUrl;

    /******************************** additional fields for control ********************************/
    private CollapsibleMenuItem parent = null;
    /**
     * Starts empty rather than null, so the null checks on children only matter if a deserializer
     * replaces it.
     */
    private List<CollapsibleMenuItem> children = new ArrayList<>();
    private int positionInTree = 0;

    public CollapsibleMenuItem() {
    }

    /**
     * Read order must match writeToParcel exactly; note level is read after sellerId here because
     * it is written after sellerId there.
     */
    protected CollapsibleMenuItem(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.pageUrl = (String) in.readValue(String.class.getClassLoader());
        this.isExpanded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sellerId = (Long) in.readValue(Long.class.getClassLoader());
        this.level = (Long) in.readValue(Long.class.getClassLoader());
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
        this.menuId = (Long) in.readValue(Long.class.getClassLoader());
        this.collectionId = (Long) in.readValue(Long.class.getClassLoader());
        this.order = (Long) in.readValue(Long.class.getClassLoader());
        // pageImageUrl is neither written nor read, so it is null after a parcel round trip and
        // getCollectionImage falls back to nothing.
        this.collectionImgUrl = (String) in.readValue(Long.class.getClassLoader());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Unboxes the Boolean, so calling this before isExpanded was set throws NullPointerException.
     */
    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Same unboxing rule as isExpanded: a null isSelected throws here.
     */
    public boolean getSelected() {
        return isSelected;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public Long getLevel() {
        return level;
    }

    public void setLevel(Long level) {
        this.level = level;
    }


    /**
     * a menu technically can't be a parent and has no children at the same time
     *
     * @return children count > 0
     */
    public Boolean hasChildren() {
        return getChildren() != null && getChildren().size() > 0;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public Long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Long collectionId) {
        this.collectionId = collectionId;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.pageUrl);
        dest.writeValue(this.isExpanded);
        dest.writeValue(this.isSelected);
        dest.writeValue(this.sellerId);
        dest.writeValue(this.level);
        dest.writeValue(this.parentId);
        dest.writeValue(this.menuId);
        dest.writeValue(this.collectionId);
        dest.writeValue(this.order);
        dest.writeValue(this.collectionImgUrl);
    }

    public static final Parcelable.Creator<CollapsibleMenuItem> CREATOR = new Parcelable.Creator<CollapsibleMenuItem>() {
        @Override
        public CollapsibleMenuItem createFromParcel(Parcel source) {
            return new CollapsibleMenuItem(source);
        }

        @Override
        public CollapsibleMenuItem[] newArray(int size) {
            return new CollapsibleMenuItem[size];
        }
    };

    public List<CollapsibleMenuItem> getChildren() {
        return children;
    }

    public CollapsibleMenuItem getParent() {
        return parent;
    }

    public void setParent(CollapsibleMenuItem parent) {
        this.parent = parent;
    }

    /**
     * An empty or null collection image falls back to the page image.
     */
    public String getCollectionImage() {
        if (StringUtils.isEmpty(collectionImgUrl)) return pageImageUrl;
        return collectionImgUrl;
    }

    public String getPageImageUrl() {
        return pageImageUrl;
    }

    public void setPageImageUrl(String pageImageUrl) {
        this.pageImageUrl = pageImageUrl;
    }

    /**
     * Walks the whole subtree including this node with an explicit stack instead of recursion,
     * clearing both selection and expansion on every node.
     */
    public void unSelectedAllSubMenuItems() {
        List<CollapsibleMenuItem> subMenuItems = new ArrayList<>();
        subMenuItems.add(this);

        while (!subMenuItems.isEmpty()) {
            CollapsibleMenuItem subItem = subMenuItems.get(subMenuItems.size() - 1);
            subMenuItems.remove(subMenuItems.size() - 1);

            subItem.isSelected = false;
            subItem.isExpanded = false;

            if (subItem.getChildren() != null && subItem.getChildren().size() > 0) {
                subMenuItems.addAll(subItem.getChildren());
            }
        }
    }

    /******************************** Control Methods ********************************/
    public void collapseAllSubMenuItems() {
        if (this.getChildren() != null) {
            for (CollapsibleMenuItem child : this.getChildren()) {
                closeMenuRecursive(child);
            }
        }
    }

    private void closeMenuRecursive(CollapsibleMenuItem item) {
        if (item != null) {
            item.setExpanded(false);
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                for (CollapsibleMenuItem child : item.getChildren()) {
                    closeMenuRecursive(child);
                }
            }
        }
    }

    public int getPositionInTree() {
        return positionInTree;
    }

    public void setPositionInTree(int positionInTree) {
        this.positionInTree = positionInTree;
    }

    /**
     * Returns this when there is no parent; otherwise climbs parent links to the topmost node,
     * which assumes the links contain no cycle.
     */
    public CollapsibleMenuItem getRootMenuItem() {
        CollapsibleMenuItem parent = this.parent;
        if (parent == null) return this;
        while (parent.getParent() != null) {
            parent = parent.getParent();
        }
        return parent;
    }

    /**
     * True if this node or any descendant has the same id as menuItem; null ids never match, and a
     * null menuItem only returns false after the full walk.
     */
    public boolean isContent(CollapsibleMenuItem menuItem) {
        // Subtracting the unboxed ids compares by value, avoiding reference comparison of the Long
        // objects.
        if (this.getId() != null && (menuItem != null && menuItem.getId() != null) && this.getId() - menuItem.getId() == 0) {
            return true;
        }

        if (this.getChildren() != null) {
            for (CollapsibleMenuItem child : this.getChildren()) {
                if (child.isContent(menuItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Equal orders give -1 and a missing order on either side gives 0, so sorting mixes of null
     * and non-null orders is not a consistent total order.
     */
    @Override
    public int compareTo(CollapsibleMenuItem another) {
        if (order != null && another.order != null) {
            return (order > another.order ? 1 : -1);
        }
        return 0;
    }

    /**
     * Depth-first search for the node whose id equals menuId, returning its live children list, or
     * null if no node matches.
     */
    public List<CollapsibleMenuItem> getChildMenus(long menuId) {
        List<CollapsibleMenuItem> subItems = new ArrayList<>();
        subItems.add(this);

        while (!subItems.isEmpty()) {
            CollapsibleMenuItem subItem = subItems.get(subItems.size() - 1);
            subItems.remove(subItems.size() - 1);

            // getId() is unboxed for the comparison, so a node with a null id throws
            // NullPointerException here.
            if (subItem.getId() == menuId) {
                return subItem.getChildren();
            }

            // Assumes every visited node has a non-null children list.
            subItems.addAll(subItem.getChildren());
        }
        return null;
    }
}
