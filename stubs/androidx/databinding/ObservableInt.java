// Stands in for androidx.databinding.ObservableInt of the data-binding runtime
// (androidx.databinding:databinding-runtime, which no registry here serves).
package androidx.databinding;

/** An observable int: set() notifies the registered callbacks (property id 0) when it changes. */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
