/*
 * Shows one saved image chosen in the gallery grid and offers share and delete for it. The bitmap
 * is decoded from the path array and index in the intent. Share and delete, however, act on the
 * File in SKKT_my_creation.listFile at the same index, so that static array must be in the same
 * order as the paths. Home just finishes. Back and delete both reopen the gallery and finish this
 * screen, so the gallery rescans its folder.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SKKT_grid_image_display extends Activity  {

	ImageView btn_bac,btn_home, btn_share, btn_delete, img_final;
	Bitmap bmp;
	/**
	 * Static index used by the share and delete handlers. It points into both filepath and
	 * SKKT_my_creation.listFile.
	 */
	public static int pos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skkt_final_img);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		img_final = findViewById(R.id.img_final);
		btn_share = findViewById(R.id.btn_share);
		btn_delete = findViewById(R.id.btn_delete);
		btn_home = findViewById(R.id.btn_home);

		Bundle b = getIntent().getExtras();

		// getExtras comes back null when the intent carries no extras, so this screen must be
		// started with a position extra.
		pos = b.getInt("position");
		btn_bac=findViewById(R.id.btn_back_save);

		String[] filepath = getIntent().getStringArrayExtra("filepath");

		// BitmapFactory.decodeFile returns null for a path it cannot decode, which leaves the view
		// empty.
		bmp= BitmapFactory.decodeFile(filepath[pos]);

		img_final.setImageBitmap(bmp);

		List<File> list = Arrays.asList(SKKT_my_creation.listFile);
		// Arrays.asList writes through, so this reverses SKKT_my_creation.listFile in place. That
		// matches the reversed path array the grid was built from, so listFile[pos] names the same
		// file as filepath[pos]. A recreated screen finds it already reversed.
		if (savedInstanceState == null)
			Collections.reverse(list);

			btn_home.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			btn_bac.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			btn_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					Uri screenshotUri = Uri.fromFile(SKKT_my_creation.listFile[pos]);
					// The MIME type is always image/jpeg, whatever the file's extension.
					sharingIntent.setType("image/jpeg");
					sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
					startActivity(Intent.createChooser(sharingIntent, "Share image using"));
				}
			});

			btn_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					AlertDialog.Builder alert = new AlertDialog.Builder(SKKT_grid_image_display.this);
					alert.setMessage("Do you want to delete ?");
					alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {

							dialog.dismiss();
							// The gallery is reopened whether or not the delete succeeds. Its
							// onCreate lists the folder again, so a deleted file drops out of the
							// grid.
							SKKT_my_creation.listFile[pos].delete();
							Intent myIntent = new Intent(SKKT_grid_image_display.this, SKKT_my_creation.class);
							startActivity(myIntent);
							finish();
						}
					});
					alert.setNegativeButton("NO",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {

							dialog.dismiss();
						}
					});
					alert.show();
				}
			});
		}

	@Override
	public void onBackPressed() {
		// Back reopens the gallery instead of returning to it, because the gallery finished itself
		// when it opened this screen.
		Intent myIntent = new Intent(SKKT_grid_image_display.this, SKKT_my_creation.class);
		startActivity(myIntent);
		finish();
	}
}
