/*
 * Declares getting and setting an integer priority for an accessibility event.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

interface AccessibilityEventListener
{
    int getEventPriority(final AccessibilityEvent event);

    void setEventPriority(final AccessibilityEvent event, final int priority);
}
