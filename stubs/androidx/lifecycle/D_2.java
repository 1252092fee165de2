// Stand-in for AndroidX's androidx.lifecycle.ViewModelProvider.Factory.
package androidx.lifecycle;

import viewmodel.Extras;

public interface D_2 {
    C_2 create(Class<?> modelClass, Extras extras);
}
