/*
 * Abstract accessor that writes an object or a value at a long offset and reads a list from an
 * offset; two shared static instances are created when the class loads.
 */
package unnamed;

import java.util.List;

public abstract class MemoryAccessor
{
	public static final HeapMemoryAccessor HEAP_ACCESSOR = new HeapMemoryAccessor();
	public static final ListMerger UNSAFE_ACCESSOR = new ListMerger();

	public abstract void putObject(long offset, Object object, Object value);

	public abstract void putValue(long offset, Object value);

	public abstract List getList(long offset, Object object);
}
