package unnamed;

/**
 * The free build's implementation object that MainApp hands to AppContext.dshImpl. No part of the
 * app calls a member of it.
 */
public class DefaultDshImpl {
}
