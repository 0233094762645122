package com.ralrono.cci;

import android.app.Activity;
import android.os.Bundle;

import com.matematika.berhadiah.R;

/**
 * Info screen that tells how the quiz goes.
 */
public class info extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout alone holds the text; nothing is set here.
        setContentView(R.layout.info);
	}
}
