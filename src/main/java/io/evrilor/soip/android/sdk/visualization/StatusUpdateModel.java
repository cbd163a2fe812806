package io.evrilor.soip.android.sdk.visualization;

import lombok.Getter;
import lombok.Setter;

/**
 * An auto-updated card value: the status and its time (ms) as the update URL answers them (Gson),
 * and, per key, the view and title it is shown with and the callback that takes the new text.
 */
@Getter
@Setter
public class StatusUpdateModel {

    private String status;
    private long ts;
    private int viewId;
    private String title;
    private transient UpdateValueCallback updateValueCallback;

    public interface UpdateValueCallback {
        void valueUpdatedWith(String value);
    }
}
