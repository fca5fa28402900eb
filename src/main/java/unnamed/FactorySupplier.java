/*
 * Supplier whose id, fixed at construction, selects what get returns: mostly a new processor
 * object or buffer on each call, and for a few ids a boxed constant or null. Ids without a case,
 * including negatives, produce a FallbackProcessor.
 */
package unnamed;

import java.util.function.Supplier;
import java.util.regex.Pattern;

import org.apache.xmlbeans.impl.store.CharUtil;

public final class FactorySupplier implements Supplier {
   public final int factoryId;

   public FactorySupplier(int factoryId) {
      this.factoryId = factoryId;
   }

   /**
    * Selects id 2, so get returns the boxed integer 0; the token does not affect the result.
    */
   public FactorySupplier(LiteralToken token) {
      this(2);
   }

   @Override
   public final Object get() {
      switch (this.factoryId) {
      case 0: {
         int size = PooledEntries.SIZE;
         return new PooledEntries.Slot(0);
      }
      case 1:
         return new NullablePair(null, null);
      case 2:
         // Ids 2 and 6 return the boxed integers 0 and -1, and id 7 returns null.
         return 0;
      case 3:
         return CharUtil.a();
      case 4:
         // Ids 4, 5 and 16 return new fixed-size arrays: 512 strings, 2048 chars and 2 chars.
         return new String[512];
      case 5:
         return new char[2048];
      case 6: {
         Pattern pattern = PatternConstants.PATTERN;
         return -1;
      }
      case 7:
         return null;
      case 8:
         return new BlockProcessor();
      case 9:
         return new StreamProcessor();
      case 10:
         return new ValueCollector();
      case 11:
         // Ids 11 to 15 share one class and differ only in the mode passed, with id 14 getting
         // mode 0.
         return new ModalProcessor(1);
      case 12:
         return new ModalProcessor(2);
      case 13:
         return new ModalProcessor(3);
      case 14:
         return new ModalProcessor(0);
      case 15:
         return new ModalProcessor(4);
      case 16:
         return new char[2];
      case 17:
         return new ChunkProcessor();
      case 18:
         return new SegmentProcessor();
      case 19:
         return new FrameProcessor();
      case 20:
         return new PacketProcessor();
      case 21:
         return new RecordProcessor();
      case 22:
         return new TokenProcessor();
      case 23: {
         ConfiguredProcessor processor = new ConfiguredProcessor();
         // Ids 23 and 25 set a field before returning: default settings here, an empty byte buffer
         // below.
         processor.settings = ConfiguredProcessor.DEFAULT_SETTINGS;
         return processor;
      }
      case 24:
         return new UnitProcessor();
      case 25: {
         BufferedProcessor processor = new BufferedProcessor();
         processor.buffer = new byte[0];
         return processor;
      }
      case 26:
         return new CycleProcessor();
      case 27:
         return new StepProcessor();
      case 28:
         return new PhaseProcessor();
      default:
         return new FallbackProcessor();
      }
   }
}
