/*
 * Subscribes to observables one at a time and drops them all at once.
 */
package ru.ralvitor.rtcore.reader.state;


/** Watches several {@link Observable}s until it lets go of them all. */
public interface Subscriber {
    void subscribe(Observable o);

    void unsubscribeAll();
}
