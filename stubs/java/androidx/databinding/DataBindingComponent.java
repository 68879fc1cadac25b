/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler writes
 * for an app. The project's bindings call every binding adapter statically, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
