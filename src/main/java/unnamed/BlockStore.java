/*
 * Block-addressed storage over a BlockCache, where block n occupies size bytes at offset (n + 1) *
 * size, plus pages of int entries. getEntry and setEntry reach entries through the pages list.
 * allocateBlock grows that list by scanning for a free slot or appending a page, and it records
 * the page either in the header entries or in chained freePages. addEntry streams a source into
 * blocks and registers a named ConfigBlock in the lazily built BlockContext. getBlock creates a
 * missing block by writing a zero-filled buffer and reading it again.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class BlockStore extends AbstractBlockStore implements Closeable {

  public static final AppLogger LOG = AppLoggers.forClass(BlockStore.class);

  public BlockOptions options = DefaultOptions.DEFAULT;
  public FileHeader header;
  public BlockAllocator allocator;
  public CacheSupport cacheSupport;
  public final ArrayList<PageEntry> freePages;
  public final ArrayList<PageEntry> pages;
  public BlockContext context;
  public BlockCache blockCache;

  public BlockStore(boolean useCache) {
    this.header = new FileHeader();
    this.allocator = new BlockAllocator(this.header);
    this.cacheSupport = new CacheSupport(this, this.allocator.getBlocks(), new ArrayList<>(), this.header);
    this.freePages = new ArrayList<>();
    this.pages = new ArrayList<>();
    this.context = null;
    // The cache buffer starts at three blocks' worth of bytes. Without useCache, blockCache stays
    // null.
    if (useCache) {
      long capacity = Math.multiplyExact(options.size, 3L);
      byte[] buffer = StreamUtils.newBuffer(100000, capacity);
      this.blockCache = new BlockCache(buffer, buffer.length);
    }
  }

  @Override
  public int getEntry(int i) {
    // Each entry is a 4-byte int. A 512-byte page therefore holds 128 entries, and i = 300 falls
    // on page 2, slot 44.
    int entriesPerPage = header.layout.size / 4;
    int pageIndex = i / entriesPerPage;
    int slot = i % entriesPerPage;
    return pages.get(pageIndex).valueAt(slot);
  }

  @Override
  public ByteBuffer getBlock(int n) {
    ByteBuffer buffer;
    try {
      buffer = this.readBlock(n);
    } catch (IndexOutOfBoundsException ex) {
      int size = options.size;
      buffer = ByteBuffer.allocate(size);
      blockCache.write((n + 1L) * size, buffer);
      return readBlock(n);
    }
    return buffer;
  }

  @Override
  public void flush() {
  }

  @Override
  public void setEntry(int i, int i1) {
    int entriesPerPage = header.layout.size / 4;
    int pageIndex = i / entriesPerPage;
    int slot = i % entriesPerPage;
    pages.get(pageIndex).setValue(slot, i1);
  }

  /**
   * The new entry is returned on its own. The block written at (index + 1) * size comes from a
   * local buffer that is not attached to the entry.
   */
  public PageEntry allocatePage(int index, boolean sequential) {
    PageEntry entry = PageEntry.create(options, !sequential);
    ByteBuffer buffer = ByteBuffer.allocate(options.size);
    // The offset is computed in long and checked with multiplyExact. Index 0 with size 512 writes
    // at offset 512, and an overflow throws ArithmeticException.
    long pos = Math.multiplyExact(index + 1L, (long) options.size);
    blockCache.write(pos, buffer);
    return entry;
  }

  @Override
  public void close() {
    // The cache is detached by clearing its source and setting its position to -1, which is the
    // position later cursors from newCursor receive.
    BlockCache cache = blockCache;
    cache.source = null;
    cache.position = -1L;
  }

  public void addEntry(SourceStream source, String name) throws IOException {
    BlockContext context = this.getContext();
    BlockStore store = context.store;
    BufferedStreamIterable blocks;
    BufferedInputStream in = new BufferedInputStream(source, 4097);
    // The mark lets the peek read up to 4096 bytes, and reset then rewinds to the first byte so
    // the copy sees the whole stream.
    in.mark(4096);
    int readLimit;
    // Sources shorter than 4096 bytes go to the store's CacheSupport in 64-byte units. Longer
    // sources go to the store itself in block-size units.
    if (StreamUtils.peek(in, 4096L) < 4096L) {
      CacheSupport cacheSupport = store.cacheSupport;
      blocks = new BufferedStreamIterable(cacheSupport);
      cacheSupport.getClass();
      readLimit = 64;
    } else {
      blocks = new BufferedStreamIterable(store);
      readLimit = store.options.size;
    }
    in.reset();
    if (blocks.currentChunk == null) {
      blocks.currentChunk = new ChunkOutputStream(blocks);
    }

    ChunkOutputStream chunk = blocks.currentChunk;
    long size;
    try {
      size = StreamUtils.copy(in, chunk);
      // With 100 bytes copied and a 64-byte unit, remainder is 36, so 28 padding bytes fill the
      // last unit. A length that is an exact multiple of the unit gets no padding.
      int remainder = (int) (size % readLimit);
      if (remainder != 0 && remainder != readLimit) {
        // pad the last block with 0xFF bytes
        byte[] padding = StreamUtils.newBuffer(100000, readLimit - remainder);
        Arrays.fill(padding, (byte) -1);
        chunk.write(padding);
      }
    } catch (Throwable cause) {
      try {
        throw cause;
      } finally {
        if (chunk != null) {
          try {
            chunk.close();
          } catch (Throwable cause2) {
            cause.addSuppressed(cause2);
          }
        }

      }
    }

    if (chunk != null) {
      chunk.close();
    }
    // The recorded size is the unpadded byte count. Above Integer.MAX_VALUE, toIntExact throws
    // ArithmeticException.
    int totalLength = Math.toIntExact(size);
    ConfigBlock block = new ConfigBlockImpl();
    block.setName(name);
    block.setSize(totalLength);
    // Each slot's value and the matching byte in data are set together, here flag 1 and kind 2, so
    // both stay in step.
    ByteSlot flagSlot = block.flagSlot;
    flagSlot.value = 1;
    int flagOffset = flagSlot.offset;
    byte[] data = block.data;
    data[flagOffset] = 1;
    ByteSlot kindSlot = block.kindSlot;
    kindSlot.value = 2;
    data[kindSlot.offset] = 2;
    int offset = blocks.writtenLength;
    IntSlot startSlot = block.startSlot;
    startSlot.value = offset;
    ByteUtils.putInt(startSlot.offset, offset, data);
    // The block is registered in the registry, in the allocator's configs, in the context's entry
    // list and in both name lookups. The second lookup is keyed by the name upper-cased with
    // Locale.ROOT, so it does not vary with the default locale.
    ConfigEntry entry = new ConfigEntry(block, context);
    ((ConfigRegistry) context.registry).register(block);
    store.allocator.configs.add(block);
    context.entries.add(entry);
    context.byName.put(block.name, entry);
    context.byUpperName.put(block.name.toUpperCase(Locale.ROOT), entry);
  }

  public BlockContext getContext() {
    // The context is built on first use and reused afterwards.
    if (this.context == null) {
      this.context = new BlockContext(this.allocator.getBlocks(), this, null);
    }
    return this.context;
  }

  @Override
  public ByteBuffer readBlock(int n) {
    try {
      int size = options.size;
      // Block 0 starts at offset size, for example 512 for 512-byte blocks. Using n + 1L keeps the
      // product in long.
      long pos = (n + 1L) * size;
      try {
        return blockCache.view(size, pos);
      } catch (IndexOutOfBoundsException ex) {
        IndexOutOfBoundsException exception = new IndexOutOfBoundsException(
                SharedHelpers.format(n, "Block ", " not found"));
        exception.initCause(ex);
        throw exception;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public int getBlockSize() {
    return options.size;
  }

  @Override
  public AnnotationMap newCursor() {
    return new AnnotationMap(this, blockCache.position);
  }

  @Override
  public int allocateBlock() {
    FileHeader header = this.header;
    int entriesPerPage = options.size / 4;
    int blockCount = 0;

    // In each page whose full flag is set, the first slot holding -1 yields its number counted
    // across pages. blockCount grows by one page of entries for each page visited.
    for (PageEntry pg : pages) {
      if (pg.full) {
        for (int i = 0; i < entriesPerPage; ++i) {
          if (pg.valueAt(i) == -1) {
            return blockCount + i;
          }
        }
      }

      blockCount += entriesPerPage;
    }

    // When no such slot is found, a new page is placed at block index blockCount and its slot 0
    // gets -3.
    PageEntry page = this.allocatePage(blockCount, true);
    page.setValue(0, -3);
    this.pages.add(page);
    int maxAllocationTableSize = 109;
    int currentSize = header.count;
    PageEntry pgEntry;
    // If the header already counts 109 or more pages, the page number goes into freePages instead
    // of the header entries.
    if (currentSize >= maxAllocationTableSize) {
      Iterator<PageEntry> it = this.freePages.iterator();
      do {
        if (!it.hasNext()) {
          pgEntry = null;
          break;
        }

        pgEntry = it.next();
      } while (!pgEntry.full);

      // When no freePages page has full set, another page is allocated at blockCount + 1 and its
      // slot 0 records the new page. It is linked from header.firstFree if it is the first such
      // page, or otherwise from the last slot of the previous freePages page.
      if (pgEntry == null) {
        int nextBlock = blockCount + 1;
        pgEntry = this.allocatePage(nextBlock, false);
        pgEntry.setValue(0, blockCount);
        page.setValue(1, -4);
        if (this.freePages.isEmpty()) {
          header.firstFree = nextBlock;
        } else {
          PageEntry lastMetadata = (PageEntry) SharedHelpers.elementFromEnd(1, this.freePages);
          lastMetadata.setValue(this.options.size / 4 - 1, nextBlock);
        }

        this.freePages.add(pgEntry);
        header.freeCount = this.freePages.size();
        blockCount = nextBlock;
      } else {
        // The last slot is skipped because it is where a following freePages page gets linked.
        for (int i = 0; i < this.options.size / 4 - 1; ++i) {
          if (pgEntry.valueAt(i) == -1) {
            pgEntry.setValue(i, blockCount);
            break;
          }
        }
      }
    } else {
      // Below 109, the header's entries are copied into an array one slot longer with the new
      // page's number appended. For example, count 2 gives entries of length 3 ending in
      // blockCount.
      int[] n22 = new int[currentSize + 1];
      int[] entries = header.getEntries();
      System.arraycopy(entries, 0, n22, 0, currentSize);
      n22[currentSize] = blockCount;
      header.setEntries(n22);
    }

    // Worked case: 512-byte pages, two pages with no -1 slot, and a count below 109. blockCount is
    // 256, the new page sits at 256, the header gains 256, and the method returns 257.
    header.count = this.pages.size();
    return blockCount + 1;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
