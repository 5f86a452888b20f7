/*
 * Runnable that hands its stored result to the owner's receiver; the only constructor leaves that
 * result null.
 */
package unnamed;

final class DeliverRunnable  implements Runnable {

    final ResultSource owner;
    final DeliveryResult result;

    @Override
    public final void run() {
        owner.receiver.deliver(result);
    }
    
    DeliverRunnable(ResultSource owner) {
        this.owner = owner;
        this.result = null;
    }
}
