package app.camera;

/**
 * Second step of AlgebraOutputRunnable: it adds the row, then scrolls. Each step has its own try,
 * so a failed add still scrolls.
 */
public final class MathChatFragment$AlgebraOutputRunnable$AppendRowRunnable implements Runnable {
   public final MathChatFragment$AlgebraOutputRunnable owner;

   public MathChatFragment$AlgebraOutputRunnable$AppendRowRunnable(MathChatFragment$AlgebraOutputRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      try {
         this.owner.fragment.chatAdapter.addMessage(this.owner.row);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         MathChatFragment fragment = this.owner.fragment;
         fragment.rvMathChatView.scrollToPosition(fragment.chatAdapter.getItemCount());
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.owner.fragment.scrollToBottom();
   }
}
