/*
 * Wires its layout into fields on the activity: the field and preview views are stored there so
 * the listeners, which hold only the activity, can reach them. Each listener is made in the
 * constructor, so every new dialog replaces those fields and brings a fresh watcher.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.util.FontAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Writes a caption for the photo: the text field feeds a live preview, which takes the picker's
 * colour, a font from the list or a random gradient. Done turns the preview into a sticker.
 */
final class TextEditDialog extends Dialog {
    /**
     * Kept so TextDoneClickListener can detach exactly this watcher from the field.
     */
    final CaptionTextWatcher captionWatcher;

    TextEditDialog(Context context, PhotoEditActivity activity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text_edit);
        activity.textInput = (EditText) findViewById(R.id.etText);
        activity.captionView = (TextView) findViewById(R.id.tvCaption);
        // The preview starts in the last colour confirmed in the picker, which the activity keeps
        // across dialogs.
        activity.captionView.setTextColor(activity.pickerColor);
        captionWatcher = new CaptionTextWatcher(activity);
        activity.textInput.addTextChangedListener(captionWatcher);

        // One list backs both the adapter and the click listener, so row positions line up with
        // typefaces.
        ArrayList<Typeface> typefaces = new ArrayList<>(Arrays.asList(Typeface.DEFAULT, Typeface.DEFAULT_BOLD,
                Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE));
        ListView fontList = (ListView) findViewById(R.id.lvFonts);
        fontList.setAdapter(new FontAdapter(context, typefaces, context.getString(R.string.app_name)));
        fontList.setOnItemClickListener(new FontClickListener(activity, typefaces));

        findViewById(R.id.txtColor).setOnClickListener(new ColorButtonClickListener(activity));
        findViewById(R.id.txtGradient).setOnClickListener(new GradientClickListener(activity));
        findViewById(R.id.txtDone).setOnClickListener(new TextDoneClickListener(activity, this));
    }
}
