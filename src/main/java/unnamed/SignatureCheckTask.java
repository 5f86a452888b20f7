package unnamed;

import android.content.pm.Signature;

/**
 * Compares the signing certificate's hashCode() with a fixed value.
 */
final class SignatureCheckTask implements Runnable {
    final ProtectedHost owner;

    SignatureCheckTask(ProtectedHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Signature signature = SignatureUtils.getSignature(owner);
        // Notify the host when the signing certificate is missing or not the expected one.
        if (signature == null || signature.hashCode() != -1105923880) {
            owner.handler.sendEmptyMessage(200);
        }
    }
}
