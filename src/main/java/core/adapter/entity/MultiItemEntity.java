package core.adapter.entity;

/**
 * An item of a BaseMultiItemQuickAdapter list: its type picks the row layout.
 */
public interface MultiItemEntity {

    int getItemType();
}
