package io.sentry.transport;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import constructors.InstanceFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import reflection.ReflectionHelper;

/**
 * Kind 8 allocates value (a Class) without a constructor, kind 9 calls value (a no-arg
 * Constructor); any other kind is a font callback that sets fonts on value (a TextView).
 */
public final class p implements InstanceFactory {
    public final int kind;
    public final Object value;

    public p(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object construct() {
        try {
            if (kind == 8) {
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field field = unsafeClass.getDeclaredField("theUnsafe");
                field.setAccessible(true);
                return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), value);
            }
            return ((Constructor<?>) value).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create an instance of "
                    + (kind == 8 ? value : ReflectionHelper.describe((Constructor<?>) value)), e);
        }
    }

    public void onTypefaceRetrieved(Typeface typeface) {
        ((TextView) value).setTypeface(typeface);
    }

    // The view keeps its current font.
    public void onTypefaceRequestFailed(int reason) {
        Log.w("FontCallback", "Font request failed: " + reason);
    }
}
