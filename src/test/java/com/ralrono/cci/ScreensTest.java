/*
 * Checks each screen's buttons under Robolectric by clicking them and reading the intent the
 * shadow activity records as started. It also checks what the info, fans page and results screens
 * show.
 */
package com.ralrono.cci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.matematika.berhadiah.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void soundsExist() {
		// Gives every MediaPlayer source an empty media info, as QuizTest does, so that any sound
		// a screen sets up has a known data source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * Each call takes the oldest unread started intent, so two clicks in a row are checked one
	 * after the other.
	 */
	private static Intent click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void homeOpensMenuAndInfo() {
		utama home = Robolectric.setupActivity(utama.class);
		assertEquals(menuu.class.getName(), click(home, R.id.btn_start_quiz).getComponent().getClassName());
		assertEquals(info.class.getName(), click(home, R.id.btn_info).getComponent().getClassName());
	}

	@Test
	public void fansPageShowsTheDeveloperPage() {
		utama home = Robolectric.setupActivity(utama.class);
		home.findViewById(R.id.btn_fanspage).performClick();
		// The fans page swaps the content view for a WebView, found as the first child of the
		// content frame.
		WebView browser = (WebView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
				shadowOf(browser).getLastLoadedUrl());
	}

	@Test
	public void menuOpensKategoriAndTantangan() {
		menuu menu = Robolectric.setupActivity(menuu.class);
		assertEquals(kategori.class.getName(), click(menu, R.id.btn_kategori).getComponent().getClassName());
		assertEquals(tantangan.class.getName(), click(menu, R.id.btn_tantangan).getComponent().getClassName());
	}

	@Test
	public void eachCategoryButtonStartsItsQuiz() {
		kategori picker = Robolectric.setupActivity(kategori.class);
		// Button k must start the quiz on listKategori[k], so this order follows the first six
		// entries of the list.
		int[] buttons = { R.id.btn_islam, R.id.btn_iman, R.id.btn_muhammad, R.id.btn_kenabian,
				R.id.btn_sahabat, R.id.btn_khilafah };
		for (int k = 0; k < buttons.length; k++) {
			Intent quiz = click(picker, buttons[k]);
			assertEquals(QuizActivity1.class.getName(), quiz.getComponent().getClassName());
			// tantangan passes DEFAULT_NUMBER_OF_QUESTIONS, and its test below also expects 20.
			assertEquals(20, quiz.getIntExtra("numberOfQuestions", 0));
			assertEquals(picker.listKategori[k], quiz.getStringExtra("kategorinya"));
		}
	}

	@Test
	public void infoTellsHowTheQuizGoes() {
		info screen = Robolectric.setupActivity(info.class);
		// The info layout holds its text as the first child of the content frame.
		TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(screen.getString(R.string.info_text), text.getText().toString());
	}

	@Test
	public void tantanganStartsAQuizOnACategoryOfTheList() {
		tantangan challenge = Robolectric.setupActivity(tantangan.class);
		Intent quiz = shadowOf(challenge).getNextStartedActivity();
		assertEquals(QuizActivity1.class.getName(), quiz.getComponent().getClassName());
		assertEquals(20, quiz.getIntExtra("numberOfQuestions", 0));
		// The category is drawn at random, so the test can only check that it is in the list.
		assertTrue(Arrays.asList(new kategori().listKategori).contains(quiz.getStringExtra("kategorinya")));
		assertTrue(challenge.isFinishing());
	}

	@Test
	public void resultsShowTheCounts() {
		Intent results = new Intent().putExtra("correctAnswers", 3).putExtra("incorrectAnswers", 2);
		QuizEndActivity end = Robolectric.buildActivity(QuizEndActivity.class, results).setup().get();
		// The counts go through format resources, so these texts test both the strings and the
		// extra keys.
		assertEquals("Jawaban benar: 3", ((TextView) end.findViewById(R.id.quiz_end_correct)).getText().toString());
		assertEquals("Jawaban salah: 2", ((TextView) end.findViewById(R.id.quiz_end_incorrect)).getText().toString());
	}
}
