/*
 * Gallery screen listing the images saved under the "Snowfall Photo Frame" folder on external
 * storage; each can be viewed full screen, shared or deleted. onCreate clears the static
 * creationPaths list, fills it by scanning the folder newest first, and hands it to a one-column
 * CreationAdapter. Taps come back through the CreationActionCallback methods as a position into
 * that same list. A native ad is requested while the screen is built.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;
import creative.photo.video.tool.snowfallphotoframe.adapter.CreationActionCallback;
import creative.photo.video.tool.snowfallphotoframe.adapter.CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyCreationActivity extends AppCompatActivity implements CreationActionCallback {
    /**
     * Static so the listener classes and callbacks can index it by adapter position. It outlives
     * each instance, which is why onCreate clears it before every scan.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();
    CreationAdapter creationAdapter;
    NativeAd nativeAd;
    LinearLayout bottomAdContainer, adContainer;
    private ImageView backButton;
    private RecyclerView creationList;

    // Collects saved images, newest first, skipping files of 1 KB or less
    private static void collectImages(File file) {
        File[] listFile = file.listFiles();

        // listFiles returns null when the path isn't a readable directory. An empty folder gives
        // an empty array, which simply adds nothing.
        if (listFile != null) {
            // listFiles() gives no set order; sorted, the dated names run oldest to newest
            Arrays.sort(listFile);
            // Walking from the last index gives descending name order. For example, a.png, b.jpg
            // and c.jpg become c, b, a, provided they pass the size and type checks.
            for (int j = listFile.length - 1; j >= 0; j--) {
                String strPath = listFile[j].toString();
                File file1 = new File(strPath);
                Log.d(file1.length() + "", file1.length() + "");
                // Small files are skipped and only logged; nothing is removed from disk. A
                // 1024-byte file is skipped, while a 1025-byte one is kept.
                if (file1.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    // The suffix check is case-sensitive, so a name ending in ".JPG" is left out.
                    if (file1.toString().endsWith(".jpg") || file1.toString().endsWith(".png") || file1.toString().endsWith(".jpeg")) {
                        creationPaths.add(strPath);
                    }
                }
                System.out.println(strPath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void onItemClick(int position) {

        final Dialog dialog = new Dialog(MyCreationActivity.this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The display size in pixels is read so the dialog window can be stretched to cover the
        // whole screen below.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHight = displaymetrics.heightPixels;
        int screenWidth = displaymetrics.widthPixels;
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.creationzoom);
        dialog.getWindow().setLayout(screenWidth, screenHight);


        ImageView imgview = dialog.findViewById(R.id.iv_creationzoom);
        // position must be a valid index into creationPaths, the list the adapter was built on.
        imgview.setImageURI(Uri.parse(creationPaths.get(position)));
        dialog.show();
    }

    @Override
    public void onShare(int position) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(
                Intent.EXTRA_TEXT,
                "Snowfall Photo Frame Create By :" + AppPrefs.acLink + getPackageName());
        // The image is passed as a file URI built from the stored path.
        share.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(creationPaths.get(position))));
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    @Override
    public void onDelete(int position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(MyCreationActivity.this);
        alert.setMessage("Are you sure you want delete this?");
        // The position is carried into DeleteImageListener so a confirmed delete acts on the item
        // that was tapped.
        alert.setPositiveButton("YES", new DeleteImageListener(MyCreationActivity.this, position));
        alert.setNegativeButton("NO", new CancelDialogListener(MyCreationActivity.this));
        alert.show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title removal and the fullscreen flags are applied before setContentView, as
        // requestWindowFeature requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        nativeAd = new NativeAd(MyCreationActivity.this, getResources().getString(R.string.native_fb));
        nativeAd.setAdListener(new MyCreationNativeAdListener(this));

        nativeAd.loadAd();
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new MyCreationCloseListener(this));
        // Cleared first so reopening the screen doesn't append duplicates to the static list.
        creationPaths.clear();
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Snowfall Photo Frame/");
        collectImages(file);
        creationList = findViewById(R.id.rv_mycreation);
        creationList.setHasFixedSize(true);
        // A span count of one makes the grid a single column.
        creationList.setLayoutManager(new GridLayoutManager(this, 1));
        creationAdapter = new CreationAdapter(this, MyCreationActivity.this, creationPaths);
        creationList.setAdapter(creationAdapter);


    }

}
