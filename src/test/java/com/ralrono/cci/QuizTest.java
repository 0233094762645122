/*
 * Plays QuizActivity1 under Robolectric against the real questions/1islam asset. setUp turns that
 * asset into an answer key keyed by question text. start launches the quiz with its two extras,
 * and loadQuestions lets the paused AsyncTask work finish before any view is read. tap uses the
 * key to click the correct answer or a wrong one, and results checks the tallies in the intent for
 * QuizEndActivity.
 */
package com.ralrono.cci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.matematika.berhadiah.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * Holds AsyncTask work, routed here by the override in setUp, until runAll, so each test
	 * decides when the questions arrive.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	/** The correct answer of each question of 1islam, by question. */
	private final Map<String, String> islam = new HashMap<String, String>();

	@Before
	public void setUp() throws IOException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowPausedAsyncTask.overrideExecutor(background);
		BufferedReader file = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open("questions/1islam")));
		// Lines starting with // are skipped. Every other line keeps its first field as key and
		// its last field as value, the layout Question.parse reads, so a repeated question keeps
		// its later answer.
		for (String line; (line = file.readLine()) != null;) {
			if (line.startsWith("//")) {
				continue;
			}
			String[] fields = line.split("\\|");
			islam.put(fields[0], fields[fields.length - 1]);
		}
	}

	private ActivityController<QuizActivity1> start(String kategorinya, int numberOfQuestions) {
		Intent intent = new Intent().putExtra("kategorinya", kategorinya)
				.putExtra("numberOfQuestions", numberOfQuestions);
		ActivityController<QuizActivity1> quiz = Robolectric.buildActivity(QuizActivity1.class, intent).setup();
		loadQuestions();
		return quiz;
	}

	private void loadQuestions() {
		// Runs the background load first, then idles the main looper so what the load posted
		// reaches the activity; in the reverse order the looper would find nothing posted yet.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(QuizActivity1 quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/** Taps the correct answer of the question shown, or another one. */
	private void tap(QuizActivity1 quiz, boolean correct) {
		String answer = islam.get(text(quiz, R.id.quiz_question));
		ListView answers = (ListView) quiz.findViewById(R.id.quiz_answers);
		for (int position = 0; position < answers.getCount(); position++) {
			// True picks the item equal to the key, false picks the first item that differs; if
			// none fits, nothing is clicked.
			if (answer.equals(answers.getItemAtPosition(position)) == correct) {
				answers.performItemClick(answers.getAdapter().getView(position, null, answers), position, position);
				return;
			}
		}
	}

	private static void results(QuizActivity1 quiz, int correct, int incorrect) {
		Intent end = shadowOf(quiz).getNextStartedActivity();
		assertEquals(QuizEndActivity.class.getName(), end.getComponent().getClassName());
		// The default of -1 makes a missing extra fail instead of matching a zero tally.
		assertEquals(correct, end.getIntExtra("correctAnswers", -1));
		assertEquals(incorrect, end.getIntExtra("incorrectAnswers", -1));
	}

	@Test
	public void aCategoryQuizGradesEachTapAndEndsWithTheTallies() {
		QuizActivity1 quiz = start("/1islam", 20).get();
		Set<String> shown = new HashSet<String>();
		// Taps alternate correct and wrong, starting with correct. Over the five questions these
		// tallies expect, positions 0, 2 and 4 count as right and 1 and 3 as wrong, giving 3 and
		// 2.
		for (int asked = 0; asked < islam.size(); asked++) {
			String question = text(quiz, R.id.quiz_question);
			assertTrue(question, islam.containsKey(question));
			assertTrue("asked twice: " + question, shown.add(question));
			tap(quiz, asked % 2 == 0);
			assertEquals(asked % 2 == 0 ? "Benar!" : "Salah!", ShadowToast.getTextOfLatestToast());
		}
		assertTrue(quiz.isFinishing());
		results(quiz, 3, 2);
	}

	@Test
	public void aSmallerNumberOfQuestionsPlaysOnlyThatMany() {
		QuizActivity1 quiz = start("/1islam", 2).get();
		tap(quiz, true);
		assertFalse(quiz.isFinishing());
		tap(quiz, false);
		assertTrue(quiz.isFinishing());
		results(quiz, 1, 1);
	}

	@Test
	public void theCountdownCarriesOverAndEndsTheQuizAtZero() {
		QuizActivity1 quiz = start("/1islam", 20).get();
		// The countdown reads 901 at start and 891 after 10 s. After a tap, 5 s more give 886, so
		// answering does not reset it, and 886 s later it ends the quiz counting only the one
		// answered tap.
		assertEquals("901", text(quiz, R.id.quiztimer));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("891", text(quiz, R.id.quiztimer));
		assertEquals(891, quiz.timerBar.getProgress());
		tap(quiz, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("886", text(quiz, R.id.quiztimer));
		assertNull(shadowOf(quiz).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(886));
		assertTrue(quiz.isFinishing());
		results(quiz, 1, 0);
	}

	@Test
	public void recreationKeepsTheQuestionAndTheTallies() {
		ActivityController<QuizActivity1> controller = start("/1islam", 20);
		tap(controller.get(), false);
		String question = text(controller.get(), R.id.quiz_question);
		// Recreation builds a new activity that loads its questions again, hence the second
		// loadQuestions; one wrong tap before and four right taps after give 4 and 1.
		controller.recreate();
		loadQuestions();
		QuizActivity1 quiz = controller.get();
		assertEquals(question, text(quiz, R.id.quiz_question));
		for (int left = 0; left < 4; left++) {
			tap(quiz, true);
		}
		results(quiz, 4, 1);
		// The countdown of the activity before recreation must not end the quiz a second time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(902));
		// A second end would start another QuizEndActivity, which this null check catches after
		// 902 s, more than the whole 901 s countdown.
		assertNull(shadowOf(quiz).getNextStartedActivity());
	}

	@Test
	public void aCategoryWithoutAFileToastsAndCloses() {
		// No asset exists for /0none, so the read fails and the quiz toasts the error string and
		// finishes.
		QuizActivity1 quiz = start("/0none", 20).get();
		assertEquals(quiz.getString(R.string.question_reading_exception), ShadowToast.getTextOfLatestToast());
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void questionLinesParseOnlyWithTheCorrectAnswerAmongTwoOrMore() {
		Question question = Question.parse("Ibu kota?|Bandung|Jakarta|Jakarta");
		assertEquals("Ibu kota?", question.getQuestion());
		assertEquals(Arrays.asList("Bandung", "Jakarta"), question.getAnswers());
		assertEquals("Jakarta", question.getAnswer());
		// Three fields give only one answer and fail the length check; Medan fails because it is
		// not among the answers.
		assertThrows(IllegalArgumentException.class, () -> Question.parse("Ibu kota?|Jakarta|Jakarta"));
		assertThrows(IllegalArgumentException.class, () -> Question.parse("Ibu kota?|Bandung|Jakarta|Medan"));
	}
}
