/*
 * Gathers the eight window animation style ids QuickActionPopup picks from: one set for popping up
 * and one for dropping down, each with Left, Center, Right and Reflect variants.
 */
package unnamed;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * Window animations of QuickActionPopup: up or down from the anchor, by where its arrow falls.
 */
final class AnimationStyles {
    /**
     * Each field only copies its R.style id, so renaming or removing a style resource breaks the
     * build here.
     */
    static final int QuickActionAnimations_PopUpMenu_Left = R.style.QuickActionAnimations_PopUpMenu_Left;
    static final int QuickActionAnimations_PopUpMenu_Center = R.style.QuickActionAnimations_PopUpMenu_Center;
    static final int QuickActionAnimations_PopUpMenu_Right = R.style.QuickActionAnimations_PopUpMenu_Right;
    static final int QuickActionAnimations_PopUpMenu_Reflect = R.style.QuickActionAnimations_PopUpMenu_Reflect;
    static final int QuickActionAnimations_PopDownMenu_Left = R.style.QuickActionAnimations_PopDownMenu_Left;
    static final int QuickActionAnimations_PopDownMenu_Center = R.style.QuickActionAnimations_PopDownMenu_Center;
    static final int QuickActionAnimations_PopDownMenu_Right = R.style.QuickActionAnimations_PopDownMenu_Right;
    static final int QuickActionAnimations_PopDownMenu_Reflect = R.style.QuickActionAnimations_PopDownMenu_Reflect;
}
