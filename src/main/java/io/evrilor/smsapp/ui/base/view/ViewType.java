package io.evrilor.smsapp.ui.base.view;

/**
 * Row kinds of the list adapters. The RecyclerView view-type int is the constant's ordinal, so
 * valueOf(int) turns it back into the constant.
 */
public enum ViewType {
    ITEM,
    FOOTER;

    public static ViewType valueOf(int viewType) {
        return values()[viewType];
    }
}
