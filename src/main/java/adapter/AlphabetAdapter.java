/*
 * Shows one tile per entry of AppConstants.ALPHABETS and hands taps back to AllAlphabetsActivity.
 * RecyclerView creates holders from item_alphabet and binds each one with the entry text at its
 * position. openLetter then receives the tapped tile's adapter position.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvinia.kidslearningkindergarten.R;
import com.pelvinia.kidslearningkindergarten.activity.AllAlphabetsActivity;

import app.core.AppConstants;

/**
 * The letters A–Z as tiles; a tap opens that letter.
 */
public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.LetterHolder> {
	private final AllAlphabetsActivity activity;

	public AlphabetAdapter(AllAlphabetsActivity activity) {
		this.activity = activity;
	}

	@Override
	public LetterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new LetterHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_alphabet, parent, false));
	}

	@Override
	public void onBindViewHolder(final LetterHolder holder, int position) {
		holder.letter.setText(AppConstants.ALPHABETS[position]);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when the tap happens, not captured at bind time, so a
				// recycled holder reports the tile it shows now.
				activity.openLetter(holder.getAdapterPosition());
			}
		});
	}

	@Override
	public int getItemCount() {
		return AppConstants.ALPHABETS.length;
	}

	static class LetterHolder extends RecyclerView.ViewHolder {
		final TextView letter;

		LetterHolder(View itemView) {
			super(itemView);
			letter = itemView.findViewById(R.id.tvAlphabet);
		}
	}
}
