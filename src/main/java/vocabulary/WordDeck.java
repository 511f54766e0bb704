package vocabulary;

import com.pelvinia.kidslearningkindergarten.words_module.activity.Word;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds every word of one category, loaded once at construction, and hands out random subsets for
 * questions.
 */
public class WordDeck
{
	private ArrayList<Word> words;

	public WordDeck(VocabularyDatabase db, String category)
	{
		words = db.loadWords(category);
	}

	public ArrayList<Word> drawWords(int numWords)
	{
		// Shuffles the deck in place, so each draw starts from a fresh order. numWords must not
		// exceed the deck size, or get throws.
		Collections.shuffle(words);
		ArrayList<Word> ret = new ArrayList<Word>();
		for (int i = 0; i < numWords; i++)
		{
			ret.add(words.get(i));
		}

		return ret;
	}
}
