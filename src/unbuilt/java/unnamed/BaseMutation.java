/*
 * Abstract base that implements WriteAheadDatabase and adds no members of its own.
 */
package unnamed;

public abstract class BaseMutation implements WriteAheadDatabase {}
