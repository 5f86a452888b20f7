package unnamed;

final class SessionHolder {

    public final HoverPopupWindow config;
    public final MenuBuilder sink;
    public final int priority;

    /**
     * Stores the arguments unchecked, so nulls are kept as given.
     */
    public SessionHolder(HoverPopupWindow hoverpopupwindow, MenuBuilder menubuilder, int i) {
        config = hoverpopupwindow;
        sink = menubuilder;
        priority = i;
    }
}
