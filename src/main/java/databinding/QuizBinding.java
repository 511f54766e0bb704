/*
 * Gives the quiz screen direct access to its sound toggle, options list, prompt and answer texts,
 * ad area and embedded word card, each found once in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinia.kidslearningkindergarten.R;

/**
 * Binding of quiz_activity; wordCard is the included question_outro_fragment.
 */
public abstract class QuizBinding extends LayoutBinding {
  public final RelativeLayout adLayout;
  public final ImageView soundToggle;
  public final RecyclerView optionsList;
  public final TextView promptWord;
  public final TextView answerWord;
  public final QuestionOutroFragmentBinding wordCard;

  protected QuizBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    adLayout = root.findViewById(R.id.adLayout);
    soundToggle = root.findViewById(R.id.soundToggle);
    optionsList = root.findViewById(R.id.optionsList);
    promptWord = root.findViewById(R.id.promptWord);
    answerWord = root.findViewById(R.id.answerWord);
    // The word card gets its own binding, built through DataBindingUtil on the included view with
    // the same component, so its fields are reached as wordCard.wordLabel and wordCard.wordImage.
    wordCard = DataBindingUtil.bind(root.findViewById(R.id.wordCard), bindingComponent);
  }
}
