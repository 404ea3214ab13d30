package core.registry;

/**
 * A registry of measurement listeners; RegistryImpl keeps the shared one.
 */
public interface Registry {
}
