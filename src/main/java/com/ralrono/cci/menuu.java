/*
 * Menu screen with two buttons that each play the shared start sound and open another activity:
 * kategori, which picks the quiz category, or tantangan. The one MediaPlayer is created in
 * onCreate and released in onDestroy.
 */
package com.ralrono.cci;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.matematika.berhadiah.R;

public class menuu extends Activity
{
	private MediaPlayer player;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        
        player = MediaPlayer.create(this, R.raw.mulai);
        
        Button kategori = (Button) findViewById(R.id.btn_kategori);
        
        kategori.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	player.start();
                // kategori.class still names the activity class, although a local Button has the
                // same name, because the prefix of a class literal is read as a type.
                Intent i = new Intent(menuu.this, kategori.class);
                startActivity(i);
            }
        });
        
        //tantangan
        
        Button tantangan = (Button) findViewById(R.id.btn_tantangan);
        
        tantangan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	player.start();
                Intent i = new Intent(menuu.this, tantangan.class);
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
}
