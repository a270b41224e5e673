// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
// per app (no jar holds it); the DataBinderMapperImpl classes only pass it through. It has no
// binding adapters of its own.
package androidx.databinding;

public interface DataBindingComponent {
}
