/*
 * Concrete quiz screen binding, which marks the root as bound once QuizBinding has found its
 * views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class QuizActivityBindingImpl extends QuizBinding {
  public QuizActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    bindRoot(root);
  }
}
