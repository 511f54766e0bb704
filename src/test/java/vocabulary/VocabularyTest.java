/*
 * Reads the Animals words from the vocabulary database and runs QuizSession over a WordDeck built
 * from them. loadWords turns rows into Word objects with resource ids. The session is checked for
 * its question count, its distinct answers and its survival through Java serialization.
 */
package vocabulary;

import static org.junit.Assert.*;

import android.content.Context;
import com.pelvinia.kidslearningkindergarten.R;
import com.pelvinia.kidslearningkindergarten.words_module.activity.Word;
import java.io.*;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void copyDatabase() {
    // Constructed only for its side effect, before each test.
    new VocabularyStore(context);
  }

  @Test
  public void loadWordsGivesCategoryEnglishWordsAsResources() {
    List<String> texts = new ArrayList<>();
    for (Word word : new VocabularyDatabase(context).loadWords("Animals")) {
      texts.add(word.getText());
      if (word.getText().equals("Cat")) {
        assertEquals(R.drawable.cat, word.getImageResId());
        assertEquals(R.raw.cat, word.getSoundResId());
      }
    }
    Collections.sort(texts);
    // Sorted before comparing, so the order loadWords returns does not matter.
    assertEquals(Arrays.asList("Cat", "Cow", "Dog", "Duck", "Horse", "Lion", "Pig"), texts);
  }

  @Test
  public void sessionAsksSevenDistinctAnswersThenStops() {
    // Seven questions of three words each, drawn from the deck.
    QuizSession session = new QuizSession(7, 3, new WordDeck(new VocabularyDatabase(context), "Animals"));
    Set<String> answers = new HashSet<>();
    for (int i = 0; i < 7; i++) {
      Question question = session.getCurrent();
      assertEquals(3, question.getWords().size());
      assertTrue(question.getWords().contains(question.getAnswer()));
      answers.add(question.getAnswer().getText());
      // advance reports true while another question follows and false after the seventh, at i = 6.
      assertEquals(i < 6, session.advance());
    }
    assertEquals(7, answers.size());
  }

  @Test
  public void sessionSurvivesSerialization() throws Exception {
    QuizSession session = new QuizSession(7, 3, new WordDeck(new VocabularyDatabase(context), "Animals"));
    // Advanced once, so the restored copy must keep index 1, not the start.
    session.advance();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(session);
    QuizSession back = (QuizSession) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals(1, back.getIndex());
    assertEquals(session.getCurrent().getAnswer().getText(), back.getCurrent().getAnswer().getText());
  }
}
