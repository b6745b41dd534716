/*
 * Fluent builder contract: each setter, clear and merge method returns a MessageBuilder so calls
 * can be chained. build yields a Callback3, and two boolean queries report the builder's state.
 */
package unnamed;

public interface MessageBuilder {
    MessageBuilder clearField();

    MessageBuilder clear();

    MessageBuilder mergeFrom(SerialExecutor2 mergeFrom);

    Callback3 build();

    MessageBuilder setCause(Throwable setCause);

    MessageBuilder setName(String setName);

    MessageBuilder setMessage(String setMessage);

    MessageBuilder setTag(String setTag);

    MessageBuilder setOptions(AdResponseInfoParcelable setOptions);

    MessageBuilder setSize(int setSize);

    MessageBuilder setEnabled(boolean setEnabled);

    boolean hasUnknownFields();

    boolean isInitialized();
}
