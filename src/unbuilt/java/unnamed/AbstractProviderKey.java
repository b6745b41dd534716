/*
 * Abstract key that carries a value, its class, a name, a description and a resolvable flag, and
 * leaves resolve() to subclasses. createBinding turns the stored class into a type source and uses
 * the flag to choose the resolvable or the plain kind.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractProviderKey implements KCallable, Serializable {
	public final Object value;

	@SuppressWarnings("rawtypes")
	public final Class type;

	public final String name;

	public final String description;

	public final boolean isResolvable;

	/**
	 * Transient, so it is left out when the key is serialized.
	 */
	public transient KCallable delegate;

	public AbstractProviderKey(Object value, Class type, String name, String description, boolean isResolvable) {
		this.value = value;
		this.type = type;
		this.name = name;
		this.description = description;
		this.isResolvable = isResolvable;
	}

	public abstract KCallable resolve();

	public final TypeSource createBinding() {
		// Returns null when there is no type; every other call builds a new source object.
		if (this.type == null) {
			return null;
		} else if (isResolvable) {
			ResolvableTypeSource resolvableBinding = new ResolvableTypeSource(this.type);
			return resolvableBinding;
		} else {
			ClassTypeSource classTypeSource = new ClassTypeSource(this.type);
			return classTypeSource;
		}
	}
}
