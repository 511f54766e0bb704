/*
 * Concrete word card binding; it marks the root as bound after the parent finds the label and
 * picture.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class QuestionOutroFragmentBindingImpl extends QuestionOutroFragmentBinding {
  public QuestionOutroFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    bindRoot(root);
  }
}
