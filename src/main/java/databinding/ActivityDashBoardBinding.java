/*
 * Holds direct references to the dashboard layout's views so screen code can use them without
 * repeated lookups. The constructor finds each view once by ID in the inflated root and keeps it
 * in a final field, and a concrete subclass then finishes binding. The layout has no variables, so
 * nothing is ever rebound.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.pelvinia.kidslearningkindergarten.R;

public abstract class ActivityDashBoardBinding extends LayoutBinding {
  public final RelativeLayout adContainer;
  public final CardView cvLearnFirstStepBtn;
  public final CardView cvLearnSecondStepBtn;
  public final CardView cvWordLearnBtn;
  public final TextView firstStepText;
  public final TextView secondStepText;
  public final TextView wordLearnText;
  public final ImageView ivExitBtn;
  public final ImageView ivSoundBtn;
  public final ImageView decorImage;
  public final ImageView largeIcon;
  public final ImageView firstSmallIcon;
  public final ImageView secondSmallIcon;

  /**
   * The lookups search only inside root; an ID missing from the layout leaves its field null
   * rather than failing here.
   */
  protected ActivityDashBoardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    adContainer = root.findViewById(R.id.adContainer);
    cvLearnFirstStepBtn = root.findViewById(R.id.cvLearnFirstStepBtn);
    cvLearnSecondStepBtn = root.findViewById(R.id.cvLearnSecondStepBtn);
    cvWordLearnBtn = root.findViewById(R.id.cvWordLearnBtn);
    firstStepText = root.findViewById(R.id.firstStepText);
    secondStepText = root.findViewById(R.id.secondStepText);
    wordLearnText = root.findViewById(R.id.wordLearnText);
    ivExitBtn = root.findViewById(R.id.ivExitBtn);
    ivSoundBtn = root.findViewById(R.id.ivSoundBtn);
    decorImage = root.findViewById(R.id.decorImage);
    largeIcon = root.findViewById(R.id.largeIcon);
    firstSmallIcon = root.findViewById(R.id.firstSmallIcon);
    secondSmallIcon = root.findViewById(R.id.secondSmallIcon);
  }
}
