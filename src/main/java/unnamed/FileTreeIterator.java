/*
 * Lazily yields elements in one of two modes that share computeNext: mode 0 passes through the
 * wrapped iterator's elements and skips any already seen, and mode 1 walks a file tree by keeping
 * a stack of per-directory walkers. Each step either stores the found value in nextValue and sets
 * state 1, or sets state 2 when nothing is left.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;

public final class FileTreeIterator extends AbstractIterator
{
	public final Object source;
	public final Object pending;
	public final int mode;

    public void computeNext()
    {
    	switch(this.mode)
    	{
    	case 0:
    	{
			Iterator it = (Iterator) this.pending;
            while (it.hasNext()) {
                Object next2 = it.next();
                // HashSet.add returns false for a duplicate, so only first occurrences are
                // emitted, and the set grows with every distinct element.
                if (((HashSet) this.source).add(next2)) {
                	super.nextValue = next2;
                	super.state = 1;
                	return;
                }
            }
			super.state = 2;
			return;
    	}
    	default:
    	{
			File nextFile;
			ArrayDeque arrayDeque = (ArrayDeque) this.pending;
			while (true) {
			    FileHolder file = (FileHolder) arrayDeque.peek();
			    if (file == null) {
			        nextFile = null;
			        break;
			    }
			    nextFile = file.getFile();
			    if (nextFile == null) {
			        arrayDeque.pop();
			        continue;
			    }
			    // The search ends with this file when the walker reports its own directory, when
			    // the file is not a directory, or when the stack is full; any other directory gets
			    // its own walker pushed, so the walk descends into it.
			    if (nextFile.equals(file.file) || !nextFile.isDirectory() || arrayDeque.size() >= Integer.MAX_VALUE) {
			        break;
			    }
			    arrayDeque.push(newWalker(nextFile));
			}
			if (nextFile != null) {
			    super.nextValue = nextFile;
			    super.state = 1;
			} else {
			    super.state = 2;
			}
			return;
    	}
    	}
    }

	public FileWalker newWalker(File file)
	{
		switch ((WalkDirection) ((Sequences) this.source).direction) {
		case TOP_DOWN:
			return new TopDownWalker(file);
		case BOTTOM_UP:
			return new BottomUpWalker(file);
		default:
			Failures.INSTANCE.noWhenBranchMatched();
			return null;
		}
	}

	public FileTreeIterator(Sequences file)
	{
		super();
		this.mode = 1;
		this.source = file;
		this.pending = new ArrayDeque();

        File start = (File) file.start;
        // A start that is neither a directory nor a file, such as a missing path, leaves the
        // iterator finished at once.
        if (start.isDirectory()) {
            ((ArrayDeque) this.pending).push(newWalker(start));
        } else if (start.isFile()) {
            ((ArrayDeque) this.pending).push(new SingleFileWalker(start));
        } else {
            super.state = 2;
        }
	}
	
	public FileTreeIterator(Iterator start, Counter counter) 
	{
		super();
		this.mode = 0;
		if(start == null) throw new NullPointerException("start");
		this.pending = start;
		this.source = new HashSet();
	}
}
