package app.camera;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Resizes the keyboard WebView once the bottom-up animation ends, to the full width. The height
 * is keyboardHeight plus 100, times the system density, so 300 at density 3.0 gives 1200 px.
 */
public final class KeyboardHeightListener implements Animation.AnimationListener {
   public final MathChatFragment fragment;
   public final int keyboardHeight;

   public KeyboardHeightListener(MathChatFragment fragment, int keyboardHeight) {
      this.fragment = fragment;
      this.keyboardHeight = keyboardHeight;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.fragment.keyboardWeb.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (int) ((this.keyboardHeight + 100) * Resources.getSystem().getDisplayMetrics().density)));
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
