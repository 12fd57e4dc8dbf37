/*
 * Models a node in a category tree parsed from JSON by Gson, with its children nested under
 * "children" and localized text and icon held in a MetaData object. The whole subtree, including
 * the selection and expansion flags, can travel through a Parcel. Static and instance helpers walk
 * the tree with an explicit list used as a stack: one collects the ids of leaf nodes into a
 * comma-separated string, another clears selection and expansion on every descendant.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TermModel implements Parcelable {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("termLevel")
    private long termLevel;
    @Expose
    @SerializedName("termOrder")
    private long termOrder;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * Recursive structure; each child is itself a TermModel, so the parcel and the tree walks
     * below descend through this list.
     */
    @Expose
    @SerializedName("children")
    private List<TermModel> children;
    @Expose
    @SerializedName("metadata")
    private MetaData metadata;
    @Expose
    @SerializedName("taxonomyId")
    private long taxonomyId;
    @Expose
    @SerializedName("taxonomy")
    private String taxonomy;
    @Expose
    @SerializedName("parentId")
    private long parentId;

    private boolean isSelected;
    private boolean isExpanded;

    public TermModel() {
        isExpanded = false;
    }

    /**
     * Mirrors writeToParcel field by field. The early isExpanded = false is overwritten by the
     * last byte read, so after unparceling the flag reflects the sender's value.
     */
    protected TermModel(Parcel in) {
        isExpanded = false;
        id = in.readLong();
        name = in.readString();
        displayName = in.readString();
        termLevel = in.readLong();
        termOrder = in.readLong();
        createdDate = in.readString();
        modifiedDate = in.readString();
        // Uses this class's own CREATOR, so the children list and everything beneath it are
        // rebuilt recursively from the parcel.
        children = in.createTypedArrayList(CREATOR);
        metadata = in.readParcelable(MetaData.class.getClassLoader());
        taxonomyId = in.readLong();
        taxonomy = in.readString();
        parentId = in.readLong();
        isSelected = in.readByte() != 0;
        isExpanded = in.readByte() != 0;
    }

    public static final Creator<TermModel> CREATOR = new Creator<TermModel>() {
        @Override
        public TermModel createFromParcel(Parcel in) {
            return new TermModel(in);
        }

        @Override
        public TermModel[] newArray(int size) {
            return new TermModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeLong(termLevel);
        dest.writeLong(termOrder);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeTypedList(children);
        dest.writeParcelable(metadata, flags);
        dest.writeLong(taxonomyId);
        dest.writeString(taxonomy);
        dest.writeLong(parentId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isExpanded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the icon from metadata, or null when there is no metadata or it has no icon.
     */
    public AmazonImageModel getImage() {
        if (metadata != null
                && (metadata == null || metadata.getMetaIcon() != null)) {
            return metadata.getMetaIcon();
        }
        return null;
    }

    /**
     * Prefers the locale-specific name from MetaData. When there is no metadata, or it yields null
     * or "" (for example, the device language is not one MetaData knows), it falls back to the
     * plain displayName field.
     */
    public String getDisplayName() {
        String name = metadata == null ? null : metadata.getDisplayName();
        if (name == null || "".equals(name)) {
            name = displayName;
        }
        return name;
    }

    /**
     * Returns null for a null parent or a node named "all", which callers read as "no category
     * filter". Otherwise it walks the subtree depth-first and joins the ids of leaf nodes only.
     * Example: parent P with children A (leaf, id 2) and B (children C id 5, D id 6). P is popped
     * and A and B pushed; B is popped and C and D pushed; then D, C and A are popped as leaves,
     * giving "6,5,2". A parent with no children returns just its own id.
     */
    public static String getAllCategoryIds(TermModel parentCate) {
        // in case control get data all category
        if (parentCate == null || "all".equals(parentCate.getName())){
            return null;
        }

        List<Long> listCateLeaf = new ArrayList<>();
        String allCateIds = "";
        List<TermModel> stack = new ArrayList<>();
        stack.add(parentCate);
        while (!stack.isEmpty()) {

            // Taking the last element makes the list behave as a LIFO stack, which is why the last
            // child added is visited first.
            TermModel cate = stack.get(stack.size() - 1);
            stack.remove(stack.size() - 1);

            // A node counts as a leaf when its children list is null or empty; inner nodes
            // contribute their children, not their own id.
            if (cate.getChildren() == null
                    || cate.getChildren().size() == 0) {
                listCateLeaf.add(cate.getId());
            } else {
                stack.addAll(cate.getChildren());
            }

        }

        if (listCateLeaf.isEmpty()) {
            return allCateIds;
        }

        // Puts a comma only between ids, never before the first one.
        for (long id : listCateLeaf) {
            if ("".equals(allCateIds)) {
                allCateIds = allCateIds + id;
            } else {
                allCateIds = allCateIds + "," + id;
            }
        }
        return allCateIds;
    }

    /**
     * Iterative depth-first walk that resets both isSelected and isExpanded on this node and on
     * every node below it, however deep.
     */
    public void unSelectedAllSubCategories() {
        List<TermModel> stack = new ArrayList<>();
        stack.add(this);
        while (!stack.isEmpty()) {
            TermModel cate = stack.get(stack.size() - 1);
            stack.remove(stack.size() - 1);
            cate.isSelected = false;
            cate.isExpanded = false;

            if (cate.getChildren() != null
                    && cate.getChildren().size() > 0) {
                stack.addAll(cate.getChildren());
            }
        }
    }


    /**
     * Unlike unSelectedAllSubCategories, this touches only direct children and leaves deeper
     * levels and selection unchanged. It iterates getChildren() without a null check, so it needs
     * a non-null children list.
     */
    public void collapseAllSubCategories() {
        for (TermModel cate : this.getChildren()) {
            cate.setExpanded(false);
        }
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getTermLevel() {
        return termLevel;
    }

    public void setTermLevel(long termLevel) {
        this.termLevel = termLevel;
    }

    public long getTermOrder() {
        return termOrder;
    }

    public void setTermOrder(long termOrder) {
        this.termOrder = termOrder;
    }

    public long getTaxonomyId() {
        return taxonomyId;
    }

    public void setTaxonomyId(long taxonomyId) {
        this.taxonomyId = taxonomyId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getTaxonomy() {
        return taxonomy;
    }

    public void setTaxonomy(String taxonomy) {
        this.taxonomy = taxonomy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<TermModel> getChildren() {
        return children;
    }

    public void setChildren(List<TermModel> children) {
        this.children = children;
    }

    public MetaData getMetadata() {
        return metadata;
    }

    public void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
