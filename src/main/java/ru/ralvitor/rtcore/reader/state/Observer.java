/*
 * update gets the notifying Observable and an argument of any type.
 */
package ru.ralvitor.rtcore.reader.state;


/** Receives the notifications of an {@link Observable}. */
public interface Observer {
    void update(Observable o, Object arg);
}
