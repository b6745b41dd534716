/*
 * Abstract continuation base that stores a fixed arity and returns it through count(). Its string
 * form depends on whether a completion handle is set. Without one, it renders the first generic
 * interface of the runtime class with any Kotlin function-type package prefix stripped. With one,
 * it falls back to the superclass string.
 */
package unnamed;

public abstract class PrioritizedLambda extends ContinuationBase implements CountSource
{
    public final int count;

    public PrioritizedLambda(int arity, ContinuationHandle completion)
    {
        super(completion);
        this.count = arity;
    }

    @Override
    public final int count()
    {
        return this.count;
    }

    @Override
    public final String toString()
    {
        String rendered;
        if(completion == null)
        {
            StaticInitGuard.instance.getClass();
            // Only interfaces declared directly on the runtime class are returned, and element 0
            // is read, so a subclass must implement at least one interface itself.
            String descriptor = super.getClass().getGenericInterfaces()[0].toString();
            if(descriptor.startsWith("kotlin.jvm.functions."))
            {
                // Removes the 21-character prefix, so "kotlin.jvm.functions.Function1<A, B>"
                // becomes "Function1<A, B>".
                descriptor = descriptor.substring(21);
            }
            ArgChecks.checkNotNull(descriptor, "renderLambdaToString(this)");
            rendered = descriptor;
        }
        else
        {
            rendered = super.toString();
        }
        return rendered;
    }
}
