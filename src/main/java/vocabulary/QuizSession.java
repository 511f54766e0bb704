package vocabulary;

import com.pelvinia.kidslearningkindergarten.words_module.activity.Word;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Builds a fixed-length quiz of Questions whose answers all have different text, shuffles them,
 * and walks through them with a cursor. Callers read getCurrent and then call advance until it
 * returns false.
 */
public class QuizSession implements Serializable
{
	private final ArrayList<Question> questions;

	private final int                 size;

	private int                       index;

	public QuizSession(int size, int numWords, WordDeck wordDeck)
	{
		this.questions = new ArrayList<Question>();
		index = 0;

		this.size = size;
		questions.clear();
		// keyed by answer text so that each question has a distinct answer
		HashMap<String, Question> questionMap = new HashMap<String, Question>();
		// Keeps drawing until size different answer texts are collected. A drawn question whose
		// answer text is already taken is discarded.
		while (questionMap.size() < this.size)
		{
			Question q = new Question(numWords, wordDeck);

			if (questionMap.size() == 0)
			{
				questionMap.put(q.getAnswer().getText(), q);
			}
			else
			{
				if (!questionMap.containsKey(q.getAnswer().getText()))
				{
					questionMap.put(q.getAnswer().getText(), q);
				}
			}
		}

		questions.addAll(questionMap.values());
		// Shuffling is needed because HashMap iteration order depends on the keys' hashes.
		Collections.shuffle(questions);

	}

	public ArrayList<Word> getWords()
	{
		ArrayList<Word> words = new ArrayList<Word>();
		for (Question q : questions)
		{
			// This picks the same word as getAnswer, so the list holds one answer per question in
			// quiz order.
			words.add(q.getWords().get(q.getAnswerIndex()));
		}

		return words;
	}

	public Question getCurrent()
	{
		return questions.get(index);
	}

	public int getIndex()
	{
		return index;
	}

	/**
	 * Returns false once index reaches size. getCurrent must not be called after that, because the
	 * index is then out of range.
	 */
	public boolean advance()
	{
		index++;
		return index < size;
	}
}
