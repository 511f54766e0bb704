/*
 * Concrete option binding; it only marks the inflated root as bound once the picture view has been
 * found.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AnswerOptionItemBindingImpl extends AnswerOptionItemBinding {
  public AnswerOptionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    bindRoot(root);
  }
}
