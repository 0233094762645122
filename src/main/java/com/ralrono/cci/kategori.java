/*
 * Shows the category screen: each of six buttons plays a start sound and opens QuizActivity1,
 * passing the default question count and one entry of listKategori. QuizActivity1 appends that
 * entry to its "questions" asset path, so the chosen entry decides which asset file the quiz
 * reads. A single MediaPlayer is created in onCreate, shared by every button, and released in
 * onDestroy, so all the listeners depend on onCreate having set it first.
 */
package com.ralrono.cci;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.matematika.berhadiah.R;

public class kategori extends Activity
{
	/**
	 * Shared by all six click listeners, and started again by every click.
	 */
	private MediaPlayer player;

	/**
	 * Entries are joined straight onto "questions" with no separator, hence the leading slash:
	 * "/2iman" makes QuizActivity1 open the asset "questions/2iman". The buttons below use indices
	 * 0 to 5 in the listed order.
	 */
	public String listKategori[] = { 
		"/1islam",
		"/2iman",
		"/3muhammad", 
		"/4kenabian",
		"/5sahabat", 
		"/6khilafah",
		"/7indonesia",
		"/8modern", 
		"/9nabi", 
		};
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kategori);
        
        // Created before the listeners are attached, since every listener calls start on this
        // field.
        player = MediaPlayer.create(this, R.raw.mulai);
        
        Button islam = (Button) findViewById(R.id.btn_islam);
        
        islam.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	player.start();
                // This activity is not finished, so it stays below the quiz it starts.
                Intent i = new Intent(kategori.this, QuizActivity1.class);
                // The count is passed so QuizActivity1 does not log a warning for a missing count.
                i.putExtra("numberOfQuestions", QuizActivity1.DEFAULT_NUMBER_OF_QUESTIONS);
                // QuizActivity1 reads this key from its intent extras in onCreate and uses it as
                // the question asset suffix, so every launch must carry it.
                i.putExtra("kategorinya", listKategori[0]);
                startActivity(i);
            }
        });
        
        //iman
        
        Button iman = (Button) findViewById(R.id.btn_iman);
        
        iman.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	player.start();
                Intent i = new Intent(kategori.this, QuizActivity1.class);
                i.putExtra("numberOfQuestions", QuizActivity1.DEFAULT_NUMBER_OF_QUESTIONS);
                i.putExtra("kategorinya", listKategori[1]);
                startActivity(i);
            }
        });
        
        //muhammad
        
        Button muhammad = (Button) findViewById(R.id.btn_muhammad);
        
        muhammad.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	player.start();
                Intent i = new Intent(kategori.this, QuizActivity1.class);
                i.putExtra("numberOfQuestions", QuizActivity1.DEFAULT_NUMBER_OF_QUESTIONS);
                i.putExtra("kategorinya", listKategori[2]);
                startActivity(i);
            }
        });

        //KENABIAN
        
        Button kenabian = (Button) findViewById(R.id.btn_kenabian);
        
        kenabian.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	player.start();
                Intent i = new Intent(kategori.this, QuizActivity1.class);
                i.putExtra("numberOfQuestions", QuizActivity1.DEFAULT_NUMBER_OF_QUESTIONS);
                // Index 3 gives the asset "questions/4kenabian"; the digit in each entry is one
                // more than its index.
                i.putExtra("kategorinya", listKategori[3]);
                startActivity(i);
            }
        });
        
        //SAHABAT
        
        Button sahabat = (Button) findViewById(R.id.btn_sahabat);
        
        sahabat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	player.start();
                Intent i = new Intent(kategori.this, QuizActivity1.class);
                i.putExtra("numberOfQuestions", QuizActivity1.DEFAULT_NUMBER_OF_QUESTIONS);
                i.putExtra("kategorinya", listKategori[4]);
                startActivity(i);
            }
        });
        
        //KHILAFAH
        
        Button khilafah = (Button) findViewById(R.id.btn_khilafah);
        
        khilafah.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	player.start();
                Intent i = new Intent(kategori.this, QuizActivity1.class);
                i.putExtra("numberOfQuestions", QuizActivity1.DEFAULT_NUMBER_OF_QUESTIONS);
                i.putExtra("kategorinya", listKategori[5]);
                startActivity(i);
            }
        });
	}
    @Override
    protected void onDestroy()
    {
        // Releases the shared player once the screen is destroyed; it must not be started after
        // this.
        player.release();
        super.onDestroy();
    }
}
