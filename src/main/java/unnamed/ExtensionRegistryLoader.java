package unnamed;

/**
 * Looked up by name, so there is no compile-time dependency on that class.
 */
public abstract class ExtensionRegistryLoader {
	// Null when the class is not on the classpath.
	public static final Class<?> EXTENSION_REGISTRY_CLASS;

	static {
		Class<?> result = null;
		try {
			result = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
		} catch (ClassNotFoundException e) {
		}
		EXTENSION_REGISTRY_CLASS = result;
	}

}
