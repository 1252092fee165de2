// Stand-in for AndroidX's androidx.lifecycle.ViewModel.
package androidx.lifecycle;

public abstract class C_2 {
}
