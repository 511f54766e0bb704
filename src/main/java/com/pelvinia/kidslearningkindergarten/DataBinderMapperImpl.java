/*
 * Maps layout resource IDs and root-view tags to the generated binding classes for four layouts.
 * getDataBinder translates a layout ID through INTERNAL_LAYOUT_ID_LOOKUP into a local constant. It
 * then checks the root view's tag against the expected "layout/<name>_0" string before
 * constructing the matching binding. getLayoutId goes the other way, from tag to layout ID.
 * collectDependencies adds the base-adapters mapper alongside this one.
 */
package com.pelvinia.kidslearningkindergarten;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityDashBoardBindingImpl;
import databinding.AnswerOptionItemBindingImpl;
import databinding.QuestionOutroFragmentBindingImpl;
import databinding.QuizActivityBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 1;

  private static final int LAYOUT_ANSWEROPTIONITEM = 2;

  private static final int LAYOUT_QUESTIONOUTROFRAGMENT = 3;

  private static final int LAYOUT_QUIZACTIVITY = 4;

  /**
   * Initial capacity 4 matches the four layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dash_board, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_option_item, LAYOUT_ANSWEROPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_outro_fragment, LAYOUT_QUESTIONOUTROFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_activity, LAYOUT_QUIZACTIVITY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependency mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags read "layout/<name>_0", as the root views of the four layouts carry them.
    if (tag == null) {
      // 0 is the "no layout" result, the same value returned for an unrecognised tag below.
      return 0;
    }
    switch (tag) {
      case "layout/activity_dash_board_0": return R.layout.activity_dash_board;
      case "layout/answer_option_item_0": return R.layout.answer_option_item;
      case "layout/question_outro_fragment_0": return R.layout.question_outro_fragment;
      case "layout/quiz_activity_0": return R.layout.quiz_activity;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // These layouts declare no variables, so only BR._all (0) has a name.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout ID missing from the table gives 0, skips the whole block and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag is required because it is compared with the expected layout string before any
        // binding is built.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dash_board_0".equals(tag)) {
            return new ActivityDashBoardBindingImpl(bindingComponent, view);
          }
          // A known layout ID with a mismatched tag fails loudly instead of returning null. For
          // example, the tag "layout/quiz_activity_0" with the activity_dash_board ID ends here.
          throw new IllegalArgumentException("The tag for activity_dash_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWEROPTIONITEM: {
          if ("layout/answer_option_item_0".equals(tag)) {
            return new AnswerOptionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for answer_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONOUTROFRAGMENT: {
          if ("layout/question_outro_fragment_0".equals(tag)) {
            return new QuestionOutroFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for question_outro_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZACTIVITY: {
          if ("layout/quiz_activity_0".equals(tag)) {
            return new QuizActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quiz_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. No binding is built from a view array for these
    // layouts, so every path here ends in null or an exception.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
