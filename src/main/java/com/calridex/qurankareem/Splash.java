package com.calridex.qurankareem;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		
		// Waits 4000 ms on a background thread. The finally block opens HolyQuran and finishes
		// even if the sleep is interrupted, unless Back or a recreation ended this screen first.
		final Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					if (!isFinishing() && !isDestroyed()) {
						Intent i = new Intent(Splash.this, HolyQuran.class);
						startActivity(i);

						finish();
					}
				}
				
				
			}
		};

		thread.start();
	}
}
