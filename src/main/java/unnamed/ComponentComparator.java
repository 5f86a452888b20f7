/*
 * Sorts ComponentName objects for AddOnManager. It orders by package name first. Within one
 * package it orders by the label in owner.componentInfos, and it falls back to the full
 * ComponentName when the labels are equal or missing.
 */
package unnamed;

import android.content.ComponentName;

import java.util.Comparator;

final class ComponentComparator implements Comparator {

    final AddOnManager owner;

    ComponentComparator(AddOnManager owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        ComponentName comp1 = (ComponentName) obj1;
        ComponentName comp2 = (ComponentName) obj2;
        // String.compareTo is case-sensitive, so a package or label starting "Z" sorts before one
        // starting "a".
        int lexResult = comp1.getPackageName().compareTo(comp2.getPackageName());
        if (lexResult == 0) {
            ConnectionState info1 = (ConnectionState) owner.componentInfos.get(comp1);
            ConnectionState info2 = (ConnectionState) owner.componentInfos.get(comp2);
            if (info1 != null && info2 != null && info1.label != null && info2.label != null) {
                // Example: two components in one package labelled "Alpha" and "Beta" give a
                // negative result, so "Alpha" comes first.
                lexResult = info1.label.compareTo(info2.label);
                if (lexResult == 0) {
                    // Equal labels still need a final ComponentName comparison so that only
                    // identical components compare as 0.
                    lexResult = comp1.compareTo(comp2);
                }
            } else {
                // If either info or label is missing, labelled components sort first and the
                // rest are ordered by full ComponentName.
                boolean hasLabel1 = info1 != null && info1.label != null;
                boolean hasLabel2 = info2 != null && info2.label != null;
                lexResult = hasLabel1 != hasLabel2 ? (hasLabel1 ? -1 : 1) : comp1.compareTo(comp2);
            }
        }
        return lexResult;
    }
}
