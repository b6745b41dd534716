/*
 * Holds one shared module array containing a ClassModule for this class.
 */
package unnamed;

public final class ModuleRegistry {
    public static final RegisteredModule[] modules = new RegisteredModule[]{new ClassModule(ModuleRegistry.class)};
}
