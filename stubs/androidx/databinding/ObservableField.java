// Stands in for androidx.databinding.ObservableField of the data-binding runtime
// (androidx.databinding:databinding-runtime, which no registry here serves).
package androidx.databinding;

/** An observable value: set() notifies the registered callbacks (property id 0) when it changes. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
