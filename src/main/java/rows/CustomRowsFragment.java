/*
 * Shows the entries of the categories string array as a horizontal list of cards and launches
 * QuizActivity for the tapped one. onCreateView builds the list and its adapter. The inner adapter
 * binds each card's text and, on a tap, calls openQuiz, which passes the category name as the
 * CATEGORY extra.
 */
package rows;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinia.kidslearningkindergarten.R;
import com.pelvinia.kidslearningkindergarten.words_module.activity.QuizActivity;

import app.core.AppConstants;

/**
 * The word categories as one row of cards; choosing one starts the quiz for it.
 */
public class CustomRowsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// fragment_rows must inflate straight to a RecyclerView for this cast to work, and that
		// list is the fragment's whole view.
		RecyclerView rows = (RecyclerView) inflater.inflate(R.layout.fragment_rows, container, false);
		rows.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		rows.setAdapter(new CategoryAdapter(getResources().getStringArray(R.array.categories)));
		return rows;
	}

	/**
	 * QuizActivity must read the category under the same key, the name of the CATEGORY constant.
	 */
	private void openQuiz(String category) {
		Intent quiz = new Intent(getActivity(), QuizActivity.class);
		quiz.putExtra(AppConstants.IntentExtra.CATEGORY.name(), category);
		startActivity(quiz);
	}

	private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final String[] categories;

		CategoryAdapter(String[] categories) {
			this.categories = categories;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
			// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
			// holder, and views are looked up again on each bind.
			return new RecyclerView.ViewHolder(card) { };
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final String category = categories[position];
			((TextView) holder.itemView.findViewById(R.id.tvCategory)).setText(category);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openQuiz(category);
				}
			});
		}

		@Override
		public int getItemCount() {
			return categories.length;
		}
	}
}
