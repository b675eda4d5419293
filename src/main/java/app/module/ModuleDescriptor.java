/*
 * Describes a module by its routes, target class and parent descriptor.
 */
package app.module;

import app.routing.ModuleRoute;

public interface ModuleDescriptor {

    ModuleRoute[] getRoutes();

    Class<?> getTargetClass();

    ModuleDescriptor getParent();
}
