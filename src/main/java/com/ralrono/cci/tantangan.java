package com.ralrono.cci;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Random;

/**
 * Challenge: starts a quiz on a category drawn at random from all of kategori's listKategori,
 * including the categories that have no button there.
 */
public class tantangan extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // kategori is only constructed to read listKategori, never started, so the list must exist
        // after construction.
        String listKategori[] = new kategori().listKategori;
        Intent i = new Intent(tantangan.this, QuizActivity1.class);
        i.putExtra("numberOfQuestions", QuizActivity1.DEFAULT_NUMBER_OF_QUESTIONS);
        i.putExtra("kategorinya", listKategori[new Random().nextInt(listKategori.length)]);
        startActivity(i);
        // Finishing here keeps Back from the quiz off this empty screen.
        finish();
	}
}
