/*
 * Keeps a set of observers and calls each one when the object has been marked changed and
 * notifyObservers runs. Registration, flag changes and the snapshot taken for notification share
 * one lock, while the callbacks themselves run outside it.
 */
package ru.ralvitor.rtcore.reader.state;

import java.util.Vector;

public class Observable {
    private boolean changed = false;
    private Vector<Observer> obs;

    public Observable() {
        this.obs = new Vector<>();
    }

    public synchronized void addObserver(Observer o) {
        // Null observers are rejected and duplicates are ignored, so each observer is called at
        // most once per notification.
        if(o == null) {
            throw new NullPointerException();
        } else {
            if(!this.obs.contains(o)) {
                this.obs.addElement(o);
            }

        }
    }

    public synchronized void clearChanged() {
        this.changed = false;
    }

    public synchronized int countObservers() {
        return this.obs.size();
    }

    public synchronized void deleteObserver(Observer o) {
        this.obs.removeElement(o);
    }

    public synchronized void deleteObservers() {
        this.obs.removeAllElements();
    }

    public synchronized boolean hasChanged() {
        return this.changed;
    }

    public void notifyObservers(Object arg) {
        Object[] arrLocal;

        synchronized(this) {
            if(!this.hasChanged()) {
                return;
            }

            // The snapshot and the flag reset happen under the lock, and the callbacks then run
            // unlocked, so an observer may add or remove observers during update; such changes
            // take effect from the next notification.
            arrLocal = this.obs.toArray();
            this.clearChanged();
        }

        // Walks from the newest registration to the oldest.
        for(int i = arrLocal.length - 1; i >= 0; --i) {
            ((Observer)arrLocal[i]).update(this, arg);
        }

    }

    public synchronized void setChanged() {
        this.changed = true;
    }

    public void notifyObservers() {
        this.notifyObservers((Object)null);
    }
}
