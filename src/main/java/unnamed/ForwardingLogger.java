/*
 * Adapts a SettingsHost to the LogSink interface, passing the file name, flags, error, message
 * bytes and annotations in the same order.
 */
package unnamed;

import java.util.Map;

/**
 * Forwards every call to the wrapped {@link SettingsHost}.
 */
final class ForwardingLogger implements LogSink {
    final SettingsHost delegate;

    ForwardingLogger(SettingsHost host) {
        this.delegate = host;
    }

    @Override
    public final void log(String fileName, int flags, Throwable error, byte[] message, Map annotations) {
        this.delegate.log(fileName, flags, error, message, annotations);
    }
}
