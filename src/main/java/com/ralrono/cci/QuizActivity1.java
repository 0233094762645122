package com.ralrono.cci;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.matematika.berhadiah.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Runs one quiz. The question list is rebuilt from assets on every creation, and only the seed,
 * the position and the tallies survive recreation.
 */
public class QuizActivity1 extends Activity {

	public static final int DEFAULT_NUMBER_OF_QUESTIONS = 20;
	private static final String TAG = "QuizActivity1";

	private ArrayList<Question> questions;
	Integer DetikSekarang;
	private long seed;

	private int currentQuestion;
	private int correctAnswers;
	private int incorrectAnswers;
	private int numberOfQuestions;
	public ProgressBar timerBar;
	public MediaPlayer player;
	public TextView timerText;
	String kategori;
	/**
	 * Total quiz time in seconds, kept as a string. It sets the progress bar's maximum and the
	 * starting value of currenttimer.
	 */
	String waktuQuiz = "901";
	/**
	 * Seconds left on the shared countdown. onTick updates it, so each new question's timer
	 * resumes from here instead of restarting.
	 */
	int currenttimer = Integer.parseInt(waktuQuiz);
	MyCounter timer = null;

	/** Called when the activity is created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Load the quiz layout (all the components).
		setContentView(R.layout.quiz);

		// Ad
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Ad ends

		timerBar = (ProgressBar) findViewById(R.id.progressBar1);
		// The bar counts seconds, so max and start are both 901. onTick lowers the progress as
		// time runs out.
		int maxBar = Integer.parseInt(waktuQuiz);
		timerBar.setMax(maxBar);
		timerBar.setProgress(maxBar);

		timerText = (TextView) findViewById(R.id.quiztimer);
		// The load questions task reads the questions as text from files, and
		// after that the first question is displayed and the timer is started
		// (on the UI thread).
		questions = new ArrayList<Question>();

		if (savedInstanceState != null) {
			// QuizActivity1 is being recreated, don't set up from scratch, but
			// restore previous state.

			if (savedInstanceState.containsKey("seed")) {
				// Reusing the saved seed makes the reshuffle in LoadQuestionsTask produce the same
				// order, so currentQuestion points at the same question.
				this.seed = savedInstanceState.getLong("seed");
			} else {
				this.seed = new Random().nextLong();
			}

			if (savedInstanceState.containsKey("currentQuestion")) {
				this.currentQuestion = savedInstanceState
						.getInt("currentQuestion");
			} else {
				this.currentQuestion = 0;
			}

			if (savedInstanceState.containsKey("correctAnswers")) {
				this.correctAnswers = savedInstanceState
						.getInt("correctAnswers");
			} else {
				this.correctAnswers = 0;
			}

			if (savedInstanceState.containsKey("incorrectAnswers")) {
				this.incorrectAnswers = savedInstanceState
						.getInt("incorrectAnswers");
			} else {
				this.incorrectAnswers = 0;
			}

		} else {
			// There is no saved state, we're starting from scratch. This
			// applies to "the first time" the activity is started. When it's
			// recreated, the "if" applies.

			this.seed = new Random().nextLong();
			this.currentQuestion = 0;
			this.correctAnswers = 0;
			this.incorrectAnswers = 0;
		}

		// A saved count wins over the intent extra, so recreation keeps the count fixed at launch.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("numberOfQuestions")) {
			this.numberOfQuestions = savedInstanceState
					.getInt("numberOfQuestions");
		} else {
			// There was no saved state to restore, check the intent here (using
			// the get), then set up. Then the state will be saved.
			if (this.getIntent().getExtras() != null
					&& this.getIntent().getExtras()
							.containsKey("numberOfQuestions")) {
				this.numberOfQuestions = this.getIntent().getExtras()
						.getInt("numberOfQuestions");
			} else {
				Log.w(TAG,
						"QuizActivity1 has been started without a specified number of questions. This indicates an error in the way it is being called.");
				this.numberOfQuestions = DEFAULT_NUMBER_OF_QUESTIONS;
			}

		}

		// The category extra is appended to the asset folder name, e.g. "questions" + "/1islam"
		// gives "questions/1islam".
		kategori = getIntent().getExtras().getString("kategorinya");
		new LoadQuestionsTask().execute("questions");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putLong("seed", this.seed);
		outState.putInt("currentQuestion", this.currentQuestion);
		outState.putInt("correctAnswers", this.correctAnswers);
		outState.putInt("incorrectAnswers", this.incorrectAnswers);
		outState.putInt("numberOfQuestions", this.numberOfQuestions);

		/*
		 * The questions themselves are not saved; they are reloaded and
		 * shuffled again with the saved seed, which gives the same order.
		 */

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// A countdown left running would open the results screen from this finished activity.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Returns one raw line per question. Lines starting with "//" and empty lines are skipped. On
	 * an IOException, the lines read so far are returned and a toast is shown.
	 */
	private ArrayList<String> loadQuestions(String questionFilePath) {
		ArrayList<String> questions = new ArrayList<String>();

		try {
			InputStream is = getAssets().open(
					questionFilePath + this.kategori);
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));

