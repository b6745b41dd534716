/*
 * Continuation that, when handed a value, stores it in pendingInput, sets the sign bit of flags
 * and calls owner.process with itself and null, returning that call's result. The file, stream and
 * handler fields are only declared here.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;

public final class FileWriteCall extends ContinuationImpl {
    public final ResultDispatcher owner;

    public FileWriteCall(ResultDispatcher ownerFlow, Continuation completion) {
        super(completion);
        this.owner = ownerFlow;
    }

    public Object pendingInput;
    public int flags;

    public File targetFile;
    public FileOutputStream fileOutputStream;
    public FileOutputStream tempOutputStream;

    public ResultDispatcher handler;

    @Override
    public final Object processInput(Object input) {
        this.pendingInput = input;

        this.flags |= Integer.MIN_VALUE;

        return owner.process(this, null);
    }
}
