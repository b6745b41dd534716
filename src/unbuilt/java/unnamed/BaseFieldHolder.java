/*
 * Abstract FieldHolder base that always passes null to its parent constructor.
 */
package unnamed;

public abstract class BaseFieldHolder extends AbstractFieldHolder
        implements FieldHolder{

   public final static int DEFAULT_ID = 0;

   protected BaseFieldHolder(){
      super(null);
   }
}
