/*
 * After a touch-down inside the bounds of a showing popup, posts the controller's dismissTask with
 * a 250 ms delay, and a touch-up removes it again. The task therefore runs only when the press
 * lasts that long. Returning false leaves each event unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    final PopupController controller;

    PopupTouchListener(PopupController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        if ((action == MotionEvent.ACTION_DOWN) && (controller.popupWindow != null) && (controller.popupWindow.isShowing()) &&
                (x >= 0) && (x < controller.popupWindow.getWidth()) && (y >= 0) && (y < controller.popupWindow.getHeight())) {
            controller.handler.postDelayed(controller.dismissTask, 250);
        } else if (action == MotionEvent.ACTION_UP) {
            controller.handler.removeCallbacks(controller.dismissTask);
        }

        return false;
    }
}
