/*
 * Binding for the word card layout, keeping its label and picture views, which are found once by
 * ID when the binding is built.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelvinia.kidslearningkindergarten.R;

public abstract class QuestionOutroFragmentBinding extends LayoutBinding {
  public final TextView wordLabel;
  public final ImageView wordImage;

  protected QuestionOutroFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    wordLabel = root.findViewById(R.id.wordLabel);
    wordImage = root.findViewById(R.id.wordImage);
  }
}
