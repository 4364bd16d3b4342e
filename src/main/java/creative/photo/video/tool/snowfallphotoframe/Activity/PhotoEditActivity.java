/*
 * Runs the photo editing screen. The user's photo, taken from AppPrefs.bannerImage, sits under a
 * chosen frame and an optional overlay image inside one FrameLayout. Horizontal pickers for
 * frames, effects, overlays and stickers report each choice back through the four selection
 * callbacks that this activity implements. onClick switches the tool panels so that at most one of
 * the frame, effect, overlay and brightness panels is open, and ivOk locks the photo and shows the
 * done bar, which a back press undoes. Stickers are added on top and tracked, with one marked
 * active at a time. Saving captures the whole frame layout as a timestamped PNG on external
 * storage and then shows a progress dialog driven by a posted runnable.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import creative.photo.video.tool.snowfallphotoframe.MyTouch.ImageTouchListener;
import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;
import creative.photo.video.tool.snowfallphotoframe.adapter.EffectAdapter;
import creative.photo.video.tool.snowfallphotoframe.adapter.FrameAdapter;
import creative.photo.video.tool.snowfallphotoframe.adapter.OverlayAdapter;
import creative.photo.video.tool.snowfallphotoframe.adapter.StickerAdapter;
import creative.photo.video.tool.snowfallphotoframe.listener.EffectSelectListener;
import creative.photo.video.tool.snowfallphotoframe.listener.FrameSelectListener;
import creative.photo.video.tool.snowfallphotoframe.listener.OverlaySelectListener;
import creative.photo.video.tool.snowfallphotoframe.listener.StickerSelectListener;
import creative.photo.video.tool.snowfallphotoframe.util.PhotoEffects;
import creative.photo.video.tool.snowfallphotoframe.view.StickerImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Each adapter gets this activity as its selection listener, so every pick in the four pickers
 * ends in one of the on...Selected methods below.
 */
