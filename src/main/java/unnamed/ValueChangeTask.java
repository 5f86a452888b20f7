/*
 * PendingTask that compares the owner's current ValueState with the one captured at construction.
 * Only when they differ does it call ChangeNotifier.notifyChanged and then pass the current state
 * to owner.applyState.
 */
package unnamed;

final class ValueChangeTask extends PendingTask {
   final ValueState pendingValue;
   final ValueSource owner;

   ValueChangeTask(ValueSource owner, ValueState pendingValue) {
      this.owner = owner;
      this.pendingValue = pendingValue;
   }

   @Override
   public final void apply() {
      ValueState current = this.owner.currentState();
      // equals is called on pendingValue, so the captured state must not be null.
      if(!this.pendingValue.equals(current)) {
         ChangeNotifier.notifyChanged();
         this.owner.applyState(current);
      }

   }
}
