/*
 * Binding for one quiz answer option, exposing its single picture view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.pelvinia.kidslearningkindergarten.R;

public abstract class AnswerOptionItemBinding extends LayoutBinding {
  public final ImageView optionImage;

  protected AnswerOptionItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    optionImage = root.findViewById(R.id.optionImage);
  }

  /**
   * Inflates answer_option_item through DataBindingUtil, which uses the app's mapper to build the
   * matching binding. With attachToRoot false, a RecyclerView can add the view itself.
   */
  public static AnswerOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.answer_option_item, root, attachToRoot);
  }
}
