/*
 * Abstract base for the binding of the included theme image layout; it holds the theme name that
 * subclasses receive through setThemeName.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThemeImageBinding extends ViewDataBinding {

    public ThemeImageBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public String themeName;

    public abstract void setThemeName(String ThemeName);
}
