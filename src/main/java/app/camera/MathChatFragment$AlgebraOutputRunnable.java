package app.camera;

import android.os.Handler;

import models.ChatMessage;
import org.json.JSONObject;

/**
 * Sends the chosen option's key to the page through SetAlgebraOutput, then appends the pending row
 * 200 ms later. index must still be valid in optionItems when this runs.
 */
public final class MathChatFragment$AlgebraOutputRunnable implements Runnable {
   public final MathChatFragment fragment;
   public final int index;
   public final ChatMessage row;

   public MathChatFragment$AlgebraOutputRunnable(MathChatFragment $fragment, int $index, ChatMessage $row) {
      this.fragment = $fragment;
      this.index = $index;
      this.row = $row;
   }

   @Override
   public void run() {
      this.fragment.keyboardWeb.evaluateJavascript(
            "SetAlgebraOutput(" + JSONObject.quote(this.fragment.optionItems.get(this.index).key) + ");",
            null
      );
      new Handler().postDelayed(new MathChatFragment$AlgebraOutputRunnable$AppendRowRunnable(this), 200L);
   }
}
