// Stands in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
// per app; this app has no instance binding adapters, so the interface has no members.
package androidx.databinding;

/** Holder of instance binding adapters; passed through to the bindings. */
public interface DataBindingComponent {
}
