/*
 * Concrete dashboard binding; after the parent has found the views, bindRoot marks the root as
 * bound.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityDashBoardBindingImpl extends ActivityDashBoardBinding {
  public ActivityDashBoardBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    bindRoot(root);
  }
}
