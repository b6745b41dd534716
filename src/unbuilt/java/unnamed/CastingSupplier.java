/*
 * Each get reads the SerialExecutor2's current value and casts it to ShareService.
 */
package unnamed;

public final class CastingSupplier
   implements Provider4
{


   @Override
    public final Object get()
    {
       return (ShareService)source.value;
    }


   public final SerialExecutor2 source;

   public CastingSupplier(SerialExecutor2 serialexecutor2)
   {
      source = serialexecutor2;
   }
}
