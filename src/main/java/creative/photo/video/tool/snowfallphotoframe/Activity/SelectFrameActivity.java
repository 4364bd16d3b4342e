/*
 * Lists the editor's frame resources in a two-column grid; the adapter reports the chosen position
 * back here, and it is passed to PhotoEditActivity under the extra "id".
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.adapter.BlendedFrameAdapter;
import creative.photo.video.tool.snowfallphotoframe.listener.BlendedFrameSelectionListener;

/**
 * Shows each frame plain and over the picked photo; the chosen one opens the editor with it.
 */
public class SelectFrameActivity extends AppCompatActivity implements BlendedFrameSelectionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);
        RecyclerView frameList = (RecyclerView) findViewById(R.id.rvFrames);
        frameList.setLayoutManager(new GridLayoutManager(this, 2));
        // The activity is passed twice, as context and as the selection listener; frameResIds is
        // PhotoEditActivity's static array, so grid positions index it.
        frameList.setAdapter(new BlendedFrameAdapter(PhotoEditActivity.frameResIds, this, this));
    }

    @Override
    public void onBlendedFrameSelected(int position) {
        Intent intent = new Intent(this, PhotoEditActivity.class);
        // The extra holds the grid position, which is also the index of that frame in frameResIds.
        intent.putExtra("id", position);
        startActivity(intent);
    }
}
