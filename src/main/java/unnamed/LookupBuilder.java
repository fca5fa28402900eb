package unnamed;

public interface LookupBuilder {
   /**
    * Each call creates a fresh builder for the key and builds it immediately.
    */
   default LookupResult get(String key) {
      return this.newBuilder(key).build();
   }

   LookupResultBuilder newBuilder(String key);
}
