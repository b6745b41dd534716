package unnamed;

public final class DefaultStyle extends BaseStyle {
}
