package app.routing;

/**
 * A route of a module, as ModuleDescriptor lists them.
 */
public interface ModuleRoute {
}
