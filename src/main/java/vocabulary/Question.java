package vocabulary;

import com.pelvinia.kidslearningkindergarten.words_module.activity.Word;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * Holds one multiple-choice item: words drawn from a WordDeck plus the randomly chosen position of
 * the correct word among them.
 */
public class Question implements Serializable
{
	private final ArrayList<Word> words;

	private final int             answerIndex;

	private final boolean[]       shown;

	public Question(int size, WordDeck wordDeck)
	{
		Random r = new Random();
		words = wordDeck.drawWords(size);
		// size must be positive, or nextInt throws. drawWords returns exactly size words, so the
		// index always falls inside the list.
		answerIndex = r.nextInt(size);
		shown = new boolean[size];
		for (int i = 0; i < size; i++)
		{
			shown[i] = false;
		}
	}

	public int getAnswerIndex()
	{
		return answerIndex;
	}

	public Word getAnswer()
	{
		return words.get(answerIndex);
	}

	public ArrayList<Word> getWords()
	{
		return words;
	}
}
