/*
 * Declares one method for anything that can hand out the AppInjector.
 */
package app.injection;

public interface ComponentSource {
    AppInjector getComponent();
}
