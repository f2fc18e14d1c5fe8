/*
 * Animator listener for the delete button's fade-out: when the animation ends it sets the owner's
 * delete button to GONE, so the invisible button no longer takes space or touches. The other
 * callbacks do nothing.
 */
package com.jalvato.xiche.lib.view;

import android.animation.Animator;
import android.view.View;

class DeleteButtonHider implements Animator.AnimatorListener {
  final CompoundTextView owner;
  DeleteButtonHider(CompoundTextView owner) {
    this.owner = owner;
  }
  @Override
  public void onAnimationStart(Animator animation) {

  }

  @Override
  public void onAnimationEnd(Animator animation) {
    owner.deleteButton.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
