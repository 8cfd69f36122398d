/*
 * Builds a picture from a background and layered overlays, then saves it and passes it to a share
 * screen. The background comes from a template asset, a cropped camera or gallery image, or a
 * solid palette colour. Placed text views and stickers are added as children of fl_root. Each
 * toolbar button toggles one panel (ll_bg, colour list, font list or sticker list) and hides the
 * other three. The public methods color_image_fill, StyleFont and stkr_image_fill act on a panel's
 * list position. Static fields (quoteselectview, mCurrentView, fl_root, and the SKKT_Util fields)
 * carry the selected text, the sticker being edited and the current bitmap between these steps and
 * other screens.
 */
package lanlatec.textonphotopicture.textphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.SKKT.builder.SKKT_ColorPickerClickListener;
import com.SKKT.builder.SKKT_ColorPickerDialogBuilder;
import com.SKKT.photoeditor_stickerview.SKKT_StickerViews;
import com.SKKT.textsticker.SKKT_ClipArt;
import com.SKKT.textsticker.SKKT_TextArt;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class SKKT_text_editor extends Activity {
    ImageView btn_bg, btn_sticker, btn_camera, btn_gallery, btn_font_style,
            btn_templete, btn_bg_color, btn_add_text, btn_back, btn_done, btn_text_color;
    LinearLayout ll_bg;
    /**
     * Holds every added text and sticker view as a child; DisableAll walks its children and
     * convertBitmap renders it as the saved picture.
     */
    public static RelativeLayout fl_root;
    RecyclerView rvColor1, rv_font_style, rv_stkr;
    /**
     * Sticker currently in edit mode; null until the first sticker is added, and setCurrentEdit
     * clears the previous one so at most one sticker is in edit mode.
     */
    public static SKKT_StickerViews mCurrentView;
    /**
     * Incremented for each new text view and used as that view's id, so the first text gets id 1;
     * DisableAll finds children again by these ids.
     */
    private int counter;
    private int selectedView;
    /**
     * Stickers in the order kept by the sticker listener: added at the end, removed on delete, and
     * moved to the end by onTop.
     */
    private ArrayList<View> mViews;
    /**
     * Palette for color_image_fill, read by list position; filled once in onCreate with 35
     * entries.
     */
    ArrayList<Integer> list = new ArrayList<Integer>();
    ArrayList<String> font_image;
    /**
     * Most recently created text view; AddTextArtView reassigns it on every add.
     */
    public static SKKT_TextArt quotetext;
    ImageView main_img;
    SKKT_StickerViews stickerView;
    /**
     * File names under the font_style asset folder; StyleFont loads the typeface at the given
     * index.
     */
    String[] font_img = null;
    boolean check;
    ArrayList<SKKT_StickerViews> stickerList = new ArrayList<SKKT_StickerViews>();
    public static Bitmap font_btimap, stkr_btimap;
    InterstitialAd entryInterstitialAd;
    /**
     * Sticker asset names for the panel; onCreate fills it from butterfly_stkr and the sticker
     * button replaces it with the sticker folder listing.
     */
    String[] stkr_img = null;
    ArrayList<String> stkr_image;
    public static Uri selectedImageUri;
    /**
     * Request codes for startActivityForResult; the crop screen uses the literal 555 instead.
     */
    public static final int RESULT_FROM_CAMERA = 1;
    public static final int RESULT_FROM_GALLERY = 2;
    public static final int RESULT_FROM_TEMPLATE = 3;
    /**
     * Target file the camera app is asked to write the full-size capture into.
     */
    public static File mFileTemp;
    /**
     * Text view that the colour picker, StyleFont and showChangeTextDialog act on; set on creation
     * and whenever a text view is tapped.
     */
    public static SKKT_TextArt quoteselectview = null;
    SKKT_FontStyleAdapter font_adapter;
    SKKT_ColorAdapter colorAdapter1;
    SKKT_stkr_adapter stkr_adapter;
    RecyclerView.LayoutManager mLayoutManager;
    InputStream is;
    /**
     * 0 until the first text view is placed after a reset; static, so onCreate and the template
     * result reset it explicitly.
     */
    public static int textsPlaced = 0;
    static String folderName;
    /**
     * Set by SaveImage to the written JPEG, or to null when writing fails; the done handler reads
     * it right after the call.
     */
    static File file;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skkt_text_editor);

        // The interstitial starts loading here so it may be ready by the time done is pressed; it
        // is shown only if isLoaded reports true then.
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        btn_bg = findViewById(R.id.btn_bg);
        btn_bg_color = findViewById(R.id.btn_bg_color);
        btn_add_text = findViewById(R.id.btn_add_text);
        btn_font_style = findViewById(R.id.btn_text_style);
        btn_gallery = findViewById(R.id.btn_gallery);
        btn_camera = findViewById(R.id.btn_camera);
        btn_templete = findViewById(R.id.btn_template);
        btn_text_color = findViewById(R.id.btn_text_color);
        btn_sticker = findViewById(R.id.btn_stkr);
        btn_done = findViewById(R.id.btn_done);
        btn_back = findViewById(R.id.btn_bk);
        ll_bg = findViewById(R.id.ll_bg);
        fl_root = findViewById(R.id.fl_root);
        main_img = findViewById(R.id.main_img);

        rv_font_style = findViewById(R.id.recycler_fstyle);
        stickerView = new SKKT_StickerViews(this);
        mViews = new ArrayList<>();


        rv_stkr = findViewById(R.id.recycler_stkr);
        rv_stkr.setHasFixedSize(true);
        // Reset because the field is static and keeps its value from any earlier instance of this
        // screen.
        textsPlaced = 0;
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_stkr.setLayoutManager(mLayoutManager);

        try {
            // The panel first lists the butterfly_stkr folder; the sticker button later swaps in
            // the sticker folder.
            stkr_img = getAssets().list("butterfly_stkr");
        } catch (IOException e) {
            e.printStackTrace();
        }
        stkr_image = new ArrayList<String>(Arrays.asList(stkr_img));
        stkr_adapter = new SKKT_stkr_adapter(this, stkr_img);
        rv_stkr.setAdapter(stkr_adapter);


        rvColor1 = findViewById(R.id.recycler_color);
        // Order matters: an adapter position maps straight to this index, so position 0 is the
        // first colour and position 19 is white.
        list.add(Color.parseColor("#f44336"));
        list.add(Color.parseColor("#e91e63"));
        list.add(Color.parseColor("#9c27b0"));
        list.add(Color.parseColor("#673ab7"));
        list.add(Color.parseColor("#3f51b5"));
        list.add(Color.parseColor("#2196f3"));
        list.add(Color.parseColor("#03a9f4"));
        list.add(Color.parseColor("#00bcd4"));
        list.add(Color.parseColor("#009688"));
        list.add(Color.parseColor("#4caf50"));
        list.add(Color.parseColor("#8bc34a"));
        list.add(Color.parseColor("#cddc39"));
        list.add(Color.parseColor("#ffeb3b"));
        list.add(Color.parseColor("#ffc107"));
        list.add(Color.parseColor("#ff9800"));
        list.add(Color.parseColor("#ff5722"));
        list.add(Color.parseColor("#795548"));
        list.add(Color.parseColor("#9e9e9e"));
        list.add(Color.parseColor("#607d8b"));
        list.add(Color.parseColor("#ffffff"));
        list.add(Color.parseColor("#000000"));
        list.add(Color.parseColor("#ffebee"));
        list.add(Color.parseColor("#ffcdd2"));
        list.add(Color.parseColor("#ef9a9a"));
        list.add(Color.parseColor("#e57373"));
        list.add(Color.parseColor("#ef5350"));
        list.add(Color.parseColor("#f44336"));
        list.add(Color.parseColor("#e53935"));
        list.add(Color.parseColor("#d32f2f"));
        list.add(Color.parseColor("#c62828"));
        list.add(Color.parseColor("#b71c1c"));
        list.add(Color.parseColor("#ff8a80"));
        list.add(Color.parseColor("#ff5252"));
        list.add(Color.parseColor("#ff1744"));
        list.add(Color.parseColor("#d50000"));

        // A non-null SKKT_template.templateName means a template was chosen. Its asset is loaded
        // from Template1 under that name. If the open fails, main_img shows whatever final_bmp
        // already held.
        if (SKKT_template.templateName != null) {
            try {
                is = getAssets().open("Template1/" + SKKT_template.templateName);
                SKKT_Util.final_bmp = BitmapFactory.decodeStream(is);
                is.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs only when a template name is set; otherwise main_img keeps whatever the layout
            // gives it.
            main_img.setImageBitmap(SKKT_Util.final_bmp);
        }

        rvColor1.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvColor1.setLayoutManager(mLayoutManager);

        //===Define Temp File to save captured image on SD card ===
        String state = Environment.getExternalStorageState();
        // Falls back to the app's internal files directory when external storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        } else {
            mFileTemp = new File(getFilesDir(), "temp.jpg");
        }


        rv_font_style.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_font_style.setLayoutManager(mLayoutManager);

        try {
            font_img = getAssets().list("font_style");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The screen opens with one placeholder text view already placed.
        font_image = new ArrayList<String>(Arrays.asList(font_img));
        AddTextArtView();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each panel button uses the same toggle. If its panel is gone, the button shows it and
        // hides the other three; otherwise it only hides its own panel.
        btn_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_bg.getVisibility() == view.GONE) {
                    ll_bg.setVisibility(view.VISIBLE);
                    rvColor1.setVisibility(view.GONE);
                    rv_font_style.setVisibility(view.GONE);
                    rv_stkr.setVisibility(view.GONE);
                } else {
                    ll_bg.setVisibility(view.GONE);
                }
            }
        });

        btn_templete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SKKT_text_editor.this, SKKT_template.class);
                startActivity(i);
                // This screen is finished, so a template chosen there is read from
                // SKKT_template.templateName only when this activity is created again.
                finish();
            }
        });

        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT asks the camera app to write the full-size image to mFileTemp
                // instead of returning a thumbnail in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileTemp));
                startActivityForResult(intent, RESULT_FROM_CAMERA);
            }
        });


        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_PICK returns the chosen image's Uri in the result intent;
                // onActivityResult reads it with getData.
                Intent it_gallary = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(it_gallary, RESULT_FROM_GALLERY);
            }
        });

        btn_add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_bg.setVisibility(view.GONE);
                rvColor1.setVisibility(view.GONE);
                rv_font_style.setVisibility(view.GONE);
                rv_stkr.setVisibility(view.GONE);
                // Each press adds a further text view; earlier ones stay in fl_root.
                AddTextArtView();
            }
        });

        btn_bg_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rvColor1.getVisibility() == view.GONE) {
                    rvColor1.setVisibility(view.VISIBLE);
                    ll_bg.setVisibility(view.GONE);
                    rv_font_style.setVisibility(view.GONE);
                    rv_stkr.setVisibility(view.GONE);
                } else {
                    rvColor1.setVisibility(view.GONE);
                }
                // A new adapter is built on every press, including the press that hides the list.
                colorAdapter1 = new SKKT_ColorAdapter(SKKT_text_editor.this, list);
                rvColor1.setAdapter(colorAdapter1);
            }
        });

        btn_font_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rv_font_style.getVisibility() == view.GONE) {
                    rv_font_style.setVisibility(view.VISIBLE);
                    ll_bg.setVisibility(view.GONE);
                    rvColor1.setVisibility(view.GONE);
                    rv_stkr.setVisibility(view.GONE);
                } else {
                    rv_font_style.setVisibility(view.GONE);
                }
                font_adapter = new SKKT_FontStyleAdapter(SKKT_text_editor.this, font_img);
                rv_font_style.setAdapter(font_adapter);
            }
        });

        // Tapping fl_root itself ends sticker editing and calls disableAll on every text and clip
        // view.
        fl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                DisableAll();
            }
        });

        btn_text_color.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Density 12 sets how many colour samples the flower wheel draws; only the
                // positive button applies a colour.
                SKKT_ColorPickerDialogBuilder
                        .with(SKKT_text_editor.this)
                        .setTitle("Text Color")
                        .initialColor(R.color.Black)
                        .wheelType(SKKT_ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)

                        .setOnColorChangedListener(new SKKT_OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int selectedColor) {
                                // Handle on color change
                                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setOnColorSelectedListener(new SKKT_OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new SKKT_ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // The chosen colour goes only to the selected text view, and only
                                // while isShown is true, which needs the view and all its
                                // ancestors visible and attached.
                                if (quoteselectview.isShown()) {
                                    quoteselectview.set_Text_color(selectedColor);
                                }
                                if (allColors != null) {
                                    StringBuilder sb = null;
                                    for (Integer color : allColors) {
                                        if (color == null)
                                            continue;
                                        if (sb == null)
                                            sb = new StringBuilder("Color List:");
                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }
                                }
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .showColorEdit(true)
                        .setColorEditTextColor(ContextCompat.getColor(SKKT_text_editor.this, android.R.color.holo_blue_bright))
                        .build()
                        .show();
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Edit mode and selection are cleared before rendering, so the capture is taken
                // with every item out of edit state.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                DisableAll();

                // Order matters: folderName must be set before SaveImage, because it names the
                // output folder. SaveImage also sets the static file, which is read on the next
                // lines for file_save and the "path" extra.
                SKKT_Util.final_bmp = convertBitmap(fl_root);
                folderName = getResources().getString(R.string.app_name);
                SaveImage(SKKT_Util.final_bmp);
                // A null file means the JPEG write threw, so the screen stays open and nothing is
                // passed on.
                if (file == null) {
                    Toast.makeText(getApplicationContext(), "Image could not be saved To SD-Card/" + folderName, Toast.LENGTH_SHORT).show();
                    return;
                }
                SKKT_Util.file_save = file;
                Intent intent = new Intent(SKKT_text_editor.this, SKKT_share_image.class);
                // The ad is shown only if already loaded, just before the share screen starts;
                // this screen then finishes.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
                intent.putExtra("path", file.getAbsolutePath());
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Image Saved successfully To SD-Card/" + folderName, Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        btn_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rv_stkr.getVisibility() == view.GONE) {
                    rv_stkr.setVisibility(view.VISIBLE);
                    ll_bg.setVisibility(view.GONE);
                    rv_font_style.setVisibility(view.GONE);
                    rvColor1.setVisibility(view.GONE);
                } else {
                    rv_stkr.setVisibility(view.GONE);
                }
                try {
                    stkr_img = getAssets().list("sticker");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                stkr_image = new ArrayList<String>(Arrays.asList(stkr_img));
                stkr_adapter = new SKKT_stkr_adapter(SKKT_text_editor.this, stkr_img);

                rv_stkr.setAdapter(stkr_adapter);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored for
        // every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_FROM_CAMERA:
                    // A null Uri with fromCamera true marks the camera source. The gallery case
                    // below sets the picked Uri and fromCamera false.
                    SKKT_Util.selectedImageUri = null;
                    SKKT_Util.fromCamera = true;
                    Intent newIntent = new Intent(this, SKKT_crop_activity.class);
                    startActivityForResult(newIntent, 555);
                    break;
                case RESULT_FROM_GALLERY:
                    selectedImageUri = data.getData();
                    SKKT_Util.selectedImageUri = selectedImageUri;
                    SKKT_Util.fromCamera = false;
                    Intent newIntent1 = new Intent(this, SKKT_crop_activity.class);
                    startActivityForResult(newIntent1, 555);
                    break;

                // Reloads the template bitmap and resets textsPlaced, so the next text view uses
                // setLocation1; text views already placed stay in fl_root.
                case RESULT_FROM_TEMPLATE:
                    try {
                        is = getAssets().open("Template1/" + SKKT_template.templateName);
                        SKKT_Util.final_bmp = BitmapFactory.decodeStream(is);
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    main_img.setImageBitmap(SKKT_Util.final_bmp);
                    textsPlaced = 0;

                    AddTextArtView();
                    break;
                // Crop screen result: main_img shows whatever bitmap is in SKKT_Util.final_bmp on
                // return.
                case 555:
                    main_img.setImageBitmap(SKKT_Util.final_bmp);
                    break;
            }
        }
    }


    /**
     * Edits the text of quoteselectview in a custom dialog; the placeholder is cleared so the
     * field starts empty, matched without regard to case.
     */
    public void showChangeTextDialog() {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.skkt_custom_dialog, null);
        dialogBuilder.setView(dialogView);
        final EditText edt = dialogView.findViewById(R.id.edit1);
        final ImageView btn_ok = dialogView.findViewById(R.id.btn_ok);
        if (quoteselectview.getText().toString().equalsIgnoreCase("Double Tap to Add Text")) {
            edt.setText("");
        } else {
            edt.setText(quoteselectview.getText().toString());
        }
        // Only the no-suggestions flag is set, with no input class, so the keyboard offers no
        // autocorrect suggestions.
        edt.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Puts the cursor after the existing text.
        edt.setSelection(edt.getText().length());

        final android.support.v7.app.AlertDialog b = dialogBuilder.create();
        b.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // Empty input leaves the old text in place and shows a toast; the dialog closes in
                // both cases.
                if (edt.getText().toString().equalsIgnoreCase("")) {
                    // The raw 2000 is passed where a Toast length constant is expected, hence the
                    // WrongConstant suppression.
                    Toast.makeText(SKKT_text_editor.this, "Please Wtite Text!", 2000).show();
                } else {
                    quoteselectview.setText(edt.getText().toString());
                }
                dialogView.setVisibility(view.GONE);
                b.dismiss();
            }
        });
    }


    /**
     * Clears the selection on all views, then adds a placeholder text view in the FREESCPT.TTF
     * asset font. The new view takes the next counter id and becomes quoteselectview, so colour
     * and font changes go to it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void AddTextArtView() {
        DisableAll();
        counter++;
        quotetext = new SKKT_TextArt(this);
        quotetext.setId(counter);

        quotetext.setText("Double Tap to Add Text");
        Typeface externalFont = Typeface.createFromAsset(getAssets(), "font_style/" + "FREESCPT.TTF");
        quotetext.setTypeface(externalFont);

        // The first text view after textsPlaced is reset uses setLocation1. Later ones use
        // setLocation.
        if (textsPlaced == 0) {
            quotetext.setLocation1();
            textsPlaced = 1;
        } else {
            quotetext.setLocation();
        }

        fl_root.addView(quotetext);
        selectedView = counter;
        quoteselectview = quotetext;
        // quotetext is reassigned on every add, so the listener captures this final copy and a tap
        // selects that particular view.
        final SKKT_TextArt val_tv = quotetext;
        quotetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moves the tapped view to the top of fl_root's drawing order, above later texts
                // and stickers.
                val_tv.bringToFront();

                check = true;
                DisableAll();
                selectedView = val_tv.getId();
                quoteselectview = val_tv;
            }
        });
        quotetext.setOnCloseListner(new SKKT_TextArt.OnCloseListener() {
            @Override
            public void close() {
            }
        });
    }

    /**
     * Calls disableAll on each child of fl_root that is a text or clip view; other children, such
     * as stickers, are left alone here. Each child is found again by id through findViewById,
     * which returns the first match in the hierarchy, so this relies on ids being unique.
     */
    public void DisableAll() {
        for (int i = 0; i < fl_root.getChildCount(); i++) {
            if (fl_root.getChildAt(i) instanceof SKKT_ClipArt) {
                SKKT_ClipArt frame = findViewById(fl_root.getChildAt(i).getId());
                frame.disableAll();
            } else if (fl_root.getChildAt(i) instanceof SKKT_TextArt) {
                SKKT_TextArt lay = findViewById(fl_root.getChildAt(i).getId());
                lay.disableAll();
                // Runs once for each text view found; hiding the keyboard more than once has no
                // further effect.
                hideKeyboard(SKKT_text_editor.this);
            }
        }
    }

    /**
     * Any exception is swallowed, including the one thrown when no view has focus and
     * getCurrentFocus returns null, so the call does nothing in that case.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


    /**
     * Clears the background bitmap so the colour shows through and sets the colour on both fl_root
     * and main_img. For example, position 19 paints both white. An index outside 0 to 34 throws
     * from list.get.
     */
    public void color_image_fill(int position) {
        main_img.setImageBitmap(null);
        fl_root.setBackgroundColor(list.get(position));
        main_img.setBackgroundColor(list.get(position));
    }


    /**
     * Builds the typeface from the asset named at position in font_img and applies it only while
     * the selected text view is shown.
     */
    public void StyleFont(int position) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font_style/" + font_img[position]);
        if (quoteselectview.isShown()) {
            quoteselectview.setTypeface(typeface);
        }
    }

    /**
     * Renders the current view tree of frame, with all its overlays, through the drawing cache.
     * Bitmap.createBitmap returns a separate copy, so the result stays valid after the cache is
     * rebuilt; the cache is left enabled.
     */
    public Bitmap convertBitmap(RelativeLayout frame) {
        frame.setDrawingCacheEnabled(true);
        frame.buildDrawingCache();
        frame.getDrawingCache();
        return Bitmap.createBitmap(frame.getDrawingCache(true));
    }

    /**
     * Writes to <external storage>/<folderName>, the folder My Creation lists, under a name built
     * from the current time in milliseconds, at JPEG quality 90. Write errors are printed and leave
     * file null.
     */
    public static void SaveImage(Bitmap bmp) {
        File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + folderName);
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // throws and file is set to null.
        myDir.mkdirs();

        // Scales the capture to the pixel size of SKKT_Util.final_bmp, without filtering, which
        // therefore must not be null. For example, a 1080x1200 screen capture over a 2000x1500
        // background is saved stretched to 2000x1500.
        Bitmap bitmap = Bitmap.createScaledBitmap(bmp, SKKT_Util.final_bmp.getWidth(), SKKT_Util.final_bmp.getHeight(), false);
        // A millisecond timestamp makes name clashes unlikely; the delete below covers the case
        // where the name already exists.
        String fname = "Image-" + System.currentTimeMillis() + ".jpg";
        file = new File(myDir, fname);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
    }

    /**
     * position indexes stkr_img, which holds the sticker folder listing only after the sticker
     * button has been pressed; before that it holds the butterfly_stkr names. If the open fails,
     * stkr_btimap keeps its previous bitmap and that one is added.
     */
    public void stkr_image_fill(int position) {
        InputStream is = null;
        try {
            is = getAssets().open("sticker/" + stkr_img[position]);
            stkr_btimap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SKKT_Util.bmpsticker = stkr_btimap;

        addStickerView();
    }

    /**
     * Adds a sticker filling fl_root, built from SKKT_Util.bmpsticker, and makes it the one in
     * edit mode.
     */
    private void addStickerView() {
        final SKKT_StickerViews stickerView = new SKKT_StickerViews(this);
        stickerView.setImageBitmap(SKKT_Util.bmpsticker);
        stickerView.setOperationListener(new SKKT_StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the sticker from both mViews and fl_root, but it stays in
                // stickerList.
                mViews.remove(stickerView);

                fl_root.removeView(stickerView);
            }

            @Override
            public void onEdit(SKKT_StickerViews stickerView) {

                // mCurrentView is non-null here, because setCurrentEdit set it when this sticker
                // was added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(SKKT_StickerViews stickerView) {
                // Moves the sticker to the end of mViews; only the list order changes, not
                // fl_root's drawing order. For example, [A,B,C] with onTop(A) removes index 0,
                // giving [B,C], then appends A, giving [B,C,A]; a sticker already last returns
                // early.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                SKKT_StickerViews stickerTemp = (SKKT_StickerViews) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl_root.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

        // mCurrentView is the sticker just added, since setCurrentEdit ran on the line before.
        stickerList.add(mCurrentView);
    }

    /**
     * Takes the previous sticker out of edit mode before putting the given one into it, so two
     * stickers are never in edit mode at once.
     */
    private void setCurrentEdit(SKKT_StickerViews stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

}
