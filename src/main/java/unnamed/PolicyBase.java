package unnamed;

public abstract class PolicyBase {
   // Instances are created only for their side effects when the class loads.
   static {
      new DefaultPolicy();
      new NormalPolicy();
      new StagedPolicy(PolicyStage.PREVIEW);
      new ProductionPolicy();
   }

   public PolicyBase() {
      PolicyCallback callback = new PolicyCallback(this, 27);
      new LazyValue(callback);
   }

   public abstract PolicyModel createPolicy();

   /**
    * Allows every request unless a subclass overrides this.
    */
   public boolean isAllowed(PolicyContext context, PolicyRequest request) {
      return true;
   }
}
