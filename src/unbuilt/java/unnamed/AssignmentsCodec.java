/*
 * Encodes an assignments holder by writing its assignments list as one named field through the
 * output ValueWriter. The single shared INSTANCE keeps no state.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class AssignmentsCodec implements Encoder {
    public static final AssignmentsCodec INSTANCE = new AssignmentsCodec();

    public static final FieldDescriptor ASSIGNMENTS = FieldDescriptor.of("assignments");

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object output) throws IOException {
        AssignmentsHolder holder = (AssignmentsHolder) obj;
        ValueWriter valueWriter = (ValueWriter) output;
        // The holder is cast again to AssignmentsSource to reach the list, so any other object
        // type fails here with ClassCastException.
        List list = ((AssignmentsSource) holder).assignments;
        valueWriter.writeObject(ASSIGNMENTS, list);
    }
}
