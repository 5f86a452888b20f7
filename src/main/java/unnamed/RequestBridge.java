/*
 * Exposes indexed child lookup, connect, and connection and state listener registration.
 */
package unnamed;

public interface RequestBridge {
   hnh getChild(int index);

   void connect();

   void addListener(ConnectionListener listener);

   void removeListener(StateListener listener);
}
