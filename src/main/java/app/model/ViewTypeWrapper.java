/*
 * Wraps a ViewType so that two wrappers compare equal exactly when they hold the same ViewType
 * reference.
 */
package app.model;

import java.util.Objects;

import io.evrilor.smsapp.ui.base.view.ViewType;

public class ViewTypeWrapper {
    private ViewType viewType;

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        } else {
            if (this.getClass() != obj.getClass()) {
                return false;
            } else {
                final ViewTypeWrapper other = (ViewTypeWrapper) obj;
                // Compares with ==, so two wrappers whose viewType is null are equal.
                return other.viewType == this.viewType;
            }
        }

    }

    public ViewType getViewType() {
        return viewType;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null, matching equals.
        return Objects.hashCode(viewType);
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }
}
