/*
 * Lists the picture options for a quiz question and judges each tap. QuizActivity passes the
 * options in through setWords, and each bound picture shows its word's image. A tap compares the
 * tapped Word with the current answer in activity.wordSession, calling onCorrectAnswer on a match
 * and playIncorrectSound otherwise.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvinia.kidslearningkindergarten.words_module.activity.QuizActivity;
import com.pelvinia.kidslearningkindergarten.words_module.activity.Word;

import java.util.ArrayList;
import java.util.List;

import databinding.AnswerOptionItemBinding;

/**
 * The current question's pictures. Picking the answer calls onCorrectAnswer, any other picture
 * playIncorrectSound.
 */
public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionHolder> {
	private final QuizActivity activity;
	private List<Word> words = new ArrayList<>();

	public OptionsAdapter(QuizActivity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the given list itself rather than a copy, and notifyDataSetChanged makes RecyclerView
	 * rebind every row.
	 */
	public void setWords(List<Word> words) {
		this.words = words;
		notifyDataSetChanged();
	}

	@Override
	public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new OptionHolder(AnswerOptionItemBinding.inflate(
				LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(OptionHolder holder, int position) {
		final Word word = words.get(position);
		holder.binding.optionImage.setImageResource(word.getImageResId());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is an identity comparison: the tapped option counts as correct only if it
				// is the very Word object the session holds as the answer, not merely an equal
				// one.
				if (word == activity.wordSession.getCurrent().getAnswer()) {
					activity.onCorrectAnswer();
				} else {
					activity.playIncorrectSound();
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return words.size();
	}

	static class OptionHolder extends RecyclerView.ViewHolder {
		final AnswerOptionItemBinding binding;

		OptionHolder(AnswerOptionItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
