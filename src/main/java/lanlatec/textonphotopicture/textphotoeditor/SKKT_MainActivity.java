/*
 * Start screen: requests a full-screen interstitial and a banner ad, keeps the screen on, and
 * sends its two buttons to the editor and to the saved-image gallery. The interstitial is
 * requested once in onCreate. In this class it is shown only from the start button, after the
 * editor is launched, and only if it has already finished loading. Otherwise the user goes on with
 * no ad and nothing waits for it.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SKKT_MainActivity extends Activity {

	ImageView btn_start, btn_mycreation;
	InterstitialAd entryInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.skkt_activity_main);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest_fullimg = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest_fullimg);

		AdView banAdView = findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest);

		btn_start = findViewById(R.id.btn_start);
		btn_mycreation = findViewById(R.id.btn_mycreation);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		btn_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SKKT_MainActivity.this, SKKT_text_editor.class);
				startActivity(i);
				// The load check runs after startActivity. An ad that is still loading is skipped,
				// not waited for, and the editor opens either way.
				if(entryInterstitialAd.isLoaded())
				{
					entryInterstitialAd.show();
				}
			}
		});

		// Opens the saved-image gallery with no ad check.
		btn_mycreation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SKKT_MainActivity.this,SKKT_my_creation.class);
				startActivity(i);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed and does nothing. Any other item goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
