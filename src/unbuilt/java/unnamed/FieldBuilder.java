/*
 * Suspend step that stores a value sent to it, marks a flag bit and reports itself to its parent.
 */
package unnamed;

public final class FieldBuilder extends SuspendStep {

	  public final FieldBuilderParent parent;
	  public Object value;
	  public Object other;
	  public int bitField0;
	  public Object extra;
	  
	    public FieldBuilder(FieldBuilderParent parent, StepCallback completion) {
	      super(completion);
	      this.parent = parent;
	    }
	    
	     @Override
	    public final Object setField(final Object send) {
	      this.extra = send;
	      // Sets only the top bit and keeps the others: 0x5 becomes 0x80000005.
	      this.bitField0 |= 0x80_00_00_00;
	      return parent.onChanged(this);
	    }

}