public class PhotoEditActivity extends AppCompatActivity implements View.OnClickListener,
        EffectSelectListener, OverlaySelectListener, StickerSelectListener, FrameSelectListener {
    /**
     * Copy of the frame layout taken by the last save. The field is static, so the bitmap stays
     * referenced after this activity is finished.
     */
    private static Bitmap capturedBitmap;
    /**
     * Request code sent with the storage permission request when the user saves without the
     * permission.
     */
    private static int storagePermissionRequestCode = 3;
    /**
     * Indexes of the last chosen overlay, effect and frame. These fields are static, so every
     * instance shares them and they outlive this one.
     */
    public static int overlayPosition;
    public static int effectPosition;
    public static int framePosition;
    private ImageView okButton;
    private ImageView frameButton;
    private ImageView effectsButton;
    private ImageView overlayButton;
    private ImageView stickerButton;
    private ImageView textButton;
    private ImageView saveButton;
    private ImageView vintageButton;
    private RecyclerView effectRecycler;
    private RecyclerView overlayRecycler;
    private RecyclerView stickerRecycler;
    private RecyclerView frameRecycler;
    private RecyclerView.LayoutManager effectLayoutManager;
    private RecyclerView.LayoutManager overlayLayoutManager;
    private RecyclerView.LayoutManager stickerLayoutManager;
    private RecyclerView.LayoutManager frameLayoutManager;
    private LinearLayout doneLayout;
    private LinearLayout toolsLayout;
    private EffectAdapter effectAdapter;
    private OverlayAdapter overlayAdapter;
    private StickerAdapter stickerAdapter;
    private FrameAdapter frameAdapter;
    /**
     * Index into frameResIds read from the launching intent's "id" extra. It stays 0 when the
     * intent has no extras.
     */
    private int selectedFrameId;
    ImageView frameFirstImage;
    private ImageView frameSecondImage;
    private ImageView frameOverlayImage;
    private SeekBar brightnessBar;
    private TextEditDialog textDialog;
    /**
     * Holds the last text that applyText copied from the input field.
     */
    public String caption;
    FrameLayout photoFrameLayout;
    /**
     * Bitmap that addTextSticker places into a new sticker. It must be set before that call.
     */
    public Bitmap photoBitmap;
    /**
     * Set back to 0 each time the save progress dialog starts.
     */
    int counter;
    boolean isReady;
    TextView captionView;
    EditText textInput;
    int selectedColor;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    LinearLayout hintLayout;
    Runnable progressRunnable;
    /**
     * The save progress does not use this handler. onClick creates its own local one for that.
     */
    Handler handler = new Handler();
    /**
     * The sticker currently marked active, or null before any sticker is added. deselectSticker
     * clears the active state but keeps this reference.
     */
    StickerImageView selectedSticker;
    Bitmap pendingBitmap;
    /**
     * Every sticker and text sticker added to photoFrameLayout, in the order they were added.
     */
    ArrayList<View> addedViews = new ArrayList<>();
    /**
     * The color the picker starts on.
     */
    int pickerColor = Color.WHITE;
    /**
     * Names listed by the effect picker. Index i is the position that onEffectSelected receives,
     * and its 23 entries match branches 0 to 22.
     */
    private String effectNames[] = {"None", "Flea", "HueFilter1", "SaturationFilter2", "ShadingFilter", "Snow",
            "Contrast1", "SepiaToningEffect1", "SepiaToningEffect2", "SepiaToningEffect3",
            "SepiaToningEffect4", "ColorDepth1", "ColorDepth3", "ColorFilter5",
            "Gama2", "Grey", "Invert", "emboss", "engrave",
            "MeanRemoval", "effect1", "effect2", "effect3"};
    /**
     * 21 frame drawables. Only indexes 0 to 20 are valid for selectedFrameId and onFrameSelected;
     * any other index throws ArrayIndexOutOfBoundsException.
     */
    static int frameResIds[] = {R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5,
            R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10,
            R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15,
            R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20, R.drawable.f21};
    /**
     * Entry 0 only fills the picker's first tile. onOverlaySelected clears the overlay for
     * position 0 rather than showing this drawable.
     */
    private int overlayResIds[] = {R.drawable.none, R.drawable.o1, R.drawable.o2, R.drawable.o3, R.drawable.o4,
            R.drawable.o5, R.drawable.o6, R.drawable.o7, R.drawable.o8, R.drawable.o9, R.drawable.o10,
            R.drawable.o12, R.drawable.o13, R.drawable.o14, R.drawable.o15, R.drawable.o16, R.drawable.o17, R.drawable.o18, R.drawable.o19, R.drawable.o20};
    /**
     * 55 sticker drawables, indexed by the position that the sticker picker reports.
     */
    private int stickerResIds[] = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5,
            R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10, R.drawable.s11, R.drawable.s12,
            R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16, R.drawable.s17, R.drawable.s18, R.drawable.s19,
            R.drawable.s20, R.drawable.s21, R.drawable.s22, R.drawable.s23, R.drawable.s24, R.drawable.s25, R.drawable.s26,
            R.drawable.s27, R.drawable.s28, R.drawable.s29, R.drawable.s30, R.drawable.s31, R.drawable.s32, R.drawable.s33,
            R.drawable.s34, R.drawable.s35, R.drawable.s36, R.drawable.s37, R.drawable.s38, R.drawable.s39, R.drawable.s40,
            R.drawable.s41, R.drawable.s42, R.drawable.s43, R.drawable.s44, R.drawable.s45, R.drawable.s46, R.drawable.s47,
            R.drawable.s48, R.drawable.s49, R.drawable.s50, R.drawable.s51, R.drawable.s52, R.drawable.s53, R.drawable.s54, R.drawable.s55};

    /**
     * Builds the screen in a set order. It starts both ad loads, finds the views and attaches
     * listeners, shows the frame picked by the intent over the shared photo, and then wires the
     * four pickers to their arrays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_inter));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        // Loading starts here so that a later isLoaded check in showInterstitialAd can succeed.
        loadInterstitialAd();

        //Facebook Interstital Ad
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_inter));
        facebookInterstitialAd.setAdListener(new FacebookAdListener(this));

        // load the ad
        facebookInterstitialAd.loadAd();

        hintLayout = (LinearLayout) findViewById(R.id.ll_Hint);
        frameFirstImage = (ImageView) findViewById(R.id.ivFrameFirst);
        frameSecondImage = (ImageView) findViewById(R.id.ivFrameSecond);
        frameButton = (ImageView) findViewById(R.id.ivFrame);
        effectsButton = (ImageView) findViewById(R.id.ivEffects);
        overlayButton = (ImageView) findViewById(R.id.ivOverlay);
        okButton = (ImageView) findViewById(R.id.ivOk);
        stickerButton = (ImageView) findViewById(R.id.ivSticker);
        textButton = (ImageView) findViewById(R.id.ivText);
        saveButton = (ImageView) findViewById(R.id.ivSave);
        frameOverlayImage = (ImageView) findViewById(R.id.ivFrameOverLay);
        vintageButton = (ImageView) findViewById(R.id.ivVintage);
        effectRecycler = (RecyclerView) findViewById(R.id.EffectRecyclerView);
        overlayRecycler = (RecyclerView) findViewById(R.id.OverLayRecycler);
        stickerRecycler = (RecyclerView) findViewById(R.id.StickerRecycler);
        frameRecycler = (RecyclerView) findViewById(R.id.FrameRecycler);
        photoFrameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        doneLayout = (LinearLayout) findViewById(R.id.ll_Done);
        toolsLayout = (LinearLayout) findViewById(R.id.linearLayout);


        frameButton.setOnClickListener(this);
        effectsButton.setOnClickListener(this);
        overlayButton.setOnClickListener(this);
        vintageButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        brightnessBar = (SeekBar) findViewById(R.id.sb_brightness);
        // The brightness bar and the hint layout each get a listener object built with this
        // activity.
        brightnessBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        hintLayout.setOnClickListener(new HintClickListener(this));


        Intent receiveIntent = getIntent();
        // getInt returns 0 when the "id" key is absent, so a missing key also selects the first
        // frame.
        if (receiveIntent.getExtras() != null) {
            selectedFrameId = receiveIntent.getExtras().getInt("id");
        }

        // An id outside 0 to 20 throws here, before the photo is set.
        frameSecondImage.setImageResource(frameResIds[selectedFrameId]);

        // The photo comes from the shared AppPrefs.bannerImage, not from the intent.
        // onActivityResult replaces that same field.
        frameFirstImage.setImageBitmap(AppPrefs.bannerImage);
        // ivOk removes this touch listener and onBackPressed attaches a fresh one, so the photo
        // only responds to touch outside the done state.
        frameFirstImage.setOnTouchListener(new ImageTouchListener());
        frameFirstImage.setOnClickListener(new ImageClickListener(this));




        // Every picker is a horizontal, non-reversed list. Its adapter receives its array together
        // with this activity as the listener.
        effectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        effectRecycler.setLayoutManager(effectLayoutManager);
        effectAdapter = new EffectAdapter(effectNames, this);
        effectRecycler.setAdapter(effectAdapter);

        overlayLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        overlayRecycler.setLayoutManager(overlayLayoutManager);
        overlayAdapter = new OverlayAdapter(overlayResIds, this);
        overlayRecycler.setAdapter(overlayAdapter);

        stickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecycler.setLayoutManager(stickerLayoutManager);
        stickerAdapter = new StickerAdapter(stickerResIds, this);
        stickerRecycler.setAdapter(stickerAdapter);

        frameLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameRecycler.setLayoutManager(frameLayoutManager);
        frameAdapter = new FrameAdapter(frameResIds, this);
        frameRecycler.setAdapter(frameAdapter);

        // The frame image lies over the photo and gets its own touch listener, built with this
        // activity.
        frameSecondImage.setOnTouchListener(new FrameTouchListener(this));
    }

    /**
     * Finds the smallest box that holds every pixel with non-zero alpha and crops to it. It scans
     * all pixels one by one, so the cost grows with width times height. Example: in a 4x3 bitmap
     * where only (1,1) and (2,1) are opaque, the loop gives x1=1, x2=2, y1=1, y2=1, and the crop
     * is 2x1 starting at (1,1).
     */
    private static Bitmap trimTransparentBorders(Bitmap b) {
        int x1 = b.getWidth(), x2 = -1, y1 = b.getHeight(), y2 = -1;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // getPixel returns a packed ARGB int, so the unsigned shift by 24 leaves the alpha
                // as 0 to 255. Any value above 0 counts as content.
                if ((b.getPixel(x, y) >>> 24) > 0) {
                    x1 = (x < x1) ? x : x1;
                    x2 = (x > x2) ? x : x2;
                    y1 = (y < y1) ? y : y1;
                    y2 = (y > y2) ? y : y2;
                }
            }
        }
        // If no pixel had alpha, x2 stays -1, which is below x1, and the method returns null, so
        // callers must handle null.
        return (x2 >= x1 && y2 >= y1) ? Bitmap.createBitmap(b, x1, y1, x2 - x1 + 1, y2 - y1 + 1) : null;
    }

    // Draws the view into a bitmap of twice its size and trims the transparent edges
    static Bitmap getViewBitmap(PhotoEditActivity activity, View view) {
        // With no canvas scaling, the view draws at its own size into the top-left quarter. The
        // rest stays transparent and the trim cuts it away. For example, a 300x200 view gives a
        // 600x400 bitmap that is trimmed back to at most 300x200. A zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth() << 1, view.getHeight() << 1, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return trimTransparentBorders(bitmap);
    }

    /**
     * Keeps at most one sticker active. The previous one is switched off before the new one is
     * switched on. sticker must not be null.
     */
    void setSelectedSticker(StickerImageView sticker) {
        if (selectedSticker != null) {
            selectedSticker.setActive(false);
        }
        selectedSticker = sticker;
        sticker.setActive(true);
    }

    /**
     * Writes the bitmap as a PNG into a "Snowfall Photo Frame" folder under external storage and
     * records its path in AppPrefs.shareLink. It returns false, after a toast, when the write
     * throws.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        File storePhotoPath = Environment.getExternalStorageDirectory();
        File savePhotoPath = new File(storePhotoPath.getAbsolutePath() + "/Snowfall Photo Frame");
        // mkdirs does nothing when the folder already exists.
        savePhotoPath.mkdirs();
        // File names have one-second resolution. Two saves within the same second get the same
        // name, and the second overwrites the first.
        String photoName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File newSavePhotoPath = new File(savePhotoPath, photoName);
        newSavePhotoPath.renameTo(newSavePhotoPath);
        String savePhotoName = "file://" + storePhotoPath.getAbsolutePath() + "/Snowfall Photo Frame/" + photoName;

        // shareLink is set to the plain path before the write, so it still holds that path when
        // the write below fails.
        AppPrefs.shareLink=storePhotoPath.getAbsolutePath() + "/Snowfall Photo Frame/" + photoName;

        // try-with-resources closes the stream on both success and failure. PNG is lossless, so
        // the quality value of 100 has no effect.
        try (OutputStream fOut = new FileOutputStream(newSavePhotoPath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_LONG).show();
            return false;
        }
        // The scanner call and the broadcast run only after a successful write, so only written
        // files are offered to media apps.
        MediaScannerConnection.scanFile(this, new String[]{newSavePhotoPath.getPath()}, new String[]{"image/png"}, null);
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePhotoName))));
        return true;
    }

    /**
     * Static helper that takes the activity explicitly. It wraps activity.photoBitmap in a new
     * sticker that fills the frame layout, records it in addedViews and makes it the active
     * sticker.
     */
    static void addTextSticker(PhotoEditActivity activity) {
        StickerImageView textSticker = new StickerImageView(activity);
        textSticker.setBitmap(activity.photoBitmap);
        textSticker.setTouchListener(new OverlayTouchListener(activity, textSticker));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        activity.photoFrameLayout.addView(textSticker, params);
        activity.addedViews.add(textSticker);
        activity.setSelectedSticker(textSticker);
    }

    /**
     * Opens a flower-style color wheel at density 12 that starts on pickerColor. The select, ok
     * and cancel actions are handled by listener objects built with the activity.
     */
    static void showColorPicker(PhotoEditActivity activity) {
        ColorPickerDialogBuilder.with(activity).initialColor(activity.pickerColor).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12).setOnColorSelectedListener(new ColorSelectedListener(activity))
                .setPositiveButton("ok", new ColorOkListener(activity))
                .setNegativeButton("cancel", new ColorCancelListener(activity)).showColorEdit(true)
                .setColorEditTextColor(activity.getResources().getColor(R.color.colorPrimary))
                .build().show();
    }

    /**
     * Reads the input before clearing it. Clearing first would leave both caption and captionView
     * empty.
     */
    static void applyText(PhotoEditActivity activity) {
        activity.caption = activity.textInput.getText().toString();
        activity.captionView.setText(activity.textInput.getText().toString());
        activity.textInput.getText().clear();
    }

    /**
     * Only switches the active sticker off. selectedSticker keeps its reference, so a later
     * setSelectedSticker switches it off again, which has no further effect.
     */
    final void deselectSticker() {
        if (selectedSticker != null) {
            selectedSticker.setActive(false);
        }
    }

    /**
     * Maps the picker position to one PhotoEffects call on the photo view, logs it, stores the
     * position, refreshes the picker and closes it.
     */
    @Override
    public final void onEffectSelected(int position) {
        // Position 0 logs its number under the tag "event". Every other branch logs the effect
        // name from effectNames under "log".
        if (position == 0) {
            Log.e("event", "" + position);
            PhotoEffects.none(frameFirstImage);
        } else if (position == 1) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.flea(frameFirstImage);
        } else if (position == 2) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.hue(frameFirstImage);
        } else if (position == 3) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.saturation(frameFirstImage);
        } else if (position == 4) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.shading(frameFirstImage);
        } else if (position == 5) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.snow(frameFirstImage);
        } else if (position == 6) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.contrast(frameFirstImage);
        } else if (position == 7) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.sepia1(frameFirstImage);
        } else if (position == 8) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.sepia2(frameFirstImage);
        } else if (position == 9) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.sepia3(frameFirstImage);
        } else if (position == 10) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.sepia4(frameFirstImage);
        } else if (position == 11) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.depth1(frameFirstImage);
        } else if (position == 12) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.depth3(frameFirstImage);
        } else if (position == 13) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.colorFilter(frameFirstImage);
        } else if (position == 14) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.gamma(frameFirstImage);
        } else if (position == 15) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.grey(frameFirstImage);
        } else if (position == 16) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.invert(frameFirstImage);
        } else if (position == 17) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.emboss(frameFirstImage);
        } else if (position == 18) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.engrave(frameFirstImage);
        } else if (position == 19) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.meanRemoval(frameFirstImage);
        } else if (position == 20) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.effect1(frameFirstImage);
        } else if (position == 21) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.effect2(frameFirstImage);
        } else if (position == 22) {
            Log.e("log", "" + effectNames[position]);
            PhotoEffects.effect3(frameFirstImage);
        }
        // The position is stored even when no branch matched. In that case the photo is left
        // unchanged.
        PhotoEditActivity.effectPosition = position;
        // The adapter is refreshed before the list is hidden, so it is up to date when the list is
        // opened again.
        effectAdapter.notifyDataSetChanged();
        effectRecycler.setVisibility(View.GONE);
    }

    /**
     * Position 0 clears the overlay image. Any other position shows overlayResIds[position], which
     * throws for positions of 20 or more.
     */
    @Override
    public final void onOverlaySelected(int position) {
        if (position == 0) {
            frameOverlayImage.setImageDrawable(null);
        } else {
            frameOverlayImage.setImageResource(overlayResIds[position]);
        }
        PhotoEditActivity.overlayPosition = position;
        overlayAdapter.notifyDataSetChanged();
        overlayRecycler.setVisibility(View.GONE);
    }

    /**
     * Adds the chosen sticker as a new centered view that fills the frame layout, records it,
     * makes it active and closes the sticker list.
     */
    @Override
    public final void onStickerSelected(int position) {
        // A new view is made for each pick, so choosing the same sticker twice adds two separate
        // copies.
        final StickerImageView displayImageView = new StickerImageView(this);
        displayImageView.setImageResource(stickerResIds[position]);
        // The sticker's touch listener is built with this activity and the sticker itself.
        displayImageView.setTouchListener(new OverlayTouchListener(this, displayImageView));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        photoFrameLayout.addView(displayImageView, params);
        addedViews.add(displayImageView);
        setSelectedSticker(displayImageView);

        stickerRecycler.setVisibility(View.GONE);
    }

    /**
     * Each call sends a fresh ad request with default settings.
     */
    public final void loadInterstitialAd() {
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Shows frameResIds[position] as the frame over the photo, stores the position, refreshes the
     * picker and closes it.
     */
    @Override
    public final void onFrameSelected(int position) {
        frameSecondImage.setImageResource(frameResIds[position]);
        PhotoEditActivity.framePosition = position;
        frameAdapter.notifyDataSetChanged();
        frameRecycler.setVisibility(View.GONE);
    }

    /**
     * Does nothing while the ad is still loading. It does not start a new load.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Starts another load of the second interstitial, for example after one has been shown.
     */
    public final void loadFacebookInterstitial() {
        facebookInterstitialAd.loadAd();
    }

    /**
     * Shows the second interstitial only once it has loaded, otherwise does nothing.
     */
    public final void showFacebookInterstitial() {
        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 10 replaces the photo with the image at the returned
        // URI, and stores it in AppPrefs so other screens see the same bitmap.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            Uri data = intent.getData();
            try (InputStream input = getContentResolver().openInputStream(data)) {
                // decodeStream returns null for data it cannot decode, which clears the photo
                // view. An IOException from opening or closing the stream is only printed.
                AppPrefs.bannerImage = BitmapFactory.decodeStream(input);
                frameFirstImage.setImageBitmap(AppPrefs.bannerImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Request 101 passes an OK result back to whatever started this screen and then closes it.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * In the done state, a back press returns to editing. It restores the tool bar, the photo's
     * touch listener and its enabled state that ivOk removed. Otherwise the default back behavior
     * runs.
     */
    @Override
    public void onBackPressed() {
        if (doneLayout.getVisibility() == View.VISIBLE) {
            doneLayout.setVisibility(View.GONE);
            // The sticker list is closed as well, so it is not left open after returning to the
            // tools.
            stickerRecycler.setVisibility(View.GONE);
            toolsLayout.setVisibility(View.VISIBLE);
            frameFirstImage.setOnTouchListener(new ImageTouchListener());
            frameFirstImage.setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Routes taps on the eight tool buttons by view id. Ids it does not handle fall through to
     * default and do nothing.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Frame, effects, overlay and vintage each hide the other three panels and then toggle
            // their own, so at most one of these four is open.
            case R.id.ivFrame:
                effectRecycler.setVisibility(View.GONE);
                overlayRecycler.setVisibility(View.GONE);
                brightnessBar.setVisibility(View.GONE);
                if (frameRecycler.getVisibility() == View.GONE) {
                    frameRecycler.setVisibility(View.VISIBLE);
                } else if (frameRecycler.getVisibility() == View.VISIBLE) {
                    frameRecycler.setVisibility(View.GONE);
                }
                break;
            case R.id.ivEffects:
                frameRecycler.setVisibility(View.GONE);
                overlayRecycler.setVisibility(View.GONE);
                brightnessBar.setVisibility(View.GONE);
                if (effectRecycler.getVisibility() == View.GONE) {
                    effectRecycler.setVisibility(View.VISIBLE);
                } else if (effectRecycler.getVisibility() == View.VISIBLE) {
                    effectRecycler.setVisibility(View.GONE);
                }
                break;
            case R.id.ivOverlay:
                Log.e("ab", "" + v);
                frameRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                brightnessBar.setVisibility(View.GONE);
                if (overlayRecycler.getVisibility() == View.GONE) {
                    overlayRecycler.setVisibility(View.VISIBLE);
                } else if (overlayRecycler.getVisibility() == View.VISIBLE) {
                    overlayRecycler.setVisibility(View.GONE);
                }
                break;
            case R.id.ivVintage:
                frameRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                overlayRecycler.setVisibility(View.GONE);
                if (brightnessBar.getVisibility() == View.GONE) {
                    brightnessBar.setVisibility(View.VISIBLE);
                } else if (brightnessBar.getVisibility() == View.VISIBLE) {
                    brightnessBar.setVisibility(View.GONE);
                }
                break;

            case R.id.ivOk:
                // runOnUiThread runs the runnable at once when it is called on the UI thread, as a
                // click handler is. So it finishes before the panels below are hidden.
                runOnUiThread(new ApplyFrameRunnable(this));
                frameRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                overlayRecycler.setVisibility(View.GONE);
                brightnessBar.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                // The photo is disabled and loses its touch listener so it cannot be changed in
                // the done state. onBackPressed restores both.
                frameFirstImage.setEnabled(false);
                toolsLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.VISIBLE);
                frameFirstImage.setOnTouchListener(null);
                break;

            case R.id.ivSticker:
                // Only the sticker list toggles here. Any other open panel stays as it is.
                if (stickerRecycler.getVisibility() == View.GONE) {
                    stickerRecycler.setVisibility(View.VISIBLE);
                } else if (stickerRecycler.getVisibility() == View.VISIBLE) {
                    stickerRecycler.setVisibility(View.GONE);
                }

                break;
            case R.id.ivText:
                stickerRecycler.setVisibility(View.GONE);
                // A new dialog is built on each tap. The transparent window background means only
                // the dialog's own layout is visible.
                textDialog = new TextEditDialog(this, this);
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textDialog.setCanceledOnTouchOutside(true);
                textDialog.show();


                break;

            case R.id.ivSave:
                // The active sticker is switched off first so the capture shows it in its inactive
                // state.
                deselectSticker();
                stickerRecycler.setVisibility(View.GONE);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Without the permission nothing is written. The method stops here, and the
                    // user has to save again once the permission is granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
                    // Nothing can be written yet: the user saves again once it is granted.
                    break;
                }
                // The drawing cache holds what the frame layout shows: the photo, frame, overlay
                // and stickers. The copy is made before the cache is disabled, because disabling
                // it can release the cached bitmap.
                photoFrameLayout.setDrawingCacheEnabled(true);
                capturedBitmap = Bitmap.createBitmap(photoFrameLayout.getDrawingCache());
                photoFrameLayout.setDrawingCacheEnabled(false);
                // When the write fails, saveBitmap has already shown a toast, so the progress
                // dialog is skipped.
                if (!saveBitmap(capturedBitmap)) {
                    break;
                }


                // A translucent, untitled, non-cancelable dialog stretched to fill the screen, so
                // the user cannot close it while the progress runs.
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.save_dailog);
                dialog.setCancelable(false);
                WindowManager.LayoutParams Attributes = new WindowManager.LayoutParams();
                Window dWindow = dialog.getWindow();
                Attributes.copyFrom(dWindow.getAttributes());
                Attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                Attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                dWindow.setAttributes(Attributes);

                counter = 0;
                ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
                TextView textView = (TextView) dialog.findViewById(R.id.txtxprogress);
                // This local handler hides the field of the same name. It is the one given to the
                // progress runnable.
                Handler handler = new Handler();
                progressRunnable = new SaveProgressRunnable(this, handler, textView, progressBar, dialog);
                // Even with zero delay, the first run waits until this click handler returns, so
                // it happens after dialog.show().
                handler.postDelayed(progressRunnable, 0);
                dialog.show();

                break;

            default:
                break;
        }
    }
}
