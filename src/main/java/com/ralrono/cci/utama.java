/*
 * Home screen whose three buttons each play the shared start sound: one opens menuu, one opens the
 * info activity, and one calls fans, which swaps the whole layout for a WebView showing a store
 * page. The player is created in onCreate and released in onDestroy.
 */
package com.ralrono.cci;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.matematika.berhadiah.R;

public class utama extends Activity
{
	private MediaPlayer player;
	WebView browser;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        
        player = MediaPlayer.create(this, R.raw.mulai);
        
        Button startQuiz = (Button) findViewById(R.id.btn_start_quiz);
        
        startQuiz.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	player.start();
                Intent i = new Intent(utama.this, menuu.class);
                startActivity(i);
            }
        });
        
        //fans page
        
        Button fanspage = (Button) findViewById(R.id.btn_fanspage);
        
        fanspage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sound is started first, so it keeps playing while fans replaces the layout.
				player.start();
				fans();
			}
		});
        
        //info
        
        Button info = (Button) findViewById(R.id.btn_info);
        
        info.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	player.start();
                Intent i = new Intent(utama.this, info.class);
                startActivity(i);
            }
        });
	}
    @Override
    protected void onDestroy()
    {
        player.release();
        super.onDestroy();
    }
    /**
     * After this the home buttons are no longer shown, because setContentView replaces the content
     * view; the WebView stays reachable through the browser field.
     */
    public void fans()
    {
    	browser=new WebView(this);
    	setContentView(browser);
    	browser.loadUrl("https://play.google.com/store/apps/developer?id=Example+Developer");
    }
}
