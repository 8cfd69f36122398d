/*
 * Shows the last finished image from SKKT_Util.final_bmp and lets the user share or delete the
 * saved file in SKKT_Util.file_save. Both static fields must be set before this screen starts.
 * Because the bitmap shown and the file acted on are separate fields, they match only if the
 * caller set both from the same save. Share opens a chooser for the file, then shows the
 * interstitial if it is loaded. Delete asks first, then removes the file and closes.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SKKT_share_image extends Activity  {

	ImageView image1, shar, del, btn_back, btn_home;
	InterstitialAd entryInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.skkt_share_image);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest_fullimg = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest_fullimg);

		AdView banAdView = findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		image1 = findViewById(R.id.image);
		shar = findViewById(R.id.btn_share);
		del = findViewById(R.id.btn_del);
		btn_back = findViewById(R.id.btn_back);
		btn_home = findViewById(R.id.btn_home);

		// final_bmp is read once here, so a later change to the field is not shown.
		image1.setImageBitmap(SKKT_Util.final_bmp);

		btn_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Home and back both go through onBackPressed, which only runs the default
				// behaviour.
				onBackPressed();
			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		shar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				// Shares the file on disk, not the bitmap shown on screen.
				Uri screenshotUri = Uri.fromFile(SKKT_Util.file_save);
				sharingIntent.setType("image/jpeg");
				sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sharingIntent, "Share image using"));
				// The ad check runs right after the chooser is started. If the ad has not loaded
				// yet, it is skipped.
				if(entryInterstitialAd.isLoaded())
				{
					entryInterstitialAd.show();
				}
			}
		});

		del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				AlertDialog.Builder alert = new AlertDialog.Builder(SKKT_share_image.this);
				alert.setMessage("Do you want to delete ?");
				alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
						// Only the file on disk is removed; SKKT_Util.final_bmp still refers to
						// the bitmap in memory.
						SKKT_Util.file_save.delete();
						finish();
					}
				});
				alert.setNegativeButton("NO",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
					}
				});
				alert.show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
