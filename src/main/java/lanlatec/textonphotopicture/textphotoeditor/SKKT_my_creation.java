/*
 * Lists the folder named after app_name on external storage, creating it if needed, and shows each
 * file in a grid through SKKT_GridViewAdapter. The path and name arrays shown are the reverse of
 * the order listFiles returned. The folder and its File array stay in static fields;
 * SKKT_grid_image_display reads the array and reverses it itself so it lines up with the paths.
 * Tapping a cell passes the whole path array and the index, then finishes this screen. Back shows
 * the interstitial if it is loaded and then finishes.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SKKT_my_creation extends Activity {
	String folderName;
	ImageView btn_back;
	GridView grid;
	GridView gv;
	SKKT_GridViewAdapter adapter;
	/**
	 * Static, so when storage is not mounted it keeps the folder from an earlier run in the same
	 * process, or stays null.
	 */
	public static File file;
	/**
	 * Kept in listFiles order here; in this class only the string arrays are reversed.
	 */
	public static File[] listFile;
	private String[] FilePathStrings;
	private String[] FileNameStrings;
	InterstitialAd entryInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skkt_my_creation);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest_fullimg = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest_fullimg);

		AdView banAdView = findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest);

		gv = findViewById(R.id.gridView1);
		btn_back=findViewById(R.id.btn_back);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		String state = Environment.getExternalStorageState();

		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
		}
		else {
			folderName = getResources().getString(R.string.app_name);
			file = new File(Environment.getExternalStorageDirectory()+ File.separator+folderName);
			// The result of mkdirs is not checked. The isDirectory test below decides whether
			// anything is listed.
			file.mkdirs();
		}
		if (file != null && file.isDirectory()) {
			listFile = file.listFiles();
			// listFiles returns null when the folder cannot be read. Empty arrays keep the adapter
			// and the click handler working with zero items.
			if (listFile == null) {
				Toast.makeText(getApplicationContext(),"images not found", 2000).show();
				FilePathStrings = new String[0];
				FileNameStrings = new String[0];
			}
			else	{
				FilePathStrings = new String[listFile.length];
				FileNameStrings = new String[listFile.length];
				for (int i = 0; i < listFile.length; i++) {
					FilePathStrings[i] = listFile[i].getAbsolutePath();
					FileNameStrings[i] = listFile[i].getName();
				}
			}
			// asList wraps the array without copying, so reversing the list reverses
			// FilePathStrings itself. For example, [a,b,c] becomes [c,b,a] and cell 0 shows c. The
			// names are reversed the same way so they stay paired with the paths.
			List<String> list = Arrays.asList(FilePathStrings);
			Collections.reverse(list);
			List<String> list1 = Arrays.asList(FileNameStrings);
			Collections.reverse(list1);

			adapter = new SKKT_GridViewAdapter(this, FilePathStrings, FileNameStrings);
			gv.setAdapter(adapter);

		}
		// When the folder is not a directory, no adapter is set, so the grid has no cells and this
		// listener never fires.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v,int position, long arg3) {

				Intent i = new Intent(SKKT_my_creation.this, SKKT_grid_image_display.class);
				// The whole array goes along with the index, so the viewer can decode
				// filepath[position].
				i.putExtra("filepath", FilePathStrings);
				// passing array index
				i.putExtra("position", position);
				startActivity(i);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The ad is shown only if it has already loaded; finish runs either way.
		if(entryInterstitialAd.isLoaded())
		{
			entryInterstitialAd.show();
		}
		finish();
	}
}
