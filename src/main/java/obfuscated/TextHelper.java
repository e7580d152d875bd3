/*
 * Wraps an appcompat AppCompatTextHelper created by reflection for one TextView.
 * loadFromAttributes and applyCompoundDrawablesTints are forwarded to it through a single private
 * call method. The constructor must succeed before either method is used. Every lookup or access
 * failure comes out as IllegalStateException, and exceptions thrown by the helper itself keep
 * their type where they are unchecked.
 */
package obfuscated;

import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands for appcompat's package-private AppCompatTextHelper as the AppToggleButton copy uses it:
 * the constructor, loadFromAttributes(AttributeSet, int) and applyCompoundDrawablesTints().
 * loadFromAttributes reads the whole text appearance and drives appcompat's auto-size helper, so
 * this class runs the library's own AppCompatTextHelper by reflection instead of copying it.
 */
public final class TextHelper {
    private final Object helper;

    public TextHelper(TextView view) {
        try {
            // The class and the constructor are resolved here, so a class that cannot be found
            // fails at construction rather than on the first call.
            Constructor<?> constructor =
                    Class.forName("androidx.appcompat.widget.AppCompatTextHelper")
                            .getDeclaredConstructor(TextView.class);
            // Needed because the constructor is not public; without it, newInstance throws
            // IllegalAccessException.
            constructor.setAccessible(true);
            helper = constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        call("loadFromAttributes", new Class<?>[] {AttributeSet.class, int.class},
                attrs, defStyleAttr);
    }

    public void applyCompoundDrawablesTints() {
        call("applyCompoundDrawablesTints", new Class<?>[0]);
    }

    private void call(String name, Class<?>[] parameterTypes, Object... args) {
        try {
            // getDeclaredMethod searches only the helper's runtime class, not its superclasses,
            // and the lookup is repeated on every call.
            Method method = helper.getClass().getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            // The int argument arrives in args boxed as an Integer, and invoke unboxes it to match
            // int.class.
            method.invoke(helper, args);
        } catch (InvocationTargetException e) {
            // What the helper itself throws reaches the caller unchanged.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // Checked exceptions from the helper are wrapped, since call declares none.
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
