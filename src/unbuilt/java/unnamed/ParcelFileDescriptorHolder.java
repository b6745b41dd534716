/*
 * Carries an optional ParcelFileDescriptor plus pending, cancelled and finished flags and a
 * length, and writes them to a Parcel as numbered fields 2 through 6. The descriptor is the only
 * mutable field. takeInputStream hands it out once as an auto-closing stream and clears it, so
 * later calls get null and hasDescriptor turns false. Reads of the descriptor lock on this object,
 * so they see the cleared value.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class ParcelFileDescriptorHolder extends ParcelableBase
{

    public ParcelFileDescriptorHolder()
    {
        // The default holds no descriptor, all three flags false and a length of 0.
        this(((ParcelFileDescriptor) (null)), false, false, 0L, false);
    }

    public ParcelFileDescriptorHolder(ParcelFileDescriptor parcelfiledescriptor, boolean flag, boolean flag1, long l, 
            boolean flag2)
    {
        descriptor = parcelfiledescriptor;
        pending = flag;
        cancelled = flag1;
        length = l;
        finished = flag2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // The returned value must reach finishHeader after every field has been written.
        int parcelFormatter = ParcelWriter.beginHeader(parcel, 20293);
        ParcelFileDescriptor parcelFileDescriptor = null;
        synchronized (this)
        {
            parcelFileDescriptor = this.descriptor;
        }
        ParcelWriter.writeParcelable(parcel, 2, parcelFileDescriptor, i);
        i = isPending() ? 1 : 0;
        // Each primitive field is preceded by a header giving its number and byte size: 4 for each
        // boolean written as an int, 8 for the long.
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(i);
        i = isCancelled() ? 1 : 0;
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(i);
        long l = getLength();
        ParcelWriter.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(l);
        i = isFinished() ? 1 : 0;
        ParcelWriter.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(i);
        ParcelWriter.finishHeader(parcel, parcelFormatter);
    }

    // Accessor methods
    public final synchronized ParcelFileDescriptor.AutoCloseInputStream takeInputStream()
    {
        // Returns null when no descriptor is held, or when it was already taken.
        if (descriptor == null)
            return null;
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInput =
            new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
        // Cleared so the descriptor is handed out only once, and the returned stream alone closes
        // it.
        descriptor = null;
        return autoCloseInput;
    }

    public final boolean hasDescriptor()
    {
        ParcelFileDescriptor current;
        synchronized (this)
        {
            current = this.descriptor;
        }
        return current != null;
    }

    public final synchronized long getLength()
    {
        return length;
    }

    public final synchronized boolean isPending()
    {
        return pending;
    }

    public final synchronized boolean isCancelled()
    {
        return cancelled;
    }

    public final synchronized boolean isFinished()
    {
        return finished;
    }

    // Instance fields
    public ParcelFileDescriptor descriptor;
    public final boolean pending;
    public final boolean cancelled;
    public final long length;
    public final boolean finished;
    public static final Parcelable.Creator<ParcelFileDescriptorHolder> CREATOR = new CreatorFactory2(18);

}
