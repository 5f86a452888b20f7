/*
 * Holds one record's editable fields for a SettingsHost, under a uid key. Each accessor first
 * asserts that it runs on the owner's task-host thread. Each setter ORs into dirty when the new
 * value differs from the stored one. Some fields, such as flags, weight and priority, have no
 * accessors here and are package-private.
 */
package unnamed;

import android.text.TextUtils;

final class SettingsHolder {
    final SettingsHost owner;

    private final String key;

    private String description;
    private String location;
    private String title;
    private String subtitle;
    /**
     * setOffset rejects negative values through checkArgument before storing.
     */
    long offset;
    private long repeatInterval;
    private long startTime;
    private String label;
    private long endTime;
    private String ringtone;
    long flags;
    long weight;
    long retryCount;
    long batchSize;
    private long updatedAt;
    private long createdAt;
    private boolean enabled;
    long priority;
    long hourShort;
    /**
     * Setters only ever set this flag; nothing in this class clears it.
     */
    boolean dirty;
    long lastSync;
    long lastRun;

    /**
     * owner and uid are checked through Preconditions before they are stored, and construction
     * must itself happen on the owner thread.
     */
    SettingsHolder(SettingsHost owner, String uid) {
        Preconditions.checkNotNull(owner);
        Preconditions.checkNotEmpty(uid);
        this.owner = owner;
        key = uid;

        owner.getTaskHost().assertOwnerThread();
    }

    /**
     * Even the immutable key may be read only on the owner thread.
     */
    public final String getKey() {
        owner.getTaskHost().assertOwnerThread();
        return key;
    }

    public final String getDescription() {
        owner.getTaskHost().assertOwnerThread();
        return description;
    }

    public final void setDescription(String desc) {
        owner.getTaskHost().assertOwnerThread();
        // dirty becomes true when ObjectUtils.equals reports that the old and new values differ.
        // The |= keeps it true, so setting the old value back later does not clear it.
        dirty |= !ObjectUtils.equals(description, desc);
        description = desc;
    }

    public final String getLocation() {
        owner.getTaskHost().assertOwnerThread();
        return location;
    }

    public final void setLocation(String loc) {
        owner.getTaskHost().assertOwnerThread();
        // Turning an empty string into null first means that neither the comparison nor the stored
        // field ever sees an empty string.
        if (TextUtils.isEmpty(loc)) {
            loc = null;
        }
        dirty |= !ObjectUtils.equals(location, loc);
        location = loc;
    }

    public final String getTitle() {
        owner.getTaskHost().assertOwnerThread();
        return title;
    }

    public final void setTitle(String t) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= !ObjectUtils.equals(title, t);
        title = t;
    }

    public final String getSubtitle() {
        owner.getTaskHost().assertOwnerThread();
        return subtitle;
    }

    public final void setSubtitle(String sub) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= !ObjectUtils.equals(subtitle, sub);
        subtitle = sub;
    }

    public final long getRepeatInterval() {
        owner.getTaskHost().assertOwnerThread();
        return repeatInterval;
    }

    public final void setRepeatInterval(long repeat) {
        owner.getTaskHost().assertOwnerThread();
        // Primitive fields compare with !=. Example: starting from the default 0,
        // setRepeatInterval(5) marks dirty, and a second call with 5 adds nothing.
        dirty |= repeatInterval != repeat;
        repeatInterval = repeat;
    }

    public final long getStartTime() {
        owner.getTaskHost().assertOwnerThread();
        return startTime;
    }

    public final void setStartTime(long start) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= startTime != start;
        startTime = start;
    }

    public final String getLabel() {
        owner.getTaskHost().assertOwnerThread();
        return label;
    }

    public final void setLabel(String l) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= !ObjectUtils.equals(label, l);
        label = l;
    }

    public final long getEndTime() {
        owner.getTaskHost().assertOwnerThread();
        return endTime;
    }

    public final void setEndTime(long end) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= endTime != end;
        endTime = end;
    }

    public final String getRingtone() {
        owner.getTaskHost().assertOwnerThread();
        return ringtone;
    }

    public final void setRingtone(String tone) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= !ObjectUtils.equals(ringtone, tone);
        ringtone = tone;
    }

    public final long getUpdatedAt() {
        owner.getTaskHost().assertOwnerThread();
        return updatedAt;
    }

    public final void setUpdatedAt(long ms) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= updatedAt != ms;
        updatedAt = ms;
    }

    public final long getCreatedAt() {
        owner.getTaskHost().assertOwnerThread();
        return createdAt;
    }

    public final void setCreatedAt(long ms) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= createdAt != ms;
        createdAt = ms;
    }

    public final boolean isEnabled() {
        owner.getTaskHost().assertOwnerThread();
        return enabled;
    }

    public final void setEnabled(boolean flag) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= enabled != flag;
        enabled = flag;
    }

    public final void setOffset(long off) {
        // The argument check runs before the thread assertion, so a negative offset fails even
        // when called off the owner thread.
        Preconditions.checkArgument(off >= 0);
        owner.getTaskHost().assertOwnerThread();
        dirty |= offset != off;
        offset = off;
    }

    public final long getOffset() {
        owner.getTaskHost().assertOwnerThread();
        return offset;
    }

    /**
     * lastRun and lastSync have setters here but no getters; both fields are package-private.
     */
    public final void setLastRun(long bootTime) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= lastRun != bootTime;
        lastRun = bootTime;
    }

    public final void setLastSync(long val) {
        owner.getTaskHost().assertOwnerThread();
        dirty |= lastSync != val;
        lastSync = val;
    }
}
