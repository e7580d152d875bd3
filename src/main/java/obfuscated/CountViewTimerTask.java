/*
 * A timer task whose runs do no work on the timer thread; each run posts a RunnableTask built from
 * itself onto the count view's text widget.
 */
package obfuscated;

import java.util.TimerTask;

import x.xx.xxx.view.CountView;

public final class CountViewTimerTask extends TimerTask {
   public final CountView view;

   @Override
   public final void run() {
      this.view.countText.post(new RunnableTask(22, this));
   }

   public CountViewTimerTask(CountView view) {
      this.view = view;
   }
}
