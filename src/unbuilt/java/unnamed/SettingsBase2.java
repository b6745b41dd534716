package unnamed;

/**
 * Abstract subclass of SettingsBase that adds no members of its own.
 */
public abstract class SettingsBase2 extends SettingsBase {}