			String inputLine;
			while ((inputLine = reader.readLine()) != null) {
				if (!inputLine.startsWith("//")
						&& inputLine.length() != 0) {
					questions.add(inputLine);
				}
			}
			reader.close();

		} catch (IOException e) {
			Log.e(TAG, "IOException while reading questions from file.", e);
			// This runs on the load task's background thread, and a toast needs the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(
							QuizActivity1.this.getApplicationContext(),
							QuizActivity1.this.getResources().getString(
									R.string.question_reading_exception), Toast.LENGTH_LONG)
							.show();
				}
			});
		}

		return questions;
	}

	public void playbenar() {
		player = MediaPlayer.create(this, R.raw.benar);
	}

	public void playsalah() {
		player = MediaPlayer.create(this, R.raw.salah);
	}

	/*
	 * Loads the questions on a background thread.
	 */
	private class LoadQuestionsTask extends AsyncTask<String, Integer, Void> {

		/* Counted on the background thread, reported on the UI thread in onPostExecute. */
		private int failedParses = 0;

		@Override
		protected Void doInBackground(String... questionFilePath) {
			ArrayList<String> questionsTemp = new ArrayList<String>();

			/*
			 * Several question paths can be passed in; the questions of all of
			 * them are collected.
			 */

			for (String path : questionFilePath) {
				// Load all questions from all files.
				questionsTemp.addAll(loadQuestions(path));
			}

			/*
			 * Shuffle, then take the first N questions.
			 */
			Random rand = new Random(seed);
			// The shuffle must use the seeded Random, not an unseeded one. Otherwise a restored
			// currentQuestion would index a different order.
			Collections.shuffle(questionsTemp, rand);

			/*
			 * Only load numberOfQuestions questions from the list.
			 */
			// With N or fewer lines, every line is parsed. Lines that fail to parse are dropped,
			// so the final list can be shorter than numberOfQuestions.
			if (numberOfQuestions < questionsTemp.size()) {
				QuizActivity1.this.questions = new ArrayList<Question>();
				for (String question : questionsTemp.subList(0,
						numberOfQuestions)) {
					try {
						QuizActivity1.this.questions.add(Question
								.parse(question));
					} catch (IllegalArgumentException iae) {
						failedParses++;
						Log.e(TAG, "Unable to parse question: " + question, iae);
					}
				}

			} else {

				QuizActivity1.this.questions = new ArrayList<Question>();
				for (String question : questionsTemp) {
					try {
						QuizActivity1.this.questions.add(Question
								.parse(question));
					} catch (IllegalArgumentException iae) {
						failedParses++;
						Log.e(TAG, "Unable to parse question: " + question, iae);
					}
				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			/* Report how many questions could not be parsed. */
			if (failedParses > 0) {
				Toast.makeText(
						QuizActivity1.this.getApplicationContext(),
						String.format(
								QuizActivity1.this
										.getResources()
										.getQuantityString(
												R.plurals.question_reading_parse_fail_number,
												failedParses), failedParses),
						Toast.LENGTH_LONG).show();
			}

			// After the questions are loaded on the background thread, show
			// the current question (which also starts the timer), or close
			// the quiz if there are no questions.
			if (questions.isEmpty()) {
				// With no parsable questions there is nothing to show or time, so the activity
				// closes.
				finish();
			} else {
				displayQuestion(currentQuestion);

			}
		}

		private void displayQuestion(int questionID) {
			TextView question = (TextView) findViewById(R.id.quiz_question);
			question.setText(questions.get(questionID).getQuestion());

			ListView answers = (ListView) findViewById(R.id.quiz_answers);

			ArrayAdapter<String> answerListAdapter = new ArrayAdapter<String>(
					QuizActivity1.this, R.layout.quiz_answer_row, questions
							.get(questionID).getAnswers().toArray(new String[0]));
			answers.setAdapter(answerListAdapter);

			answers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Store if the answer is correct or not.

					String selectedAnswer = ((TextView) view).getText()
							.toString();

					// Stops this question's countdown before the next one is created, so an old
					// timer cannot fire onFinish in the middle of the quiz.
					timer.cancel();

					// The previous answer's sound player is released before a new one is created.
					if (player != null) {
						player.release();
					}

					// Grading compares the tapped row's text with the answer string, so the answer
					// must match one entry of getAnswers exactly.
					if (selectedAnswer.equals(questions.get(questionID)
							.getAnswer())) {
						playbenar();
						player.start();
						correctAnswers++;
						Toast toast = Toast.makeText(
								QuizActivity1.this.getApplicationContext(),
								getResources().getString(R.string.answer_correct),
								Toast.LENGTH_SHORT);
						toast.show();
					} else {
						playsalah();
						player.start();
						incorrectAnswers++;
						Toast toast = Toast
								.makeText(
										QuizActivity1.this
												.getApplicationContext(),
										getResources()
										.getString(
														R.string.answer_incorrect),
														Toast.LENGTH_SHORT);
						toast.show();
					}

					currentQuestion++;

					// True while currentQuestion is still a valid index. After the last question,
					// control moves to the results screen.
					if (currentQuestion <= QuizActivity1.this.questions.size() - 1) {
						// Still some questions left, let's keep going
						displayQuestion(currentQuestion);
					} else {
						// Finished, display result and terminate
						timer.cancel();
						
						Intent i = new Intent(QuizActivity1.this,
								QuizEndActivity.class);
						i.putExtra("correctAnswers", correctAnswers);
						i.putExtra("incorrectAnswers", incorrectAnswers);
						startActivity(i);
						finish();
					}
				}
			});

			// Continue the countdown from the remaining seconds.
			timer = new MyCounter((currenttimer * 1000), 1000);
			timer.start();
		}
	}

	public class MyCounter extends CountDownTimer {

		public MyCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Running out of time ends the quiz with the tallies so far. Unanswered questions
			// count as neither correct nor incorrect.
			Intent i = new Intent(QuizActivity1.this, QuizEndActivity.class);
			i.putExtra("correctAnswers", correctAnswers);
			i.putExtra("incorrectAnswers", incorrectAnswers);
			startActivity(i);
			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			int cd_secs = (int) (millisUntilFinished / 1000);

			// For example, 901 s gives 901 % 3600 = 901, then 901 % 960 = 901, so secondsLeft
			// holds the remaining seconds for values under 960.
			int Secs = cd_secs % 3600;
			int secondsLeft = Secs % 960;

			// Remaining seconds are shown as text and on the progress bar.
			timerText.setText("" + secondsLeft);
			timerBar.setProgress(secondsLeft);

			// Saving the remaining seconds lets the next displayQuestion continue the same clock.
			currenttimer = secondsLeft;

		}
	}

}
