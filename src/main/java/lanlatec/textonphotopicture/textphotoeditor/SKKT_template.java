/*
 * Shows the images in the Template asset folder as a grid. On a tap it prepares the editor through
 * static fields, then opens SKKT_text_editor and finishes. The tapped index goes into
 * SKKT_Util.templ and SKKT_text_editor.textsPlaced is reset to 0. Indexes 0 to 9 each set a fixed
 * starting point in SKKT_Util.x and y; any other index leaves the previous x and y in place.
 * templateName gets the asset name at that index.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class SKKT_template extends Activity {

	public static String templateName;
	ImageView btn_b;
	SKKT_GridViewAdapter1 adpt;
	GridView gv ;

	String bg_img[];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skkt_template);

		AdView banAdView = findViewById(R.id.adView);
		final AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);

		gv = findViewById(R.id.gv);
		btn_b = findViewById(R.id.btn_b);

		try {
			// The grid's cell index is the index into bg_img, which the click handler relies on
			// below.
			bg_img = getAssets().list("Template");
		} catch (IOException e) {
			e.printStackTrace();
		}

			adpt = new SKKT_GridViewAdapter1(SKKT_template.this,bg_img);
			gv.setAdapter(adpt);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int pos, long id) {

				SKKT_Util.templ = pos;
				SKKT_text_editor.textsPlaced = 0;
				// Each index maps to its own starting point. For example, a tap on the second cell
				// (pos 1) gives x 150 and y 400, and pos 3 and pos 9 both give x 400 and y 400.
				if(SKKT_Util.templ == 0) {
					SKKT_Util.x=150;
					SKKT_Util.y=50;
				}
				if(SKKT_Util.templ == 1) {
					SKKT_Util.x = 150;
					SKKT_Util.y = 400;
				}
				if(SKKT_Util.templ == 2) {
					SKKT_Util.x = 20;
					SKKT_Util.y = 15;
				}
				if(SKKT_Util.templ == 3) {
					SKKT_Util.x = 400;
					SKKT_Util.y = 400;
				}
				if(SKKT_Util.templ == 4) {
					SKKT_Util.x = 200;
					SKKT_Util.y = 400;
				}
				if(SKKT_Util.templ == 5) {
					SKKT_Util.x = 200;
					SKKT_Util.y = 50;
				}
				if(SKKT_Util.templ == 6) {
					SKKT_Util.x = 20;
					SKKT_Util.y = 10;
				}
				if(SKKT_Util.templ == 7) {
					SKKT_Util.x = 200;
					SKKT_Util.y = 400;
				}
				if(SKKT_Util.templ == 8) {
					SKKT_Util.x = 300;
					SKKT_Util.y = 300;
				}
				if(SKKT_Util.templ == 9) {
					SKKT_Util.x = 400;
					SKKT_Util.y = 400;
				}

				// list() returns names relative to Template, so templateName holds a bare file
				// name.
				templateName = bg_img[pos];

				Intent i = new Intent(SKKT_template.this, SKKT_text_editor.class);
				startActivity(i);
				finish();
			}
		});

		btn_b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back leaves with the default behaviour, choosing no template and leaving every
				// static field unchanged.
				onBackPressed();
			}
		});
	}

}
