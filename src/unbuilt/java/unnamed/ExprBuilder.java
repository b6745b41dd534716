package unnamed;

/**
 * Each with method returns a builder so calls can chain. build returns an untyped Object.
 */
public interface ExprBuilder {
  
  ExprBuilder withHeader(ConfigHolder6 header);
  
  ExprBuilder withBody(ExprBody body);
  
  Object build();
}
