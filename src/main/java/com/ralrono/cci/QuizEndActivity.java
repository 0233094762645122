/*
 * Results screen body: reads the two tallies from the starting intent and writes each into its
 * TextView through a resource format string.
 */
package com.ralrono.cci;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.matematika.berhadiah.R;

/**
 * Results screen: shows the correct and incorrect answer counts that QuizActivity1 hands on.
 */
public class QuizEndActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_end);
        
        TextView correct = (TextView) findViewById(R.id.quiz_end_correct);
        // An absent extra shows as 0; ScreensTest checks that a count of 3 renders as "Jawaban
        // benar: 3".
        correct.setText(getString(R.string.quiz_end_correct, getIntent().getIntExtra("correctAnswers", 0)));
        
        TextView incorrect = (TextView) findViewById(R.id.quiz_end_incorrect);
        incorrect.setText(getString(R.string.quiz_end_incorrect, getIntent().getIntExtra("incorrectAnswers", 0)));
	}
}
