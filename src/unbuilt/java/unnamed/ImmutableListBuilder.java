/*
 * Growable list builder starting at capacity 4; build sets forceCopy and wraps the current size
 * and contents as AssetIds.
 */
package unnamed;

public final class ImmutableListBuilder extends ListBuilder
{

	// unnamed.ImmutableListBuilder

	public ImmutableListBuilder(){
		super(4);
	}



	// unnamed.ListBuilder

	@Override
	public final ListBuilder add(Object element){
		this.addElement(element);
		return this;
	}

	public final AssetIds build(){
		this.forceCopy=true;
		return ConstantsHelper.wrapArray(this.size, this.contents);
	}

}
