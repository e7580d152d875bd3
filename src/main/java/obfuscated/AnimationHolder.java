/*
 * Holds exactly one animation object, either a view Animation or an Animator; each constructor
 * sets its own kind and leaves the other null.
 */
package obfuscated;

import android.animation.Animator;
import android.view.animation.Animation;

public final class AnimationHolder {

  public final Animation animation;
  public final Animator animator;

  public AnimationHolder(Animation animation) {
    this.animation = animation;
    this.animator = null;
  }

  public AnimationHolder(Animator animator) {
    this.animation = null;
    this.animator = animator;
  }
}
